package com.ixlavia.geesen.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * Returns false when no network is active or the active one reports itself unavailable.
     */
    public static boolean isNetworkAvailable(Context mContext) {
        NetworkInfo activeNetworkInfo = getActiveNetworkInfo2(mContext);
        if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
            return false;
        }
        return true;
    }

    private static NetworkInfo getActiveNetworkInfo2(Context mContext) {

        ConnectivityManager systemService = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active; isNetworkAvailable handles
        // that case.
        NetworkInfo now=systemService.getActiveNetworkInfo();
        return now;
    }
}
