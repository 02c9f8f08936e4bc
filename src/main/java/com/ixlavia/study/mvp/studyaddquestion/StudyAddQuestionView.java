/*
 * View side of the question form: told when the question is added.
 */
package com.ixlavia.study.mvp.studyaddquestion;

import com.ixlavia.androidbase.mvp.BaseMvpView;

public interface StudyAddQuestionView extends BaseMvpView {
    void addQuestionDone();
}
