/*
 * Holds the logged-in user in one process-wide instance that is created when the class loads. The
 * application fills it from cache at startup, and the login flow reads it from there.
 */
package com.ixlavia.oucpro;

import com.ixlavia.oucpro.bean.OucProUserBean;

/**
 * 保存当前登录用户
 */

public class CurrentUser {
    private static CurrentUser instance = new CurrentUser();
    private OucProUserBean user;

    private CurrentUser() {
    }

    public static CurrentUser getInstance() {
        return instance;
    }

    public void setUser(OucProUserBean user) {
        this.user = user;
    }

    public OucProUserBean getUser() {
        return user;
    }
}
