/*
 * A Dialog whose content is set to the wait layout in the constructor; the theme passed in styles
 * it.
 */
package com.ixlavia.androidbase.widget.loading;

import android.app.Dialog;
import android.content.Context;

import com.ixlavia.androidbase.R;

/**
 * A "loading" dialog with a spinner, shown while a request runs.
 */
public class WaitDialog extends Dialog {
    public WaitDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.androidbase_wait_dialog);
    }
}
