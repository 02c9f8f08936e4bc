/*
 * Backs a grid of answer-card buttons for graded practice answers, one per list element, in list
 * order. getView reuses the inflated cell, then labels and colours its button from the bean at
 * that position. The list is held by reference, so changes to it appear once the grid refreshes.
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
import com.ixlavia.study.bean.StudyPracticeSubmitBean;

import java.util.List;

/**
 * The practice result's questions, each a button showing the question's number (its index + 1),
 * green when points were caught, else orange.
 */
public class QuestionGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied. getCount reads its size on every call.
     */
    private List<StudyPracticeSubmitBean> questions;

    public QuestionGridAdapter(Context context, List<StudyPracticeSubmitBean> questions) {
        this.inflater = LayoutInflater.from(context);
        this.questions = questions;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled cell is offered. A recycled cell still carries the
        // previous question's text and background, which the lines below always overwrite.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.study_item_exam_answer_card, parent, false);
        }
        Button button = (Button) convertView.findViewById(R.id.btn_answer_card);
        // getIndex is 0-based, so index 0 shows "1" and index 4 shows "5". The int addition
        // happens before the conversion to string.
        button.setText(questions.get(position).getIndex() + 1 + "");
        button.setTextColor(Color.WHITE);
        // An empty or null CATCH_POINT takes the warning background. Any non-empty value, even
        // "0", takes the right one.
        button.setBackgroundResource(TextUtils.isEmpty(questions.get(position).getCATCH_POINT())
                ? R.drawable.study_result_anscard_warn : R.drawable.study_result_anscrad_right);
        // Hidden on every bind, so a recycled cell never shows it.
        convertView.findViewById(R.id.correctIcon).setVisibility(View.GONE);
        return convertView;
    }
}
