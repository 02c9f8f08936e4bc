/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.emoticon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The emoticons: 40 codes in a fixed order (strings gs_emoticon_1..40: "[微笑]" ...), loaded once by
 * an EmoticonLoader into the EmoticonStore, each with its picture (the SDK's pictures not being
 * had: a plain face, drawable gs_emoticon_face, in a colour of its own; the last an animated GIF,
 * raw gs_emoticon_victory), and the texts they are drawn in.
 */
public class EmoticonManager {
    private static final int COUNT = 40;

    /** The emoticons by code, in their order. */
    public static Map<String, Drawable> getEmoticons(Context context) {
        if (EmoticonStore.getDrawables() == null) {
            new Loader(context).initialize(context);
            int i = 0;
            for (Drawable face : EmoticonStore.getDrawables().values()) {
                if (face instanceof GradientDrawable) {
                    ((GradientDrawable) face.mutate()).setColor(0xff000000 | (0x3f5ab7 * ++i & 0xffffff));
                }
            }
        }
        return EmoticonStore.getDrawables();
    }

    /** Plain text with its emoticon codes drawn as their pictures. */
    public static CharSequence toSpanned(String text, Context context) {
        return drawn(new SpannableStringBuilder(text), context);
    }

    /** Rich text (HTML) with its emoticon codes drawn as their pictures; the size, map and vector are not needed here. */
    public static CharSequence richToSpanned(Context context, String rich, int size, Map map, Vector<Drawable> drawables) {
        return drawn(new SpannableStringBuilder(Html.fromHtml(rich)), context);
    }

    private static CharSequence drawn(SpannableStringBuilder text, Context context) {
        for (Map.Entry<String, Drawable> emoticon : getEmoticons(context).entrySet()) {
            String key = emoticon.getKey();
            for (int at = text.toString().indexOf(key); at >= 0; at = text.toString().indexOf(key, at + key.length())) {
                Drawable image = emoticon.getValue().getConstantState().newDrawable();
                image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
                text.setSpan(new ImageSpan(image), at, at + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }

    private static class Loader extends EmoticonLoader {
        private final Context context;

        Loader(Context context) {
            this.context = context;
        }

        private int code(int i) {
            return context.getResources().getIdentifier("gs_emoticon_" + i, "string", context.getPackageName());
        }

        @Override
        protected void addNames(Context ctx, List<String> names) {
            for (int i = 1; i <= COUNT; i++) {
                names.add(ctx.getString(code(i)));
            }
        }

        @Override
        protected void addItems(List<EmoticonItem> items) {
            int face = context.getResources().getIdentifier("gs_emoticon_face", "drawable", context.getPackageName());
            for (int i = 1; i < COUNT; i++) {
                items.add(new EmoticonItem(code(i), code(i), face, "face"));
            }
        }

        @Override
        protected void addExtraItems(List<EmoticonItem> items) {
            int gif = context.getResources().getIdentifier("gs_emoticon_victory", "raw", context.getPackageName());
            try (InputStream in = context.getResources().openRawResource(gif)) {
                byte[] bytes = new byte[in.available()];
                new DataInputStream(in).readFully(bytes);
                items.add(new EmoticonItem(context.getString(code(COUNT)), code(COUNT), new ByteArrayInputStream(bytes), "gs_emoticon_victory.gif", "gif"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
