/*
 * Binds the options of a multiple-choice question into list rows. Each row shows the option's
 * rich-text content, a label from OptionLabels.labels picked by row position, and a badge whose
 * colors show the option's state. toggleChecked flips one option's checked flag in the adapter's
 * own data list and redraws that row. setShowAnswer switches checked rows from the pressed
 * drawable to a right or warn drawable, chosen by each option's isRight flag, which nothing here
 * sets. Unchecked rows always get gray text and the normal background.
 */
package com.ixlavia.study.adapter.topic;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyTopicOptionMapBean;
import com.zzhoujay.richtext.RichText;

import java.util.List;

/**
 * @describe 多选题-选项
 */

public class CheckboxOptionAdapter extends BaseQuickAdapter {
    /**
     * Only changes how checked rows are colored; setting it does not redraw anything, so the
     * caller must refresh the list for visible rows to change.
     */
    private boolean showAnswer = false; //点击“显示答案”时需要将showAnswer设为true

    public CheckboxOptionAdapter() {
        // Passes no initial data; every item added later must be a StudyTopicOptionMapBean,
        // because convert casts it.
        super(R.layout.study_checkbox_item, null);
    }

    /**
     * Flips only the option at position and leaves the others alone, so any number of options can
     * be checked at once, and only that row is redrawn. An out-of-range position changes no data.
     */
    public void toggleChecked(int position) {
        List<StudyTopicOptionMapBean> optionList = getData();
        for (int i = 0; i < optionList.size(); i++) {
            if (i == position) {
                if (optionList.get(i).getMap().isChecked()) {
                    optionList.get(i).getMap().setChecked(false);
                } else {
                    optionList.get(i).getMap().setChecked(true);
                }
            }
        }
        notifyItemChanged(position);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindOption(helper, (StudyTopicOptionMapBean) item);
    }

    //选项的状态显示的处理
    protected void bindOption(BaseViewHolder helper, StudyTopicOptionMapBean bean) {
        //加载img、audio等富文本
        if (!TextUtils.isEmpty(bean.getMap().getOPTION_CONTENT())) {
            RichText.from(bean.getMap().getOPTION_CONTENT()).clickable(false).into((TextView) helper.getView(R.id.questionContent));
        } else {
            helper.setText(R.id.questionContent, "");
        }

        //选项标号
        helper.setText(R.id.questionOpt, OptionLabels.labels[helper.getLayoutPosition()]);

        if (bean.getMap().isChecked()) {//当前选项被选中
            if (showAnswer) {//已点击“显示答案”
                if (bean.getMap().isRight()) {//答案正确
                    helper.setTextColor(R.id.questionOpt, Color.WHITE);
                    helper.setBackgroundRes(R.id.questionOpt, R.drawable.study_checkboxtheme_right);
                } else {//答案错误
                    helper.setTextColor(R.id.questionOpt, Color.WHITE);
                    helper.setBackgroundRes(R.id.questionOpt, R.drawable.study_checkboxtheme_warn);
                }
            } else {//没点击“显示答案”
                helper.setTextColor(R.id.questionOpt, Color.WHITE);
                helper.setBackgroundRes(R.id.questionOpt, R.drawable.study_checkboxtheme_press);
            }
        } else {
            helper.setTextColor(R.id.questionOpt, Color.parseColor("#666666"));
            helper.setBackgroundRes(R.id.questionOpt, R.drawable.study_checkboxtheme_normal);
        }

    }

    public void setShowAnswer(boolean showAnswer) {
        this.showAnswer = showAnswer;
    }
}
