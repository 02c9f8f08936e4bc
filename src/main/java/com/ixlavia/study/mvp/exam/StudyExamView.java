/*
 * showExam takes the exam bean and its integrated list separately. The list is typed ArrayList, so
 * getIntegratedList must supply one.
 */
package com.ixlavia.study.mvp.exam;

import com.ixlavia.androidbase.mvp.BaseMvpView;
import com.ixlavia.study.bean.StudyExamBean;
import com.ixlavia.study.bean.StudyIntegratedBean;

import java.util.ArrayList;

public interface StudyExamView extends BaseMvpView {
    void showExam(StudyExamBean studyExamBean, ArrayList<StudyIntegratedBean> integratedList);
}
