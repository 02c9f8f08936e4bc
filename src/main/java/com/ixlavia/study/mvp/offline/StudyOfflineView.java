/*
 * Receives the list of offline activities loaded by StudyOfflinePresenter, unchanged from the
 * server's answer.
 */
package com.ixlavia.study.mvp.offline;

import com.ixlavia.androidbase.mvp.BaseMvpView;
import com.ixlavia.study.bean.StudyOfflineActBean;

import java.util.List;

public interface StudyOfflineView extends BaseMvpView {
    void showResources(List<StudyOfflineActBean> resources);
}
