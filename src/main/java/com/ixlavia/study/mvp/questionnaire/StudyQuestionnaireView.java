/*
 * View side of the questionnaire: receives the questionnaire, before and after submitting.
 */
package com.ixlavia.study.mvp.questionnaire;

import com.ixlavia.androidbase.mvp.BaseMvpView;
import com.ixlavia.study.bean.StudyQuestionNairesBean;

public interface StudyQuestionnaireView extends BaseMvpView {
    void showQuestionnaire(StudyQuestionNairesBean questionnaire);
}
