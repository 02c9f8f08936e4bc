/*
 * View side of the practice result screen: receives the graded practice and its integrated list.
 */
package com.ixlavia.study.mvp.practiceresult;

import com.ixlavia.androidbase.mvp.BaseMvpView;
import com.ixlavia.study.bean.StudyIntegratedBean;
import com.ixlavia.study.bean.StudyPracticeBean;

import java.util.ArrayList;

public interface PracticeResultView extends BaseMvpView {
    void onResultLoaded(StudyPracticeBean practiceBean, ArrayList<StudyIntegratedBean> integratedList);
}
