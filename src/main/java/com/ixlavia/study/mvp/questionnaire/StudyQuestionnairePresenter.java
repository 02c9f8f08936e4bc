/*
 * Loads a questionnaire and submits its answers for the attached view. Both requests share one
 * callback, so the view gets showQuestionnaire after either of them, with the percentages only
 * after submitting.
 */
package com.ixlavia.study.mvp.questionnaire;

import com.ixlavia.study.bean.StudyQuestionNairesBean;
import com.ixlavia.study.mvp.BasePresenter;

public class StudyQuestionnairePresenter extends BasePresenter<StudyQuestionnaireView> {

    public StudyQuestionnairePresenter(StudyQuestionnaireView view) {
        attachView(view);
    }

    public void loadQuestionnaire(String actId) {
        addSubscription(api.getQuestionnaire(session(), actId), callback());
    }

    /** resultIds: the chosen options' ids joined by commas; the answer is the questionnaire with its percentages. */
    public void submit(String actId, String resultIds) {
        addSubscription(api.submitQuestionnaire(session(), actId, resultIds), callback());
    }

    /**
     * A new callback for each request; the view can't tell from the call which request produced
     * the bean.
     */
    private StudyCallback<StudyQuestionNairesBean> callback() {
        return new StudyCallback<StudyQuestionNairesBean>() {
            @Override
            public void onData(StudyQuestionNairesBean data) {
                mvpView.showQuestionnaire(data);
            }
        };
    }
}
