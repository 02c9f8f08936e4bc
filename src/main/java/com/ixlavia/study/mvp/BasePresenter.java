/*
 * Base presenter for the study screens. It creates the Retrofit service that subclasses call and
 * builds the shared session parameters. Its callback unwraps the server's result envelope and
 * drives the view's loading and error methods.
 */
package com.ixlavia.study.mvp;

import com.ixlavia.androidbase.callback.ApiCallback;
import com.ixlavia.androidbase.mvp.BaseMvpPresenter;
import com.ixlavia.androidbase.mvp.BaseMvpView;
import com.ixlavia.androidbase.network.ApiClient;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.bean.StudyResultBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter基类
 */
public class BasePresenter<V extends BaseMvpView> extends BaseMvpPresenter<V> {

    public StudyApiService api;

    @Override
    protected void initApi() {
        // One service per presenter, created when the base class calls initApi; subclasses reach
        // it through this field.
        api = ApiClient.getRetrofit("http://study.example").create(StudyApiService.class);
    }

    /** The request's user, class and course: the session values StudyMainActivity keeps in OptionLabels. */
    protected Map<String, String> session() {
        // A fresh map each call, so a request may add its own fields; the values are read from
        // OptionLabels at call time, so they follow the current session.
        Map<String, String> session = new HashMap<>();
        session.put("formMap.USER_ID", OptionLabels.userId);
        session.put("formMap.CLASS_ID", OptionLabels.classId);
        session.put("formMap.TERMCOURSE_ID", OptionLabels.termCourseId);
        session.put("formMap.COURSE_ID", OptionLabels.courseId);
        return session;
    }

    /**
     * Shows the loading state while the request runs, hands the data of an answer in state "1" to
     * onData, and the message of any other answer or failure to the view's getDataFail.
     */
    public abstract class StudyCallback<T> extends ApiCallback<StudyResultBean<T>> {

        public abstract void onData(T data);

        @Override
        public void onBegin() {
            mvpView.showLoading();
        }

        @Override
        public void onSuccess(StudyResultBean<T> result) {
            // Only the exact string "1" counts as success; any other state, or none, goes to
            // getDataFail with the server's message.
            if ("1".equals(result.getState())) {
                onData(result.getData());
            } else {
                mvpView.getDataFail(result.getMsg());
            }
        }

        @Override
        public void onFinish() {
            mvpView.hideLoading();
        }

        @Override
        public void onFailure(String msg) {
            mvpView.getDataFail(msg);
        }
    }
}
