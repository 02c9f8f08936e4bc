/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.emoticon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * The emoticons: 40 keys in a fixed order ("[微笑]" ...), each with its image (here a plain coloured
 * face, the SDK's pictures not being had), and the texts they are drawn in.
 */
public class d {
    private static final String[] NAMES = {"微笑", "大笑", "鼓掌", "赞", "握手", "玫瑰", "爱心", "再见", "疑问", "惊讶",
            "难过", "流泪", "生气", "害羞", "得意", "调皮", "酷", "睡觉", "晕", "汗", "抓狂", "吐", "偷笑", "可爱", "白眼",
            "傲慢", "饥饿", "困", "惊恐", "憨笑", "大兵", "奋斗", "咒骂", "嘘", "衰", "敲打", "拥抱", "强", "弱", "胜利"};
    private static Map<String, Drawable> images;

    /** The emoticons by key, in their order. */
    public static Map<String, Drawable> a(Context context) {
        if (images == null) {
            images = new LinkedHashMap<>();
            int size = (int) (22 * context.getResources().getDisplayMetrics().density);
            for (int i = 0; i < NAMES.length; i++) {
                GradientDrawable face = new GradientDrawable();
                face.setShape(GradientDrawable.OVAL);
                face.setColor(0xff000000 | (0x3f5ab7 * (i + 1) & 0xffffff));
                face.setSize(size, size);
                images.put("[" + NAMES[i] + "]", face);
            }
        }
        return images;
    }

    /** Plain text with its emoticon keys drawn as their images. */
    public static CharSequence a(String text, Context context) {
        return drawn(new SpannableStringBuilder(text), context);
    }

    /** Rich text (HTML) with its emoticon keys drawn as their images; the size, map and vector are not needed here. */
    public static CharSequence a(Context context, String rich, int size, Map map, Vector<Drawable> drawables) {
        return drawn(new SpannableStringBuilder(Html.fromHtml(rich)), context);
    }

    private static CharSequence drawn(SpannableStringBuilder text, Context context) {
        for (Map.Entry<String, Drawable> emoticon : a(context).entrySet()) {
            String key = emoticon.getKey();
            for (int at = text.toString().indexOf(key); at >= 0; at = text.toString().indexOf(key, at + key.length())) {
                Drawable image = emoticon.getValue().getConstantState().newDrawable();
                image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
                text.setSpan(new ImageSpan(image), at, at + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }
}
