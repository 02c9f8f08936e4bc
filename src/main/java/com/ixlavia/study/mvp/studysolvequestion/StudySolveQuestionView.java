/*
 * View side of the question list: the total page count as a string, and one page of questions.
 */
package com.ixlavia.study.mvp.studysolvequestion;

import com.ixlavia.androidbase.mvp.BaseMvpView;
import com.ixlavia.study.bean.StudyQuestionMapBean;

import java.util.List;

public interface StudySolveQuestionView extends BaseMvpView {
    void getQuestionDone(String maxPageCount, List<StudyQuestionMapBean> questions);
}
