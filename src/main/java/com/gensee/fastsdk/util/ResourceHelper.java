/*
 * Looks up Android resource ids by name in the app's own package, using the Resources and package
 * name that init captures. Color and drawable lookups read LiveManager's skin type to prefer a
 * _day variant and cache each result in one shared map. The other lookups call getIdentifier every
 * time. init must run before any static lookup, since all of them read the fields it sets.
 */
package com.gensee.fastsdk.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.gensee.fastsdk.core.LiveManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 按资源名查找资源 id
 *
 */

public class ResourceHelper {
    private static Resources resources = null;
    private static String packageName = null;
    private static ResourceHelper instance = null;

    //资源索引缓存
    private static Map<String, Integer> resIdCache = new HashMap<>();

    public static ResourceHelper getInstance() {
        if (instance == null) {
            synchronized (ResourceHelper.class) {
                if (instance == null) {
                    instance = new ResourceHelper();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // A null context is ignored and keeps the earlier values. Otherwise resources and package
        // are refreshed and the cache is emptied so ids are looked up again.
        if (null == context)
            return;

        resources = context.getResources();
        packageName = context.getPackageName();
        resIdCache.clear();
    }

    public static int getStringId(String resName) {
        // Uncached: each call asks Resources again, and 0 means no resource of that name and type.
        return resources.getIdentifier(resName, "string", packageName);
    }

    //皮肤类型为 1 时优先查找带 _day 后缀的资源
    public static int getColorId(String resName) {
        // Null or empty names return 0 with no lookup. With skin type 1, "title" first tries
        // "title_day" and falls back to "title" when that gives 0. For other skins the first
        // lookup gets an empty name, and the plain name is used whenever it returns 0.
        int resId = 0;
        if (!TextUtils.isEmpty(resName)) {
            Integer cacheId = resIdCache.get(resName);

            if (cacheId != null) {
                resId = cacheId.intValue();
            } else {
                String tempResName = LiveManager.getInstance().getSkinType() == 1 ? resName + "_day" : "";
                resId = resources.getIdentifier(tempResName, "color", packageName);
                if (resId == 0) {
                    resId = resources.getIdentifier(resName, "color", packageName);
                }
                // Every result is cached, 0 included, under the plain name alone. A missing color
                // is not searched for again, and the skin type at the first lookup fixes the id
                // until init clears the cache.
                resIdCache.put(resName, Integer.valueOf(resId));
            }
        }
        return resId;
    }

    //皮肤类型为 1 时优先查找带 _day 后缀的资源
    public static int getDrawableId(String resName) {
        // Cached under "drawable/" plus the name, apart from getColorId's ids for the same name.
        int resId = 0;
        if (TextUtils.isEmpty(resName)) {
            return resId;
        }
        Integer cacheId = resIdCache.get("drawable/" + resName);

        if (cacheId != null) {
            resId = cacheId.intValue();
        } else {
            // Same order as getColorId: the _day name under skin type 1, then the plain name when
            // that returns 0; a 0 result is cached too.
            String tempResName = LiveManager.getInstance().getSkinType() == 1 ? resName + "_day" : "";
            resId = resources.getIdentifier(tempResName, "drawable", packageName);
            if (resId == 0) {
                resId = resources.getIdentifier(resName, "drawable", packageName);
            }
            resIdCache.put("drawable/" + resName, Integer.valueOf(resId));
        }
        return resId;
    }

    public static int getIdId(String resName) {
        return resources.getIdentifier(resName, "id", packageName);
    }

    public static int getDimenId(String resName) {
        return resources.getIdentifier(resName, "dimen", packageName);
    }

    public static int getStyleId(String resName) {
        return resources.getIdentifier(resName, "style", packageName);
    }

    /**
     * 获取动画资源
     *
     * @param resName 资源名
     */
    public static int getAnimId(String resName) {
        return resources.getIdentifier(resName, "anim", packageName);
    }

    /**
     * 布局
     */
    public static int getLayoutId(String resName) {
        return resources.getIdentifier(resName, "layout", packageName);
    }
}
