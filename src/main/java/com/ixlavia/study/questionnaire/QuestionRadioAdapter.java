/*
 * Shows the options of a single-choice questionnaire question, with the same row layout rules as
 * the checkbox list but with radio drawables. selectItem flips the tapped option, clears every
 * other option and reports the tapped option's new state to the optional listener. For example,
 * with option 1 checked, selectItem(2) checks 2, clears 1 and reports (2, true); calling
 * selectItem(2) again clears it and reports (2, false).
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

public class QuestionRadioAdapter extends BaseQuickAdapter {
    public QuestionRadioAdapter() {
        super(R.layout.study_questionnaires_radio_item,null);
    }

    /**
     * The whole list is refreshed with notifyDataSetChanged because clearing the other options can
     * change any row.
     */
    public void selectItem(int position){
        List<StudyQuestionNairesOptBean> data = getData();
        for (int i = 0; i < data.size(); i ++){
            if (i == position){
                boolean checked = false;
                if (!data.get(i).getMap().isChecked()){
                    checked = true;
                }
                data.get(i).getMap().setChecked(checked);
                // The listener is called only for the tapped position, after its flag is set and
                // before the refresh. A position outside the data clears every option and calls no
                // listener.
                if (listener != null){
                    listener.onItemChecked(i,checked);
                }
            }else{
                data.get(i).getMap().setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    protected void bindOption(BaseViewHolder holder, StudyQuestionNairesOptBean item){
        if (!TextUtils.isEmpty(item.getMap().getRESULT_CONTENT())){
            RichText.from(item.getMap().getRESULT_CONTENT()).clickable(false).into((TextView) holder.getView(R.id.questionContent));
        } else {
            holder.setText(R.id.questionContent, "");
        }

        // The label index is the row's layout position, so there can be no more options than
        // OptionLabels.labels has entries.
        holder.setText(R.id.questionOpt,OptionLabels.labels[holder.getLayoutPosition()]);

        if (item.getMap().isChecked()){
            holder.setTextColor(R.id.questionOpt,Color.WHITE);
            holder.setBackgroundRes(R.id.questionOpt,R.drawable.study_radiotheme_press);
        }else{
            holder.setTextColor(R.id.questionOpt,Color.parseColor("#666666"));
            holder.setBackgroundRes(R.id.questionOpt,R.drawable.study_radiotheme_normal);
        }
    }

    /**
     * Stays null until setListener is called; selectItem then skips the callback.
     */
    private OnItemCheckedListener listener;

    public void setListener(OnItemCheckedListener listener) {
        this.listener = listener;
    }

    public interface OnItemCheckedListener{
        /**
         * checked is the tapped option's state after the flip.
         */
        void onItemChecked(int position,boolean checked);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindOption(holder, (StudyQuestionNairesOptBean) item);
    }
}
