/*
 * Gives each screen a one-button tip dialog and a single tracked progress dialog.
 */
package com.gensee.fastsdk.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;

/** A screen of the fast SDK: a tip to acknowledge, and a progress dialog. */
public class BaseActivity extends Activity {
    private ProgressDialog progressDialog;

    public void showTip(String msg, String button) {
        new AlertDialog.Builder(this).setMessage(msg).setPositiveButton(button, null).show();
    }

    public void showProgressDialog(int resId) {
        // Closes any progress dialog still showing, so the field never loses track of one that is
        // open.
        dismissProgressDialog();
        progressDialog = ProgressDialog.show(this, null, getString(resId));
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
