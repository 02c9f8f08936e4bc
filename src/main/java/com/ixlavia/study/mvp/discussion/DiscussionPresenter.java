/*
 * Drives a forum activity's screens. Each method sends one request with the session plus the task
 * and activity ids, then forwards the answer to the matching DiscussionView callback. Those
 * callbacks default to doing nothing, so a screen that overrides only some of them silently drops
 * the other answers.
 */
package com.ixlavia.study.mvp.discussion;

import com.ixlavia.study.bean.StudyCommentBean;
import com.ixlavia.study.bean.StudyCommentSubBean;
import com.ixlavia.study.bean.StudyDiscussionBean;
import com.ixlavia.study.mvp.BasePresenter;

import java.util.List;

public class DiscussionPresenter extends BasePresenter<DiscussionView> {

    public DiscussionPresenter(DiscussionView view) {
        attachView(view);
    }

    /** The forum with its rules and counts. */
    public void loadForumDetail(String taskId, String actId, String actType) {
        addSubscription(api.getForumDetail(session(), taskId, actId), new StudyCallback<StudyDiscussionBean>() {
            @Override
            public void onData(StudyDiscussionBean data) {
                mvpView.showDiscussion(data);
            }
        });
    }

    /** The forum's main replies: all ("all"), the user's ("mine") or those the user commented on ("commented"). */
    public void loadReplies(String taskId, String actId, String scope) {
        // scope reaches the server unchanged. A value other than the three listed is not checked
        // here.
        addSubscription(api.getForumReplies(session(), taskId, actId, scope), new StudyCallback<List<StudyCommentBean>>() {
            @Override
            public void onData(List<StudyCommentBean> data) {
                mvpView.showReplies(data);
            }
        });
    }

    /**
     * Adds a main post to the forum. No data comes back, so the view only learns that it was sent,
     * through onReplySent.
     */
    public void addReply(String taskId, String actId, String title, String content) {
        addSubscription(api.addForumReply(session(), taskId, actId, title, content), new StudyCallback<Object>() {
            @Override
            public void onData(Object data) {
                mvpView.onReplySent();
            }
        });
    }

    /**
     * forumReplyId names the main reply being commented on. The created comment comes back and
     * goes to onCommentSent for the view to insert.
     */
    public void addComment(String taskId, String actId, String forumReplyId, String content) {
        addSubscription(api.addForumComment(session(), taskId, actId, forumReplyId, content), new StudyCallback<StudyCommentSubBean>() {
            @Override
            public void onData(StudyCommentSubBean data) {
                mvpView.onCommentSent(data);
            }
        });
    }
}
