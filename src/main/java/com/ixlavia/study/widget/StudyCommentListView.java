/*
 * Lists a reply's first two comments as "name：content" rows and, when there are more, adds a third
 * row "查看全部N条评论" with the full count. Each row reports its own index to the listener, so indexes 0
 * and 1 are comments and index 2 is the "see all" row.
 */
package com.ixlavia.study.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlavia.study.bean.StudyCommentSubBean;
import com.ixlavia.study.bean.StudyCommentSubMapBean;

import java.util.List;

/**
 * A reply's first two comments, each as "name：content", and with more of them a third row
 * "查看全部N条评论" (position 2) that leads to all of them.
 */
public class StudyCommentListView extends LinearLayout {
    /**
     * How many comments are shown as rows; the "see all" row's index equals this value.
     */
    private static final int SHOWN = 2;
    private OnItemClickListener listener;

    public StudyCommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setDatas(List<StudyCommentSubBean> comments) {
        // Rows are rebuilt on every call, so setting new data replaces rather than appends.
        removeAllViews();
        for (int i = 0; i < Math.min(SHOWN, comments.size()); i++) {
            StudyCommentSubMapBean comment = comments.get(i).getMap();
            // Html.fromHtml drops the markup and the result is trimmed, so only the comment's text
            // follows the name.
            addRow(comment.getUSER_NAME() + "：" + Html.fromHtml(comment.getFORUM_CONTENT()).toString().trim());
        }
        // Example: 5 comments give two comment rows and "查看全部5条评论" at index 2; exactly 2 give no
        // third row; an empty list gives no rows.
        if (comments.size() > SHOWN) {
            addRow("查看全部" + comments.size() + "条评论");
        }
    }

    private void addRow(String text) {
        // Taken before addView, so it is this row's index among the children.
        final int position = getChildCount();
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextColor(Color.parseColor("#666666"));
        row.setPadding(0, 4, 0, 4);
        row.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before a listener is set do nothing.
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        addView(row);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
