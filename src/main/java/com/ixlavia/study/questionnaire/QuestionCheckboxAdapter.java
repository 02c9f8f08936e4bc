/*
 * Shows the options of a multiple-choice questionnaire question. Each row has rich-text content, a
 * letter label taken by row position, and a pressed or normal style that follows the checked flag
 * on the option's map. toggleItem flips only the tapped option and refreshes only that row, so any
 * number of options can be checked at once.
 */
package com.ixlavia.study.questionnaire;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyQuestionNairesOptBean;
import com.zzhoujay.richtext.RichText;

import java.util.List;

public class QuestionCheckboxAdapter extends BaseQuickAdapter {
    public QuestionCheckboxAdapter() {
        super(R.layout.study_questionnaires_checkbox_item,null);
    }

    /**
     * A position outside the data matches no index, so nothing flips, but notifyItemChanged is
     * still called for it.
     */
    public void toggleItem(int position){
        List<StudyQuestionNairesOptBean> data = getData();
        for (int i = 0; i < data.size(); i ++){
            if (i == position){
                if (data.get(i).getMap().isChecked()){
                    data.get(i).getMap().setChecked(false);
                }else{
                    data.get(i).getMap().setChecked(true);
                }
            }
        }
        notifyItemChanged(position);
    }

    protected void bindOption(BaseViewHolder holder, StudyQuestionNairesOptBean item){
        if (!TextUtils.isEmpty(item.getMap().getRESULT_CONTENT())){
            // The content is rendered as rich text into the TextView with clicks turned off.
            RichText.from(item.getMap().getRESULT_CONTENT()).clickable(false).into((TextView) holder.getView(R.id.questionContent));
        } else {
            holder.setText(R.id.questionContent, "");
        }

        // The label is indexed by layout position, so the list must not hold more options than
        // OptionLabels.labels has entries, or the array access throws.
        holder.setText(R.id.questionOpt,OptionLabels.labels[holder.getLayoutPosition()]);

        // Checked rows get white text on the pressed drawable; unchecked rows get grey #666666
        // text on the normal drawable.
        if (item.getMap().isChecked()){
            holder.setTextColor(R.id.questionOpt,Color.WHITE);
            holder.setBackgroundRes(R.id.questionOpt,R.drawable.study_checkboxtheme_press);
        }else{
            holder.setTextColor(R.id.questionOpt,Color.parseColor("#666666"));
            holder.setBackgroundRes(R.id.questionOpt,R.drawable.study_checkboxtheme_normal);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindOption(holder, (StudyQuestionNairesOptBean) item);
    }
}
