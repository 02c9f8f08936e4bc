/*
 * Restores the cached login user into CurrentUser when the application initialises, then starts
 * the file downloader. attachBaseContext installs MultiDex right after the base context is
 * attached.
 */
package com.ixlavia.oucpro;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.ixlavia.androidbase.BaseApplication;
import com.ixlavia.androidbase.utils.ACache;
import com.ixlavia.oucpro.bean.OucProUserBean;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.FileDownloader;

public class OucProApplication extends BaseApplication {

    @Override
    protected void init(Context context) {
        // 恢复缓存中的登录用户
        String userJson = ACache.get(this).getAsString("OucProUser");
        // With no cached entry the user stays null and the app starts logged out. Gson can also
        // return null, and that case is skipped too.
        if (userJson != null) {
            OucProUserBean user = new Gson().fromJson(userJson, OucProUserBean.class);
            if (user != null) {
                CurrentUser.getInstance().setUser(user);
            }
        }
        FileDownloader.init(getApplicationContext());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }
}
