/*
 * Callbacks for CommentPresenter. total_page arrives as the server's string, so the view must
 * parse it before comparing pages.
 */
package com.ixlavia.study.mvp.coursecomment;

import com.ixlavia.androidbase.mvp.BaseMvpView;
import com.ixlavia.study.bean.StudyCourseCommentSubBean;

import java.util.List;

public interface CommentView extends BaseMvpView {
    void onCommentsLoaded(String total_page, List<StudyCourseCommentSubBean> comments);

    void onCommentSuccess();
}
