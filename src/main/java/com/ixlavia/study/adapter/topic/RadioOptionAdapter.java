/*
 * Binds the options of a single-choice question. Each row shows rich-text content, a label from
 * OptionLabels.labels chosen by row position, and a colored badge. selectOption keeps at most one
 * option checked in the adapter's data and refreshes every row. setShowAnswer switches checked
 * rows to a right or warn drawable based on the option's own isRight flag, which nothing here
 * sets. The adapter is typed to StudyTopicOptionMapBean, so convert needs no cast.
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
 * @describe 单选题-选项
 */

public class RadioOptionAdapter extends BaseQuickAdapter<StudyTopicOptionMapBean> {
    /**
     * Starts false and changes only through setShowAnswer; the change shows only after the caller
     * refreshes the list.
     */
    private boolean showAnswer = false;

    public RadioOptionAdapter() {
        super(R.layout.study_videotopic_radio_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyTopicOptionMapBean bean) {
        // Labels are indexed by layout position, so options may not outnumber OptionLabels.labels.
        bindOption(helper, bean);
    }

    /**
     * Tapping the checked option unchecks it and leaves none checked; tapping any other option
     * checks it and clears all the rest. Example: with B checked, selectOption(0) checks A and
     * clears B. An out-of-range position clears every option.
     */
    public void selectOption(int position) {
        List<StudyTopicOptionMapBean> optionList = getData();
        for (int i = 0; i < optionList.size(); i++) {
            if (i == position) {
                if (optionList.get(i).getMap().isChecked()) {
                    optionList.get(i).getMap().setChecked(false);
                } else {
                    optionList.get(i).getMap().setChecked(true);
                }
            } else {
                optionList.get(i).getMap().setChecked(false);
            }
        }
        // Every row is redrawn because the previously checked row may be anywhere in the list.
        notifyDataSetChanged();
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
                    helper.setBackgroundRes(R.id.questionOpt, R.drawable.study_radiotheme_right);
                } else {//答案错误
                    helper.setTextColor(R.id.questionOpt, Color.WHITE);
                    helper.setBackgroundRes(R.id.questionOpt, R.drawable.study_radiotheme_warn);
                }
            } else {//没点击“显示答案”
                helper.setTextColor(R.id.questionOpt, Color.WHITE);
                helper.setBackgroundRes(R.id.questionOpt, R.drawable.study_radiotheme_press);
            }
        } else {
            helper.setTextColor(R.id.questionOpt, Color.parseColor("#666666"));
            helper.setBackgroundRes(R.id.questionOpt, R.drawable.study_radiotheme_normal);
        }
    }

    public void setShowAnswer(boolean showAnswer) {
        this.showAnswer = showAnswer;
    }
}
