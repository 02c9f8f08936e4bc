/*
 * View side of the video lesson: the lesson, each answer's string result, and the final results.
 */
package com.ixlavia.study.mvp.video;

import com.ixlavia.androidbase.mvp.BaseMvpView;
import com.ixlavia.study.bean.StudyVideoBean;
import com.ixlavia.study.bean.StudyVideoResultItemBean;

import java.util.List;

public interface StudyVideoView extends BaseMvpView {
    void showVideo(StudyVideoBean video);

    void answerDone(String isRight);

    void showResults(List<StudyVideoResultItemBean> results);
}
