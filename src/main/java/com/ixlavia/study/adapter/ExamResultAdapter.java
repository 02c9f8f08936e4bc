/*
 * Feeds numbered result-card buttons for an exam, using the answer-card layout with an extra mark
 * view, and styles each one by outcome. A non-empty CATCH_POINT gets the right background.
 * Otherwise, if showCorrectMark is on and the question type is "file" or "question", the button
 * gets the correct background and an "A" mark. Every other item gets the warn background.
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

import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyExamResultBean;

import java.util.List;

public class ExamResultAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<StudyExamResultBean> results;
    /**
     * Fixed at construction; it affects only items whose CATCH_POINT is empty.
     */
    private boolean showCorrectMark;

    public ExamResultAdapter(Context context, List<StudyExamResultBean> results, boolean showCorrectMark) {
        this.inflater = LayoutInflater.from(context);
        this.results = results;
        this.showCorrectMark = showCorrectMark;
    }

    public StudyExamResultBean getResult(int position) {
        return results.get(position);
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return getResult(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.study_item_exam_answer_card, parent, false);
            holder = new ViewHolder();
            holder.answerButton = (Button) convertView.findViewById(R.id.btn_answer_card);
            // The mark view is looked up once per inflated row and kept in the holder with the
            // button.
            holder.correctIcon = (IconTextView) convertView.findViewById(R.id.correctIcon);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Labels are 1-based: position 0 shows "1".
        holder.answerButton.setText(position + 1 + "");
        StudyExamResultBean result = getResult(position);
        // This check comes first, so an item with a CATCH_POINT never shows the mark, whatever the
        // flag says.
        if (!TextUtils.isEmpty(result.getCATCH_POINT())) {
            holder.answerButton.setBackgroundResource(R.drawable.study_result_anscrad_right);
            holder.answerButton.setTextColor(Color.parseColor("#ffffff"));
            // Every branch sets the mark's visibility, so a recycled row cannot keep an "A" from
            // an earlier item.
            holder.correctIcon.setVisibility(View.GONE);
        } else {
            // The && stops before QASTORE_TYPE is read when the flag is off.
            if (showCorrectMark && (result.getQASTORE_TYPE().equals("file") || result.getQASTORE_TYPE().equals("question"))) {
                holder.answerButton.setBackgroundResource(R.drawable.study_result_anscard_correct);
                holder.answerButton.setTextColor(Color.parseColor("#ffffff"));
                holder.correctIcon.setText("A");
                holder.correctIcon.setVisibility(View.VISIBLE);
            } else {
                holder.answerButton.setBackgroundResource(R.drawable.study_result_anscard_warn);
                holder.answerButton.setTextColor(Color.parseColor("#ffffff"));
                holder.correctIcon.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        public Button answerButton;
        public IconTextView correctIcon;
    }

}
