/*
 * Renders each AnswerBean as one line in the vod_answer text view, with only the prefix tinted.
 * BaseQuickAdapter calls convert for each bound row, and convert hands off to bindAnswer.
 */
package com.ixlavia.geesen.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.geesen.R;
import com.ixlavia.geesen.bean.AnswerBean;

public class AnswerAdapter extends BaseQuickAdapter<AnswerBean> {

    public AnswerAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerBean item) {
        bindAnswer(helper, item);
    }


    protected void bindAnswer(BaseViewHolder helper, AnswerBean item) {
        // The user's own lines get blue #3392ff, every other item #27DAF1.
        int color = item.isSelf() ? Color.parseColor("#3392ff") : Color.parseColor("#27DAF1");

        // Only the prefix part is coloured
        SpannableString ss = new SpannableString(item.getPrefix() + item.getContent());
        // The span runs from index 0 up to the prefix length, exclusive. A prefix of length 3
        // therefore colours characters 0 to 2 only. getPrefix must not return null, because its
        // length is read here.
        ss.setSpan(new ForegroundColorSpan(color), 0, item.getPrefix().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView answerView = helper.getView(R.id.vod_answer);
        answerView.setText(ss);
    }
}
