/*
 * Fetches the course's downloadable resources using only the session and hands the list unchanged
 * to StudyOfflineView.showResources. No download happens here.
 */
package com.ixlavia.study.mvp.offline;

import com.ixlavia.study.bean.StudyOfflineActBean;
import com.ixlavia.study.mvp.BasePresenter;

import java.util.List;

public class StudyOfflinePresenter extends BasePresenter<StudyOfflineView> {

    public StudyOfflinePresenter(StudyOfflineView view) {
        attachView(view);
    }

    /** The course's resources that can be downloaded. */
    public void loadResources() {
        addSubscription(api.getOfflineResources(session()), new StudyCallback<List<StudyOfflineActBean>>() {
            @Override
            public void onData(List<StudyOfflineActBean> data) {
                mvpView.showResources(data);
            }
        });
    }
}
