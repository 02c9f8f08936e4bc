/*
 * Feeds the course screen: its task list first, then for a chosen task its activities and the
 * user's completion of them. The completion request is chained to the activities' answer, so the
 * view always receives acts before completions for one taskId.
 */
package com.ixlavia.study.mvp.studycourse;

import com.ixlavia.study.bean.StudyActCompletionBean;
import com.ixlavia.study.bean.StudyCourseTaskItemBean;
import com.ixlavia.study.bean.StudySectionActBean;
import com.ixlavia.study.mvp.BasePresenter;

import java.util.List;

public class StudyCoursePresenter extends BasePresenter<StudyCourseView> {

    public StudyCoursePresenter(StudyCourseView view) {
        attachView(view);
    }

    /** The course's chapters and their tasks. */
    public void getTasks() {
        addSubscription(api.getCourseTasks(session()), new StudyCallback<List<StudyCourseTaskItemBean>>() {
            @Override
            public void onData(List<StudyCourseTaskItemBean> data) {
                mvpView.getTasksDone(data);
            }
        });
    }

    /** The task's activities, then the user's standing in each of them. */
    public void getActs(final String taskId) {
        // taskId is final so that the callback can pass it on to getCompletions.
        addSubscription(api.getTaskActs(session(), taskId), new StudyCallback<List<StudySectionActBean>>() {
            @Override
            public void onData(List<StudySectionActBean> data) {
                mvpView.getActsDone(data);
                // Requested only after the acts have reached the view; if the acts request doesn't
                // answer, no completions are requested.
                getCompletions(taskId);
            }
        });
    }

    private void getCompletions(String taskId) {
        addSubscription(api.getActCompletions(session(), taskId), new StudyCallback<List<StudyActCompletionBean>>() {
            @Override
            public void onData(List<StudyActCompletionBean> data) {
                mvpView.getCompletionsDone(data);
            }
        });
    }
}
