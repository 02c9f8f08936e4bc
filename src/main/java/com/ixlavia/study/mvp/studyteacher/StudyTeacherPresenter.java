/*
 * Loads the teacher list and hands it to the attached view.
 */
package com.ixlavia.study.mvp.studyteacher;

import com.ixlavia.study.bean.StudyTeacherBean;
import com.ixlavia.study.mvp.BasePresenter;

import java.util.List;

public class StudyTeacherPresenter extends BasePresenter<StudyTeacherView> {

    public StudyTeacherPresenter(StudyTeacherView view) {
        attachView(view);
    }

    public void getTeachers() {
        // Only the session is sent.
        addSubscription(api.getTeachers(session()), new StudyCallback<List<StudyTeacherBean>>() {
            @Override
            public void onData(List<StudyTeacherBean> data) {
                mvpView.getTeacherDone(data);
            }
        });
    }
}
