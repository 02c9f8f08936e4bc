/*
 * Application base that records the application context. Then, only in the process whose name
 * equals the package name, it creates the ixlavia folder on external storage, configures
 * ImageLoaderUtil with Glide and placeholder images, and calls the subclass init hook. Other
 * processes of the app get appContext but skip all of that, so rootDir stays null there.
 */
package com.ixlavia.androidbase;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.ixlavia.androidbase.delegate.BaseDelegate;
import com.ixlavia.androidbase.utils.SdCardTool;
import com.ixlavia.androidbase.widget.imageloader.GlideClient;
import com.ixlavia.androidbase.widget.imageloader.config.ImageLoaderConfig;
import com.ixlavia.androidbase.widget.imageloader.impl.DefaInterceptor;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * 抽象的application
 */

public abstract class BaseApplication extends Application {

    private BaseDelegate delegate;

    private static String rootDir;
    public static String getRootDir(){
        return rootDir;
    }

    public static String getProcessName(int pid) {
        ActivityManager am = (ActivityManager) getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        if (l != null) {
            Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
            while (i.hasNext()) {
                ActivityManager.RunningAppProcessInfo info = i.next();
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /**
     * application的context。
     */
    private static Context appContext;

    /**
     * 返回application的context。
     */
    public static Context getAppContext() {
        return appContext;
    }

    protected abstract void init(Context appContext);

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before getProcessName, which reads it through getAppContext.
        appContext = getApplicationContext();
        final String mainPackageName = getPackageName();
        final String processName = getProcessName(android.os.Process.myPid());
        // getProcessName returns null when no running process has this pid; equals then fails, so
        // the setup is skipped.
        if (mainPackageName.equals(processName)) {
            rootDir= SdCardTool.getRootFilePath()+"/ixlavia";
            File f=new File(rootDir);
            if(!f.exists()) {
                // mkdir creates only the last path segment, so the storage root must already
                // exist.
                f.mkdir();
            }

            ImageLoaderUtil.init(new ImageLoaderConfig.Builder()
                    .client(new GlideClient())
                    .placePicRes(R.mipmap.img_jingtaijiazai)
                    .errorPicRes(R.mipmap.img_jingtaijiazai)
                    .interceptor(new DefaInterceptor())
                    .build());

            // Runs after the image loader is configured, so subclass init code can already load
            // images.
            init(appContext);

            delegate = new BaseDelegate() {
            };
        }
    }

}
