/*
 * Lists notices through BaseQuickAdapter with title, author, publish time and an unread badge.
 * markOpened changes a notice's read flag in the data itself, so the badge stays hidden on every
 * later redraw.
 */
package com.ixlavia.study.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyNoticeBean;

public class NoticeAdapter extends BaseQuickAdapter {
    public NoticeAdapter() {
        super(R.layout.study_notice_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindNotice(helper, (StudyNoticeBean) item);
    }

    public void clearData() {
        if (getData() != null) {
            getData().clear();
            notifyDataSetChanged();
        }
    }

    /**
     * viewpos goes straight to getItem; the bean is changed in place, then the whole list redraws
     * so the badge hides.
     */
    public void markOpened(int viewpos) {
        StudyNoticeBean bean = (StudyNoticeBean) getItem(viewpos);
        bean.setIS_OPEN("Y");
        notifyDataSetChanged();
    }

    protected void bindNotice(BaseViewHolder helper, StudyNoticeBean bean) {
        // An empty field clears its view, so a reused row keeps nothing of the notice it showed.
        if (bean.getBULLETIN_TITLE() != null && bean.getBULLETIN_TITLE().length() != 0) {
            helper.setText(R.id.txt_title, bean.getBULLETIN_TITLE());
        } else {
            helper.setText(R.id.txt_title, "");
        }
        if (bean.getREALNAME() != null && bean.getREALNAME().length() != 0) {
            helper.setText(R.id.txt_name, bean.getREALNAME());
        } else {
            helper.setText(R.id.txt_name, "");
        }
        if (bean.getPUBLISH_DT() != null && bean.getPUBLISH_DT().length() != 0) {
            helper.setText(R.id.txt_time, bean.getPUBLISH_DT());
        } else {
            helper.setText(R.id.txt_time, "");
        }
        // A null or empty IS_OPEN, or "N", shows the unread badge; any other value, such as "Y",
        // hides it.
        if (TextUtils.isEmpty(bean.getIS_OPEN()) || bean.getIS_OPEN().equals("N")) {
            //未读
            helper.setVisible(R.id.rl_new, true);
        } else {
            //已读
            helper.setVisible(R.id.rl_new, false);
        }
    }

}
