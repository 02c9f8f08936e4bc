/*
 * Runs the login and account-refresh requests for a LoginView. Both replies carry a state string.
 * With state "1" and user info present, the state is copied onto the user bean and saveUser stores
 * it. saveUser writes the bean as JSON to ACache under the key "OucProUser" and also sets it on
 * the CurrentUser singleton, which OucProUserInfoActivity reads. With state "0", the server's
 * error text goes to getDataFail.
 */
package com.ixlavia.oucpro.mvp.login;

import com.ixlavia.androidbase.callback.ApiCallback;
import com.ixlavia.androidbase.utils.ACache;
import com.ixlavia.oucpro.CurrentUser;
import com.ixlavia.oucpro.OucProApplication;
import com.ixlavia.oucpro.mvp.BasePresenter;
import com.ixlavia.oucpro.bean.OucProGsonUserBean;
import com.ixlavia.oucpro.bean.OucProUserBean;
import com.google.gson.Gson;

public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter(LoginView view) {
        attachView(view);
    }

    public void login(String userName, String userPwd) {
        addSubscription(api.loginRequest(userName, userPwd), new ApiCallback<OucProGsonUserBean>() {
            @Override
            public void onBegin() {
                mvpView.showLoading();
            }

            @Override
            public void onSuccess(OucProGsonUserBean data) {
                // A null reply returns without telling the view anything.
                if (data == null) return;
                if (data.getUserInfo() != null && "1".equals(data.getState())) {
                    // The state is copied before saving, so both the cached JSON and the in-memory
                    // user carry it.
                    data.getUserInfo().setState(data.getState());
                    saveUser(data.getUserInfo());
                } else if ("0".equals(data.getState())) {
                    mvpView.getDataFail(data.getError());
                }
                // This is called for every non-null reply, including failures already reported
                // above, so the view must check the state itself.
                mvpView.showLoginResult(data);
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }
        });
    }

    public void loadUserInfo(String account) {
        addSubscription(api.activateAccount(account), new ApiCallback<OucProGsonUserBean>() {
            @Override
            public void onBegin() {
                mvpView.showLoading();
            }

            @Override
            public void onSuccess(OucProGsonUserBean data) {
                if ("1".equals(data.getState())) {
                    if (data.getUserInfo() != null) {
                        data.getUserInfo().setState(data.getState());
                        saveUser(data.getUserInfo());
                    }
                    mvpView.refreshUserInfo();
                    // After the refresh, the server's message is shown through getDataFail even
                    // though the call succeeded.
                    mvpView.getDataFail(data.getMsg());
                } else if ("0".equals(data.getState())) {
                    mvpView.getDataFail(data.getError());
                }
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }
        });
    }

    private void saveUser(OucProUserBean user) {
        // The user is written to disk first, then set in memory, so both copies hold the same
        // bean.
        ACache.get(OucProApplication.getAppContext()).put("OucProUser", new Gson().toJson(user));
        CurrentUser.getInstance().setUser(user);
    }
}
