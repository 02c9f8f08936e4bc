/*
 * Callbacks for StudyEboardPresenter: the board's activity list, and a signal after a successful
 * submit.
 */
package com.ixlavia.study.mvp.eboard;

import com.ixlavia.androidbase.mvp.BaseMvpView;
import com.ixlavia.study.bean.StudyEboardActBean;

import java.util.List;

public interface StudyEboardView extends BaseMvpView {
    void showBoard(List<StudyEboardActBean> acts);

    void submitDone();
}
