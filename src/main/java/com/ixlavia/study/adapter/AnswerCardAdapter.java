/*
 * Feeds numbered answer-card buttons, one per question bean, and styles each one as done or not
 * done according to whether its answer is empty. The view-holder pattern lets recycled rows skip
 * inflation and the button lookup.
 */
package com.ixlavia.study.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyVideoTopicCheckedBean;

import java.util.List;

public class AnswerCardAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Holds the caller's list itself, so changes the caller makes show up after
     * notifyDataSetChanged.
     */
    private List<StudyVideoTopicCheckedBean> answers;

    public AnswerCardAdapter(Context context, List<StudyVideoTopicCheckedBean> answers) {
        this.inflater = LayoutInflater.from(context);
        this.answers = answers;
    }

    public StudyVideoTopicCheckedBean getTopic(int position) {
        return answers.get(position);
    }

    @Override
    public int getCount() {
        return answers.size();
    }

    @Override
    public Object getItem(int position) {
        return getTopic(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay with an item if the list changes.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when no recycled row is offered; otherwise it takes the holder stored in
        // the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.study_item_exam_answer_card, parent, false);
            holder = new ViewHolder();
            holder.answerButton = (Button) convertView.findViewById(R.id.btn_answer_card);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Labels are 1-based: position 0 shows "1".
        holder.answerButton.setText(position + 1 + "");
        // A null answer counts as empty; both branches set the background and the text colour, so
        // a recycled button never keeps the other state.
        if (TextUtils.isEmpty(getTopic(position).getAnswer())) {
            holder.answerButton.setBackgroundResource(R.drawable.study_answer_card_notdone);
            holder.answerButton.setTextColor(Color.parseColor("#666666"));
        } else {
            holder.answerButton.setBackgroundResource(R.drawable.study_answer_card_done);
            holder.answerButton.setTextColor(Color.parseColor("#ffffff"));
        }
        return convertView;
    }

    static class ViewHolder {
        public Button answerButton;
    }
}
