/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.gensee.emoticon.EmoticonManager;

/** Shows a chat message's rich text with its emoticons drawn. */
public class MyTextViewEx extends TextView {
    public MyTextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The rich text, with the span on its leading prefix (the sender part). */
    public void setRichContent(String rich, String prefix, ForegroundColorSpan span) {
        SpannableString text = new SpannableString(EmoticonManager.richToSpanned(getContext(), rich, 0, null, null));
        text.setSpan(span, 0, Math.min(prefix.length(), text.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }
}
