/*
 * Receives the single StudyCaseAnalysisBean that CaseAnalysisPresenter loads for one case
 * activity.
 */
package com.ixlavia.study.mvp.caseanalysis;

import com.ixlavia.androidbase.mvp.BaseMvpView;
import com.ixlavia.study.bean.StudyCaseAnalysisBean;

public interface CaseAnalysisView extends BaseMvpView {
    void showAnalyses(StudyCaseAnalysisBean analyses);
}
