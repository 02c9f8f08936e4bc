/*
 * Shows the results of a questionnaire question, one row per option. The text is the option's
 * letter label joined to its content, and a NumberProgressBar shows the option's PERCENTAGE.
 * convert casts each item and passes it to bindResult.
 */
package com.ixlavia.study.questionnaire;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyQuestionNairesOptBean;

public class QuestionResultAdapter extends BaseQuickAdapter {
    public QuestionResultAdapter() {
        super(R.layout.study_adapter_questionnaires_result, null);
    }

    protected void bindResult(BaseViewHolder holder, StudyQuestionNairesOptBean item){
        // The label and content are joined with no separator, and Java string concatenation turns
        // a null content into "null".
        holder.setText(R.id.questionOpt,OptionLabels.labels[holder.getLayoutPosition()]+ item.getMap().getRESULT_CONTENT());
        if (!TextUtils.isEmpty(item.getMap().getPERCENTAGE())){
            int percentage = 0;
            // PERCENTAGE must be whole-number text: "37" sets 37, while "37.5" fails to parse and
            // leaves the progress at 0.
            try {
                percentage = Integer.parseInt(item.getMap().getPERCENTAGE());
            }catch (Exception e){
                e.printStackTrace();
            }
            ((NumberProgressBar)holder.getView(R.id.numberbar)).setProgress(percentage);
        }else{
            ((NumberProgressBar)holder.getView(R.id.numberbar)).setProgress(0);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindResult(holder, (StudyQuestionNairesOptBean) item);
    }
}
