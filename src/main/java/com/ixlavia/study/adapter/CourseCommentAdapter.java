/*
 * Lists course comments through BaseQuickAdapter. Each StudyCourseCommentSubBean becomes one row
 * with avatar, name, content, time and a fixed type label. clearData empties the adapter's list in
 * place.
 */
package com.ixlavia.study.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.androidbase.ImageLoaderUtil;
import com.ixlavia.androidbase.widget.CircleImageView;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyCourseCommentSubBean;

public class CourseCommentAdapter extends BaseQuickAdapter {

    public CourseCommentAdapter() {
        super(R.layout.study_coursecomment_item,null);
    }

    /**
     * Clears the list the adapter holds and redraws, leaving the adapter empty but reusable.
     */
    public void clearData() {
        if (getData() != null) {
            getData().clear();
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a StudyCourseCommentSubBean, or the cast throws.
        bindComment(helper, (StudyCourseCommentSubBean) item);
    }

    protected void bindComment(BaseViewHolder helper, StudyCourseCommentSubBean bean) {
        // Each field is set when non-empty and cleared otherwise (an empty avatar gets the loader's
        // no-address image), so a reused row keeps nothing of the comment it showed.
        if (!TextUtils.isEmpty(bean.getIMG_PATH())) {
            ImageLoaderUtil.loadImage(bean.getIMG_PATH(),
                    (CircleImageView) helper.getView(R.id.woIcon));
        } else {
            ImageLoaderUtil.loadImage(null, (CircleImageView) helper.getView(R.id.woIcon));
        }
        if (!TextUtils.isEmpty(bean.getREALNAME())) {
            helper.setText(R.id.name, bean.getREALNAME());
        } else {
            helper.setText(R.id.name, "");
        }
        if (!TextUtils.isEmpty(bean.getCOMMENTCONTENT())) {
            helper.setText(R.id.content,bean.getCOMMENTCONTENT());
        } else {
            helper.setText(R.id.content,"");
        }
        if (!TextUtils.isEmpty(bean.getCREATED_DT())) {
            helper.setText(R.id.time,bean.getCREATED_DT());
        } else {
            helper.setText(R.id.time,"");
        }
        // The type label is the same for every comment, whatever the bean holds.
        helper.setText(R.id.type,"学生");
    }
}
