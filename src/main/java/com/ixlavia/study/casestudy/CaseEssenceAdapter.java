package com.ixlavia.study.casestudy;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.androidbase.ImageLoaderUtil;
import com.ixlavia.androidbase.utils.VerifyTool;
import com.ixlavia.androidbase.widget.CircleImageView;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyCaseEssenceBean;

/**
 * Binds StudyCaseEssenceBean rows into study_caseessence_item. convert casts every item, so only
 * that bean type may be added.
 */
public class CaseEssenceAdapter extends BaseQuickAdapter {


    public CaseEssenceAdapter() {
        super(R.layout.study_caseessence_item, null);
    }


    /**
     * Each field is set only when it is non-null and non-empty, and cleared otherwise, so a reused
     * row keeps nothing of the item it showed. The avatar also needs IMG_PATH to pass
     * VerifyTool.IsUrl, otherwise the head drawable is shown (the loader given no address).
     */
    protected void bindEssence(BaseViewHolder holder, StudyCaseEssenceBean bean) {

        if (bean.getIMG_PATH() != null && bean.getIMG_PATH().length() != 0&&VerifyTool.IsUrl(bean.getIMG_PATH())) {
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
        this.bindEssence(holder, (StudyCaseEssenceBean) o);
    }
}
