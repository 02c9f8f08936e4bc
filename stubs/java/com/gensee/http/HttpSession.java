/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.InputStream;

/** The SDK's HTTP session: available while the device has a network; the answers of its requests. */
public class HttpSession {
    private final Context context;

    public HttpSession(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isAvailable() {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public interface StreamCallback {
        void onStream(InputStream in);

        void onError(int code, String msg);
    }

    public interface RequestCallback {
        void onResult(String result);

        void onError(int code, String msg);
    }
}
