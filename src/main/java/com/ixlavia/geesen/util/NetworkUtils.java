/*
 * Reports whether an active network exists and is available, asking the system ConnectivityManager
 * on each call.
 */
package com.ixlavia.geesen.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo activeNetworkInfo = getActiveNetworkInfo(context);
        if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
            return false;
        }
        return true;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when no network is active, which isNetworkAvailable treats as unavailable.
        return connectivityManager.getActiveNetworkInfo();
    }
}
