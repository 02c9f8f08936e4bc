/*
 * Fetches the open course's introduction, a bare string payload, and passes it unprocessed to
 * CourseInfoView.onIntroLoaded.
 */
package com.ixlavia.study.mvp.courseinfo;

import com.ixlavia.study.mvp.BasePresenter;

public class CourseInfoPresenter extends BasePresenter<CourseInfoView> {

    public CourseInfoPresenter(CourseInfoView view) {
        attachView(view);
    }

    public void getCourseIntro() {
        addSubscription(api.getCourseIntro(session()), new StudyCallback<String>() {
            @Override
            public void onData(String data) {
                mvpView.onIntroLoaded(data);
            }
        });
    }
}
