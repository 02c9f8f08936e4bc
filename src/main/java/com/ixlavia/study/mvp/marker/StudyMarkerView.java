/*
 * Receives one page of bookmarks and the total page count, which is still the server's string.
 */
package com.ixlavia.study.mvp.marker;

import com.ixlavia.androidbase.mvp.BaseMvpView;
import com.ixlavia.study.bean.StudyMarkerBean;

import java.util.List;

public interface StudyMarkerView extends BaseMvpView {
    void showMarkers(String totalPage, List<StudyMarkerBean> markers);
}
