/*
 * View side of the course screen: the task list, a task's activities, then their completion
 * states.
 */
package com.ixlavia.study.mvp.studycourse;

import com.ixlavia.androidbase.mvp.BaseMvpView;
import com.ixlavia.study.bean.StudyActCompletionBean;
import com.ixlavia.study.bean.StudyCourseTaskItemBean;
import com.ixlavia.study.bean.StudySectionActBean;

import java.util.List;

public interface StudyCourseView extends BaseMvpView {
    void getTasksDone(List<StudyCourseTaskItemBean> tasks);

    void getActsDone(List<StudySectionActBean> acts);

    void getCompletionsDone(List<StudyActCompletionBean> completions);
}
