/*
 * Searches the user's bookmarks page by page. The page bean's total page count and list are passed
 * to StudyMarkerView.showMarkers.
 */
package com.ixlavia.study.mvp.marker;

import com.ixlavia.study.bean.StudyMarkerBean;
import com.ixlavia.study.bean.StudyPageBean;
import com.ixlavia.study.mvp.BasePresenter;

public class StudyMarkerPresenter extends BasePresenter<StudyMarkerView> {

    public StudyMarkerPresenter(StudyMarkerView view) {
        attachView(view);
    }

    /**
     * A search of "" returns all bookmarks, and page is passed through as the server expects it, a
     * string.
     */
    public void loadMarkers(String search, String page) {
        addSubscription(api.getMarkers(session(), search, page), new StudyCallback<StudyPageBean<StudyMarkerBean>>() {
            @Override
            public void onData(StudyPageBean<StudyMarkerBean> data) {
                mvpView.showMarkers(data.getTOTAL_PAGE(), data.getLIST());
            }
        });
    }
}
