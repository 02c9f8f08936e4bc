package com.ixlavia.study.adapter.video;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyVideoResultItemBean;

/**
 * @describe 作业提交后记录
 */
public class VideoResultAdapter extends BaseQuickAdapter {

    public VideoResultAdapter() {
        super(R.layout.study_adapter_videoresult_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (StudyVideoResultItemBean) item);
    }

    protected void bindItem(BaseViewHolder helper, StudyVideoResultItemBean bean) {
        // "Y" shows the done icon and "N" the error icon; empty or null clears it, and any other
        // value leaves the icon unchanged.
        if (!TextUtils.isEmpty(bean.getIsSuccess())) {
            if (bean.getIsSuccess().equals("Y")) {
                helper.setBackgroundRes(R.id.stateYNIcon, R.mipmap.btn_wancheng);
            } else if (bean.getIsSuccess().equals("N")) {
                helper.setBackgroundRes(R.id.stateYNIcon, R.mipmap.btn_cuowu);
            }
        } else {
            helper.setBackgroundRes(R.id.stateYNIcon, 0);
        }

        // An empty title clears the text view.
        if (!TextUtils.isEmpty(bean.getItemTitle())) {
            helper.setText(R.id.topicTitle, bean.getItemTitle());
        } else {
            helper.setText(R.id.topicTitle, "");
        }
    }
}
