/*
 * TextView that shows chat messages with emoticons: setRichText passes the string to
 * EmoticonManager.richToSpanned and displays the spanned text it returns.
 */
package com.ixlavia.geesen.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.gensee.emoticon.EmoticonManager;

import java.util.HashMap;
import java.util.Vector;

public class MyTextViewEx extends TextView {

    public MyTextViewEx(Context context) {
        // Both shorter constructors chain to the three-argument one, passing null attributes and
        // style 0.
        this(context, null);
    }

    public MyTextViewEx(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTextViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void applyRichText(String str) {
        // A fresh empty HashMap and Vector are created for each call rather than shared between
        // messages.
        CharSequence html = EmoticonManager.richToSpanned(getContext(),
                str, 0, new HashMap(),
                new Vector<Drawable>());
        setText(html);
    }

    public void setRichText(String chatMsg) {
        applyRichText(chatMsg);
    }

}
