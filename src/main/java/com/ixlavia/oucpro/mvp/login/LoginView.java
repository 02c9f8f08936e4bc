/*
 * Screen callbacks for LoginPresenter: the full login reply, and a signal that stored user
 * information changed.
 */
package com.ixlavia.oucpro.mvp.login;

import com.ixlavia.androidbase.mvp.BaseMvpView;
import com.ixlavia.oucpro.bean.OucProGsonUserBean;

public interface LoginView extends BaseMvpView {
    void showLoginResult(OucProGsonUserBean returnData);

    void refreshUserInfo();
}
