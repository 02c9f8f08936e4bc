/*
 * Static get and put helpers over a single private SharedPreferences file named by NAME; each call
 * looks the file up again through the given context.
 */
package com.ixlavia.androidbase.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared preferences, in one file.
 */
public class PreferencesUtils {
    private static final String NAME = "ixlavia_preferences";

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context ctx, String key) {
        // A missing key gives null.
        return prefs(ctx).getString(key, null);
    }

    public static void putString(Context ctx, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // already sees the new value.
        prefs(ctx).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context ctx, String key, boolean defaultValue) {
        return prefs(ctx).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context ctx, String key, boolean value) {
        prefs(ctx).edit().putBoolean(key, value).apply();
    }

    public static void clearData(Context ctx) {
        prefs(ctx).edit().clear().apply();
    }
}
