/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.emoticon;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.Map;

/** The emoticons under their readable name (the obfuscated d). */
public class EmoticonManager {
    public static Map<String, Drawable> getEmoticons(Context context) {
        return d.a(context);
    }
}
