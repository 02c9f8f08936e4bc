/*
 * Loads an e-board's result for one activity, sending actType along with the activity id. The
 * single result bean goes to StudyEboardResultView.showResult.
 */
package com.ixlavia.study.mvp.eboardresult;

import com.ixlavia.study.bean.StudyEboardResultBean;
import com.ixlavia.study.mvp.BasePresenter;

public class StudyEboardResultPresenter extends BasePresenter<StudyEboardResultView> {

    public StudyEboardResultPresenter(StudyEboardResultView view) {
        attachView(view);
    }

    public void loadResult(String actId, String actType) {
        addSubscription(api.getEboardResult(session(), actId, actType), new StudyCallback<StudyEboardResultBean>() {
            @Override
            public void onData(StudyEboardResultBean data) {
                mvpView.showResult(data);
            }
        });
    }
}
