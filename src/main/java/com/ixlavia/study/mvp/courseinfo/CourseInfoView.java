/*
 * Receives the course introduction string loaded by CourseInfoPresenter.
 */
package com.ixlavia.study.mvp.courseinfo;

import com.ixlavia.androidbase.mvp.BaseMvpView;

public interface CourseInfoView extends BaseMvpView {
    void onIntroLoaded(String intro);
}
