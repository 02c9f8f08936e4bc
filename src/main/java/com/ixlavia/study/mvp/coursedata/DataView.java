/*
 * Receives the course data list that DataPresenter fetches, exactly as the server returned it.
 */
package com.ixlavia.study.mvp.coursedata;

import com.ixlavia.androidbase.mvp.BaseMvpView;
import com.ixlavia.study.bean.StudyCourseDataBean;

import java.util.List;

public interface DataView extends BaseMvpView {
    void onDataLoaded(List<StudyCourseDataBean> data);
}
