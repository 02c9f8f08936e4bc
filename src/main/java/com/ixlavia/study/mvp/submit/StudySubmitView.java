/*
 * View side of submitting answers: told when they are handed in.
 */
package com.ixlavia.study.mvp.submit;

import com.ixlavia.androidbase.mvp.BaseMvpView;

public interface StudySubmitView extends BaseMvpView {
    void submitDone();
}
