package com.ixlavia.study.casestudy;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.androidbase.ImageLoaderUtil;
import com.ixlavia.androidbase.utils.VerifyTool;
import com.ixlavia.androidbase.widget.CircleImageView;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyCaseStudentBean;

/**
 * Uses the same study_caseessence_item layout and view ids as CaseEssenceAdapter, but binds
 * StudyCaseStudentBean. Any other item type fails the cast in convert.
 */
public class CaseStudentAdapter extends BaseQuickAdapter {


    public CaseStudentAdapter() {
        super(R.layout.study_caseessence_item, null);
    }


    /**
     * The avatar loads only for a non-empty IMG_PATH that VerifyTool.IsUrl accepts, with the head
     * drawable as both placeholder and error image; any other row shows the head drawable (the
     * loader given no address). Text fields are set when non-empty and cleared otherwise, so a
     * reused row keeps nothing of the student it showed.
     */
    protected void bindStudent(BaseViewHolder holder, StudyCaseStudentBean bean) {


        if (bean.getIMG_PATH() != null && bean.getIMG_PATH().length() != 0 && VerifyTool.IsUrl(bean.getIMG_PATH())) {
            ImageLoaderUtil.loadImageWithPlaceholder(
                    bean.getIMG_PATH(),
                    (CircleImageView) holder.getView(R.id.essecnceIcon),
                    R.mipmap.head, R.mipmap.head);
        } else {
            ImageLoaderUtil.loadImageWithPlaceholder(null, (CircleImageView) holder.getView(R.id.essecnceIcon), R.mipmap.head, R.mipmap.head);
        }

        if (bean.getREPLY_TITLE() != null && bean.getREPLY_TITLE().length() != 0) {
            holder.setText(R.id.essecnceTitle, bean.getREPLY_TITLE());
        } else {
            holder.setText(R.id.essecnceTitle, "");
        }

        if (bean.getREALNAME() != null && bean.getREALNAME().length() != 0) {
            holder.setText(R.id.essecnceName, bean.getREALNAME());
        } else {
            holder.setText(R.id.essecnceName, "");
        }

        if (bean.getCREATED_DT() != null && bean.getCREATED_DT().length() != 0) {
            holder.setText(R.id.essecnceTime, bean.getCREATED_DT());
        } else {
            holder.setText(R.id.essecnceTime, "");
        }

    }

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        this.bindStudent(holder, (StudyCaseStudentBean) o);
    }
}
