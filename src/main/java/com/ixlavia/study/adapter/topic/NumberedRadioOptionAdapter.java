/*
 * Binds options that the user numbers in the order they pick them. selectOption gives an unchecked
 * option a number, takes that number away from whichever option held it, and refreshes the whole
 * list. A row with a nonzero number shows it in a LabelView badge and is drawn pressed. Picking an
 * option that is already checked only shows a toast and leaves the data unchanged. There is no
 * show-answer state here.
 */
package com.ixlavia.study.adapter.topic;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyTopicOptionMapBean;
import com.flyco.labelview.LabelView;
import com.zzhoujay.richtext.RichText;

import java.util.List;

/**
 * @describe 选项（按选择顺序编号）
 */

public class NumberedRadioOptionAdapter extends BaseQuickAdapter {
    public NumberedRadioOptionAdapter() {
        super(R.layout.study_videotopic_pull_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindOption(helper, (StudyTopicOptionMapBean) item);
    }

    /**
     * Example: options A, B and C, where A holds number 1. selectOption(2, 1) clears A's check and
     * number, then gives C number 1 and marks it checked. The picked option is unchecked on entry,
     * and the loop only ever clears flags before it reaches it, so the branch for that position
     * always assigns the number.
     */
    public void selectOption(int position, int number) {
        List<StudyTopicOptionMapBean> optionList = getData();
        if (optionList.get(position).getMap().isChecked()) {
            ToastTool.showToast("选项不能重复选择", 2);
        } else {
            for (int i = 0; i < optionList.size(); i++) {
                if (number == optionList.get(i).getMap().getCheckedNum()) {
                    optionList.get(i).getMap().setChecked(false);
                    optionList.get(i).getMap().setCheckedNum(0);
                }
                if (i == position) {
                    if (optionList.get(i).getMap().isChecked()) {
                        optionList.get(i).getMap().setChecked(false);
                        optionList.get(i).getMap().setCheckedNum(0);
                    } else {
                        optionList.get(i).getMap().setCheckedNum(number);
                        optionList.get(i).getMap().setChecked(true);
                    }
                }
            }
            // The whole list is refreshed because more than one row can change: the picked row and
            // any row that lost the number.
            notifyDataSetChanged();
        }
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

        //标签显示数字
        if (bean.getMap().getCheckedNum() != 0) {
            helper.getView(R.id.labelView).setVisibility(View.VISIBLE);
            ((LabelView) helper.getView(R.id.labelView)).setText(bean.getMap().getCheckedNum() + "");
        } else {
            helper.getView(R.id.labelView).setVisibility(View.GONE);
        }

        if (bean.getMap().isChecked()) {//当前选项被选中
            helper.setTextColor(R.id.questionOpt, Color.WHITE);
            helper.setBackgroundRes(R.id.questionOpt, R.drawable.study_radiotheme_press);
        } else {
            helper.setTextColor(R.id.questionOpt, Color.parseColor("#666666"));
            helper.setBackgroundRes(R.id.questionOpt, R.drawable.study_radiotheme_normal);
        }

    }


}
