/*
 * Fetches the course list and course learning URLs for a CourseView. Each request is passed to
 * addSubscription with an ApiCallback: onBegin shows the loading indicator, onFinish hides it, and
 * onSuccess or onFailure pass the outcome to the view. mvpView is the view set by attachView in
 * the constructor.
 */
package com.ixlavia.oucpro.mvp.course;

import com.ixlavia.androidbase.callback.ApiCallback;
import com.ixlavia.oucpro.mvp.BasePresenter;
import com.ixlavia.oucpro.bean.OucProCourseGsonBean;
import com.ixlavia.oucpro.bean.OucProZsoLearnBean;

public class CoursePresenter extends BasePresenter<CourseView> {

    public CoursePresenter(CourseView view) {
        attachView(view);
    }

    public void loadCourses(String sid) {
        // Page "1" with size "999" requests everything in a single page, so the view gets no
        // paging calls.
        addSubscription(api.getCourseList(sid, "1", "999"), new ApiCallback<OucProCourseGsonBean>() {
            @Override
            public void onBegin() {
                mvpView.showLoading();
            }

            @Override
            public void onSuccess(OucProCourseGsonBean data) {
                // A null body is dropped without calling showCourses or getDataFail.
                if (data == null) return;
                mvpView.showCourses(data);
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }
        });
    }

    public void loadLearnUrl(String userId, String courseId) {
        addSubscription(api.getLearnUrl(userId, courseId), new ApiCallback<OucProZsoLearnBean>() {
            @Override
            public void onBegin() {
                mvpView.showLoading();
            }

            @Override
            public void onSuccess(OucProZsoLearnBean data) {
                // A null body or any result code other than 1 shows the generic busy message
                // instead of opening a page.
                if (data == null || data.getResult() != 1) {
                    mvpView.getDataFail("系统繁忙，请稍后再试");
                    return;
                }
                mvpView.showLearnPage(data.getLearnUrl());
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }
        });
    }
}
