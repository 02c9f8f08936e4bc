/*
 * Supplies InflatingAdapter with row views and holders. createView inflates each row, createHolder
 * finds the two text views once per row view, and bind fills them from the RtQaMsg at the given
 * position.
 */
package com.gensee.fastsdk.ui.qa.view.adapter;

import android.view.LayoutInflater;
import android.view.View;

import android.text.TextUtils;
import android.widget.TextView;

import com.gensee.adapter.InflatingAdapter;
import com.gensee.entity.qa.RtQaMsg;
import com.gensee.fastsdk.util.ResourceHelper;

/**
 * Rows of questions (gs_qa_item): the asker and question, then the answerer and answer once there
 * is one.
 */
public class QaListAdapter extends InflatingAdapter {
    /**
     * Stored only; AdapterListener declares no methods.
     */
    private AdapterListener listener;

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(ResourceHelper.getLayoutId("gs_qa_item"), null);
    }

    protected InflatingAdapter.ViewHolder createHolder(View view) {
        final TextView question = (TextView) view.findViewById(ResourceHelper.getIdId("qa_only_question_content_tv"));
        final TextView answer = (TextView) view.findViewById(ResourceHelper.getIdId("qa_answer_content_tv"));
        return new ViewHolder() {
            @Override
            public void bind(int position) {
                RtQaMsg msg = (RtQaMsg) getItem(position);
                question.setText(msg.getQuestOwnerName() + "：" + msg.getQuestion());
                // An empty answer hides the answer line, but its text is still set; for example,
                // owner A with an empty answer gives a hidden line reading "A：".
                answer.setVisibility(TextUtils.isEmpty(msg.getAnswer()) ? View.GONE : View.VISIBLE);
                answer.setText(msg.getAnswerOwner() + "：" + msg.getAnswer());
            }
        };
    }

    public interface AdapterListener {
    }
}
