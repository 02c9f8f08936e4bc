/*
 * Drives the video lesson: loads it, sends each question's answer as the video reaches it, and
 * reports when it was watched to the end, passing each answer to the attached view.
 */
package com.ixlavia.study.mvp.video;

import com.ixlavia.study.bean.StudyVideoBean;
import com.ixlavia.study.bean.StudyVideoResultItemBean;
import com.ixlavia.study.mvp.BasePresenter;

import java.util.List;

public class StudyVideoPresenter extends BasePresenter<StudyVideoView> {

    public StudyVideoPresenter(StudyVideoView view) {
        attachView(view);
    }

    /**
     * The lesson bean goes to the view unchanged.
     */
    public void loadVideo(String actId) {
        addSubscription(api.getVideo(session(), actId), new StudyCallback<StudyVideoBean>() {
            @Override
            public void onData(StudyVideoBean data) {
                mvpView.showVideo(data);
            }
        });
    }

    /** answer: the chosen options' ids joined by commas. */
    public void answer(String actId, String topicId, String answer) {
        // The response string goes straight to the view's answerDone.
        addSubscription(api.answerVideoTopic(session(), actId, topicId, answer), new StudyCallback<String>() {
            @Override
            public void onData(String data) {
                mvpView.answerDone(data);
            }
        });
    }

    /** The lesson was watched to its end. */
    public void finish(String actId) {
        // The list of result items from finishing is passed to showResults.
        addSubscription(api.finishVideo(session(), actId), new StudyCallback<List<StudyVideoResultItemBean>>() {
            @Override
            public void onData(List<StudyVideoResultItemBean> data) {
                mvpView.showResults(data);
            }
        });
    }
}
