/*
 * Shows a toast whose view is replaced by a centred TextView with the given background and a left
 * icon; showTip is the same call.
 */
package com.gensee.fastsdk.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/** Short notices over the live room: a text on a background, with an icon for a prompt. */
public class Dialogs {
    public static void showTip(Context context, String text, boolean brief, int background, int icon) {
        showPrompt(context, text, brief, background, icon);
    }

    public static void showPrompt(Context context, String text, boolean brief, int background, int icon) {
        // Brief picks the short toast length, otherwise the long one.
        Toast toast = Toast.makeText(context, text, brief ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        TextView view = new TextView(context);
        view.setText(text);
        view.setBackgroundResource(background);
        // An icon of 0 leaves the left side without a drawable.
        view.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        view.setGravity(Gravity.CENTER);
        toast.setView(view);
        toast.show();
    }
}
