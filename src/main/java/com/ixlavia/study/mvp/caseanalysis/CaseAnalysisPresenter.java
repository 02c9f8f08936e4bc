/*
 * Loads a case activity's analyses for CaseAnalysisView. The session, task id and activity id go
 * to getCaseAnalyses, and the answer reaches showAnalyses.
 */
package com.ixlavia.study.mvp.caseanalysis;

import com.ixlavia.study.bean.StudyCaseAnalysisBean;
import com.ixlavia.study.mvp.BasePresenter;

public class CaseAnalysisPresenter extends BasePresenter<CaseAnalysisView> {

    public CaseAnalysisPresenter(CaseAnalysisView view) {
        attachView(view);
    }

    /** The user's analyses of the case, the recommended ones and the other students'. */
    public void loadAnalyses(String taskId, String actId) {
        // The whole bean is forwarded as it is, and the view splits it into its groups.
        addSubscription(api.getCaseAnalyses(session(), taskId, actId), new StudyCallback<StudyCaseAnalysisBean>() {
            @Override
            public void onData(StudyCaseAnalysisBean data) {
                mvpView.showAnalyses(data);
            }
        });
    }
}
