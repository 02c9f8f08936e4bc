/*
 * Stores and reports a soft keyboard height and shows or hides the keyboard. getKeyboardHeight
 * starts from a 300 dp default and prefers a positive height saved in default shared preferences;
 * saveKeyboardHeight writes both the preferences and the static cache.
 */
package com.ixlavia.geesen.util;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    private static final String DEF_KEYBOARDHEIGHT = "DEF_KEYBOARDHEIGHT";
    /**
     * -1 marks that the 300 dp default has not been computed yet in this process.
     */
    private static int cachedHeight = -1;

    public static int getKeyboardHeight(Context context) {
        if (cachedHeight < 0) {
            cachedHeight = dpToPx(context, 300);
        }

        int h = PreferenceManager.getDefaultSharedPreferences(context).getInt(DEF_KEYBOARDHEIGHT, 0);
        // Stored values of 0 or less are ignored, so the default or last cached value stands.
        if (h > 0 && cachedHeight != h) {
            cachedHeight = h;
        }

        return cachedHeight;
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round: density 1.5 and 3 dp give 4.5 + 0.5 = 5 px.
        return (int) (density * dp + 0.5f);
    }

    public static void saveKeyboardHeight(Context context, int height) {
        if (cachedHeight != height) {
            // commit writes synchronously; nothing is written when the height equals the cached
            // value.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(DEF_KEYBOARDHEIGHT, height).commit();
            cachedHeight = height;
        }
    }

    public static void hideKeyboard(View view) {
        if (view != null && view.getWindowToken() != null) {
            try {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void showKeyboard(EditText edit) {
        if (edit != null) {
            edit.setFocusable(true);
            edit.setFocusableInTouchMode(true);
            edit.requestFocus();
            InputMethodManager im = (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            im.showSoftInput(edit, 0);
        }
    }
}
