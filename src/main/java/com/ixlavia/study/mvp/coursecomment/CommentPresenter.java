/*
 * Pages through course or task comments and posts new ones for CommentView. getCommentList unwraps
 * the page bean into its total page count and list. submitComment only reports success, and any
 * reload is left to the view.
 */
package com.ixlavia.study.mvp.coursecomment;

import com.ixlavia.study.bean.StudyCourseCommentSubBean;
import com.ixlavia.study.bean.StudyPageBean;
import com.ixlavia.study.mvp.BasePresenter;

public class CommentPresenter extends BasePresenter<CommentView> {

    public CommentPresenter(CommentView view) {
        attachView(view);
    }

    /**
     * page is sent as given. With a null taskId the field is dropped, and the whole course's
     * comments come back.
     */
    public void getCommentList(String taskId, String page) {
        addSubscription(api.getComments(session(), taskId, page), new StudyCallback<StudyPageBean<StudyCourseCommentSubBean>>() {
            @Override
            public void onData(StudyPageBean<StudyCourseCommentSubBean> data) {
                mvpView.onCommentsLoaded(data.getTOTAL_PAGE(), data.getLIST());
            }
        });
    }

    /** content is already URL-encoded. */
    public void submitComment(String taskId, String content) {
        addSubscription(api.addComment(session(), taskId, content), new StudyCallback<Object>() {
            @Override
            public void onData(Object data) {
                mvpView.onCommentSuccess();
            }
        });
    }
}
