/*
 * Declares no callbacks beyond BaseMvpView, and StudyMainPresenter never calls back into it.
 */
package com.ixlavia.study.mvp.main;

import com.ixlavia.androidbase.mvp.BaseMvpView;

public interface StudyMainView extends BaseMvpView {
}
