/*
 * Returns the external storage root path when its state is MEDIA_MOUNTED, and otherwise the files
 * directory of BaseApplication's context.
 */
package com.ixlavia.androidbase.utils;

import android.os.Environment;

import com.ixlavia.androidbase.BaseApplication;

/**
 * Where the app keeps its files: the external storage when mounted, else its own files folder.
 */
public class SdCardTool {
    public static String getRootFilePath() {
        // A read-only mount reports a different state, so it falls back to the internal folder.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return BaseApplication.getAppContext().getFilesDir().getAbsolutePath();
    }
}
