package com.ixlavia.study.eboard;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.study.StudyResources;
import com.ixlavia.study.bean.StudyEboardResultItemBean;

public class EboardResultAdapter extends BaseQuickAdapter {
    public EboardResultAdapter() {
        super(StudyResources.LayoutIds.study_adapter_videoresult_item,null);
    }

    protected void bindResultItem(BaseViewHolder holder,StudyEboardResultItemBean item){
        // "Y" shows btn_wancheng and "N" shows btn_cuowu. An empty value or any other value leaves
        // the icon background untouched.
        if (!TextUtils.isEmpty(item.getIsSuccess())){
            if (item.getIsSuccess().equals("Y")){
                holder.setBackgroundRes(StudyResources.IdRes.stateYNIcon,StudyResources.IconIds.btn_wancheng);
            }else if (item.getIsSuccess().equals("N")){
                holder.setBackgroundRes(StudyResources.IdRes.stateYNIcon,StudyResources.IconIds.btn_cuowu);
            }
        }

        if (!TextUtils.isEmpty(item.getItemTitle())){
            holder.setText(StudyResources.IdRes.topicTitle,item.getItemTitle());
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindResultItem(holder, (StudyEboardResultItemBean) item);
    }
}
