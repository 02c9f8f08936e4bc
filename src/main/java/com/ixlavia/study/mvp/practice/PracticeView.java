/*
 * View side of a practice screen: receives the loaded practice bean together with its integrated
 * item list.
 */
package com.ixlavia.study.mvp.practice;

import com.ixlavia.androidbase.mvp.BaseMvpView;
import com.ixlavia.study.bean.StudyIntegratedBean;
import com.ixlavia.study.bean.StudyPracticeBean;

import java.util.ArrayList;

public interface PracticeView extends BaseMvpView {
    void onResultLoaded(StudyPracticeBean studyPracticeBean, ArrayList<StudyIntegratedBean> list);
}
