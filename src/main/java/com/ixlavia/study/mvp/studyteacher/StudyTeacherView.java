/*
 * View side of the teacher list: receives the teachers.
 */
package com.ixlavia.study.mvp.studyteacher;

import com.ixlavia.androidbase.mvp.BaseMvpView;
import com.ixlavia.study.bean.StudyTeacherBean;

import java.util.List;

public interface StudyTeacherView extends BaseMvpView {
    void getTeacherDone(List<StudyTeacherBean> teachers);
}
