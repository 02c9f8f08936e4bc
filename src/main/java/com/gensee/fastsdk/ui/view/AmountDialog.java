/*
 * Builds the reward amount dialog: build calls the private constructor, which drops the title,
 * inflates gs_amount_dialog and hands its root and the dialog to a new AmountInputHolder.
 */
package com.gensee.fastsdk.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.gensee.fastsdk.ui.holder.AmountInputHolder;
import com.gensee.fastsdk.util.ResourceHelper;

/** The reward's custom amount: a dialog with the amount input (AmountInputHolder). */
public class AmountDialog extends Dialog {
    private AmountDialog(Context context) {
        super(context);
        // Android requires window features to be requested before setContentView, so this must
        // stay first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = LayoutInflater.from(context).inflate(ResourceHelper.getLayoutId("gs_amount_dialog"), null);
        setContentView(root);
        new AmountInputHolder(root, this);
    }

    public static class AmountDialogBuilder {
        private final Context context;

        public AmountDialogBuilder(Context context) {
            this.context = context;
        }

        public AmountDialog build() {
            return new AmountDialog(context);
        }
    }
}
