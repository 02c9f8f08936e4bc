/*
 * Loads the course's data list using only the session and hands it unchanged to
 * DataView.onDataLoaded. With no parameters, the course comes from the session.
 */
package com.ixlavia.study.mvp.coursedata;

import com.ixlavia.study.bean.StudyCourseDataBean;
import com.ixlavia.study.mvp.BasePresenter;

import java.util.List;

public class DataPresenter extends BasePresenter<DataView> {

    public DataPresenter(DataView view) {
        attachView(view);
    }

    public void getCourseData() {
        addSubscription(api.getCourseData(session()), new StudyCallback<List<StudyCourseDataBean>>() {
            @Override
            public void onData(List<StudyCourseDataBean> data) {
                mvpView.onDataLoaded(data);
            }
        });
    }
}
