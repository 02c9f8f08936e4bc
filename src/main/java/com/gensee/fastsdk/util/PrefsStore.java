/*
 * Wraps one private SharedPreferences file named gensee_fast_sdk behind a singleton. getInstance
 * returns null until init creates it. Reads fall back to fixed defaults, and each write is
 * committed before returning.
 */
package com.gensee.fastsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

    private static PrefsStore instance;

    private SharedPreferences prefs;

    private PrefsStore(Context ctx) {
        prefs = ctx.getSharedPreferences("gensee_fast_sdk", Context.MODE_PRIVATE);
    }

    public static PrefsStore getInstance() {
        return instance;
    }

    public static void init(Context context) {
        // Only the first call builds the store; later calls, even with another context, keep it.
        synchronized (PrefsStore.class) {
            if (instance == null) {
                instance = new PrefsStore(context);
            }
        }
    }

    public int getInt(String key) {
        // Returns -1 for a missing key, so a stored -1 cannot be told apart from no value.
        return prefs.getInt(key, -1);
    }

    public int getIntOrDefault(String key, int defVal) {
        return prefs.getInt(key, defVal);
    }

    public String getString(String key, String defVal) {
        return prefs.getString(key, defVal);
    }

    public void putBoolean(String key, boolean val) {
        // commit writes to disk before returning, blocking the caller; its success result is
        // dropped.
        prefs.edit().putBoolean(key, val).commit();
    }

    public void putInt(String key, int val) {
        prefs.edit().putInt(key, val).commit();
    }

    public void putString(String key, String val) {
        prefs.edit().putString(key, val).commit();
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }
}
