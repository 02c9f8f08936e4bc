/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.emoticon;

import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The emoticons an EmoticonLoader built: names, and by code their pictures (the animated ones too), paths, face ids, categories; codes by name. */
public class EmoticonStore {
    private static List<String> names;
    private static Map<String, String> paths, categories, codes;
    private static Map<String, Integer> faceIds;
    private static Map<String, Drawable> drawables;
    private static final Map<String, Drawable> ANIMATED = new HashMap<>();

    public static void setNames(List<String> names) {
        EmoticonStore.names = names;
    }

    public static void setPaths(Map<String, String> paths) {
        EmoticonStore.paths = paths;
    }

    public static void setDrawables(LinkedHashMap<String, Drawable> drawables) {
        EmoticonStore.drawables = drawables;
    }

    public static void setFaceIds(Map<String, Integer> faceIds) {
        EmoticonStore.faceIds = faceIds;
    }

    public static void setCategories(Map<String, String> categories) {
        EmoticonStore.categories = categories;
    }

    public static void setCodes(Map<String, String> codes) {
        EmoticonStore.codes = codes;
    }

    /** An animated emoticon's picture, by its code. */
    public static void putDrawable(String code, Drawable drawable) {
        ANIMATED.put(code, drawable);
    }

    /** The pictures by code, in their order; null until loaded. */
    public static Map<String, Drawable> getDrawables() {
        return drawables;
    }
}
