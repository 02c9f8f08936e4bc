/*
 * Lists the follow-up comments under a teacher's answer, one line each as "name：content", rebuilt
 * whenever the list is set.
 */
package com.ixlavia.study.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlavia.study.bean.StudyQuestionReplyBean;

import java.util.List;

/**
 * The follow-up comments under a teacher's answer, one line each: "name：content".
 */
public class StudyQuestionCommentView extends LinearLayout {

    public StudyQuestionCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setReplyCommentList(List<StudyQuestionReplyBean> comments) {
        // Old lines are removed first, so each call shows only the given list; an empty list
        // leaves the view empty.
        removeAllViews();
        for (StudyQuestionReplyBean comment : comments) {
            TextView line = new TextView(getContext());
            line.setText(comment.getName() + "：" + comment.getReplycontent());
            addView(line);
        }
    }
}
