/*
 * Binds the options of a single-choice question for StudyVideoMapOptionBean items. selectOption
 * keeps at most one option checked. showAnswers grades the choice against IS_ANSWER and turns on
 * right or warn coloring. reset returns every option and the answer flag to their starting state.
 * Rows show rich-text content, a label taken from OptionLabels.labels by row position (so there
 * must not be more options than labels), and a badge whose drawable depends on checked, showAnswer
 * and isRight. Each method that changes state refreshes the whole list itself.
 */
package com.ixlavia.study.adapter.video;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyVideoMapOptionBean;
import com.zzhoujay.richtext.RichText;

import java.util.List;

/**
 * @describe 单选题-选项
 */
public class VideoRadioOptionAdapter extends BaseQuickAdapter {
    private boolean showAnswer = false;

    public VideoRadioOptionAdapter() {
        super(R.layout.study_videotopic_radio_item, null);
    }

    /**
     * Example: option A has IS_ANSWER "Y", option B has "N", and B is checked. B is set wrong and
     * A is set right, so B's row turns warn while A, being unchecked, stays normal. IS_ANSWER must
     * not be null, since equals is called on it.
     */
    public void showAnswers() {
        showAnswer = true;
        for (StudyVideoMapOptionBean option : (List<StudyVideoMapOptionBean>) getData()) {
            if (option.getMap().isChecked()) {
                if (option.getMap().getIS_ANSWER().equals("Y")) {
                    option.getMap().setRight(true);
                } else {
                    option.getMap().setRight(false);
                }
            }
            if (option.getMap().getIS_ANSWER().equals("Y")) {
                option.getMap().setRight(true);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindOption(helper, (StudyVideoMapOptionBean) item);
    }

    /**
     * Tapping the checked option again unchecks it, so zero or one option ends up checked; every
     * other option is cleared. Refreshing every row covers the previously checked row wherever it
     * sits.
     */
    public void selectOption(int position) {
        List<StudyVideoMapOptionBean> optionList = getData();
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
        notifyDataSetChanged();
    }

    //选项的状态显示的处理
    protected void bindOption(BaseViewHolder helper, StudyVideoMapOptionBean bean) {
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

    /**
     * Clears the checks, grades and answer coloring for every option before redrawing, so the
     * question can be answered afresh; nothing set by selectOption or showAnswers survives.
     */
    public void reset() {
        showAnswer = false;
        for (StudyVideoMapOptionBean option : (List<StudyVideoMapOptionBean>) getData()) {
            option.getMap().setChecked(false);
            option.getMap().setRight(false);
        }
        notifyDataSetChanged();
    }
}
