/*
 * Shows a short toast through the application context, prefixing the text with the mark at index
 * kind in MARKS.
 */
package com.ixlavia.androidbase.utils;

import android.widget.Toast;

import com.ixlavia.androidbase.BaseApplication;

/**
 * Short toasts; kind 0 is an error, 1 a success and 2 a notice, shown with a mark before the text.
 */
public class ToastTool {
    private static final String[] MARKS = {"✕ ", "✓ ", ""};

    public static void showToast(String msg, int kind) {
        // kind must be 0 to 2; any other value throws ArrayIndexOutOfBoundsException.
        Toast.makeText(BaseApplication.getAppContext(), MARKS[kind] + msg, Toast.LENGTH_SHORT).show();
    }
}
