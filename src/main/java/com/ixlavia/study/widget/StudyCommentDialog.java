/*
 * A bottom dialog for commenting on a forum reply through a DiscussionPresenter that it owns as
 * its own DiscussionView. Send checks that the trimmed text is not empty and passes the task, act,
 * reply id and content to addComment. When the comment comes back, the dialog clears its field,
 * closes, shows a success toast and posts the comment on EventBus as a StudyReleaseDoneEvent.
 * Loading and failure from the presenter come back through the view methods below: loading greys
 * out the send button, and a failure shows the message in a toast.
 */
package com.ixlavia.study.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyCommentSubBean;
import com.ixlavia.study.event.StudyReleaseDoneEvent;
import com.ixlavia.study.mvp.discussion.DiscussionPresenter;
import com.ixlavia.study.mvp.discussion.DiscussionView;

import org.greenrobot.eventbus.EventBus;

/**
 * The bottom dialog that comments on a forum reply: it sends the comment, and on success posts
 * it as a StudyReleaseDoneEvent and closes, empty for the next one. The forum's counts and rules
 * it is given are the server's to apply.
 */
public class StudyCommentDialog extends Dialog implements DiscussionView {
    /**
     * Built with this dialog as its view, before the constructor body runs; the presenter calls
     * back into the methods below.
     */
    private final DiscussionPresenter presenter = new DiscussionPresenter(this);
    private final EditText commentEdit;
    private final TextView send;

    public StudyCommentDialog(Context context, int themeResId, final String actId, final String taskId, String userId, final String forumReplyId,
                              String mainCount, String layerCount, String myCount, String needCode, String needPoint,
                              String userName, String replyCount, String mainWordCount, int openType) {
        super(context, themeResId);
        setContentView(R.layout.study_dialog_comment);
        commentEdit = (EditText) findViewById(R.id.edt_comment);
        // The hint names the user being answered, as "回复 name：".
        commentEdit.setHint("回复 " + userName + "：");
        send = (TextView) findViewById(R.id.txt_send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a comment of only spaces counts as empty and shows a prompt toast
                // instead of being sent.
                String content = commentEdit.getText().toString().trim();
                if (content.isEmpty()) {
                    ToastTool.showToast("请输入评论内容", 2);
                } else {
                    // Note the order: taskId before actId, as addComment takes them.
                    presenter.addComment(taskId, actId, forumReplyId, content);
                }
            }
        });
    }

    @Override
    public void onCommentSent(StudyCommentSubBean comment) {
        // Cleared before dismissing, so reopening the same dialog starts empty.
        commentEdit.setText("");
        dismiss();
        ToastTool.showToast("评论成功", 1);
        // Posted last, after the dialog is closed, carrying the returned comment bean.
        EventBus.getDefault().post(new StudyReleaseDoneEvent(comment));
    }

    /** The send button rests while the comment is on its way, so it goes once. */
    @Override
    public void showLoading() {
        // While disabled, taps on send are ignored, so a second tap can't send the same comment
        // twice.
        send.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        send.setEnabled(true);
    }

    @Override
    public void getDataFail(String msg) {
        // Failure leaves the text in place so the user can send it again.
        ToastTool.showToast(msg, 0);
    }
}
