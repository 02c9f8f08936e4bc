/*
 * Callbacks through which CoursePresenter delivers the course list and the learning page URL.
 */
package com.ixlavia.oucpro.mvp.course;

import com.ixlavia.androidbase.mvp.BaseMvpView;
import com.ixlavia.oucpro.bean.OucProCourseGsonBean;

public interface CourseView extends BaseMvpView {
    void showCourses(OucProCourseGsonBean data);

    void showLearnPage(String url);
}
