/*
 * Receives the one StudyEboardResultBean that StudyEboardResultPresenter fetches.
 */
package com.ixlavia.study.mvp.eboardresult;

import com.ixlavia.androidbase.mvp.BaseMvpView;
import com.ixlavia.study.bean.StudyEboardResultBean;

public interface StudyEboardResultView extends BaseMvpView {
    void showResult(StudyEboardResultBean result);
}
