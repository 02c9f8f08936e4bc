/*
 * View side of the study situation screen: receives one situation bean.
 */
package com.ixlavia.study.mvp.studysituation;

import com.ixlavia.androidbase.mvp.BaseMvpView;
import com.ixlavia.study.bean.StudySituationBean;

public interface StudySituationView extends BaseMvpView {
    void getSituationDone(StudySituationBean bean);
}
