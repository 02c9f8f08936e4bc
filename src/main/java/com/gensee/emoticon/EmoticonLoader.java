/*
 * Builds the shared emoticon tables in EmoticonStore from items a subclass supplies. initialize
 * sets the drawable scale from the display density, stores the subclass's names, then walks the
 * items. Resource-backed items resolve their text and drawable from resource ids. Stream-backed
 * items are decoded, and a GIF becomes an AnimatedGifDrawable whose first frame serves as the
 * still image. Every table is keyed by the emoticon text, and the codes table maps each item's
 * name string back to that text.
 */
package com.gensee.emoticon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class EmoticonLoader {

    /**
     * The intrinsic width and height must be positive, because Bitmap.createBitmap rejects a zero
     * or negative size.
     */
    private static Bitmap drawableToBitmap(Context context, Drawable drawable) {
        // 取 drawable 的长宽
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();

        // 取 drawable 的颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        // 建立对应 bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        // 建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        // 把 drawable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }

    public String resolveText(Context ctx, int resId) {
        return ctx.getString(resId);
    }

    /**
     * Subclass hook: a non-null result is stored in EmoticonStore and returned as is, unscaled,
     * instead of decoding the GIF stream.
     */
    protected Drawable loadDefaultDrawable(Context ctx, String text, int drawableId) {
        return null;
    }

    private Drawable decodeDrawable(Context ctx, String text, InputStream is) {
        Drawable drawable;
        // The first and last characters are dropped before the check, so "[smile.gif]" counts as a
        // GIF; text shorter than two characters makes substring throw.
        if (text.substring(1, text.length() - 1).endsWith(".gif")) {
            drawable = loadDefaultDrawable(ctx, text, 0);
            if (null == drawable) {
                AnimatedGifDrawable gif = new AnimatedGifDrawable(ctx,
                        is);
                // The animated drawable goes into the store, while the caller gets a scaled copy
                // of frame 0 as the still image.
                EmoticonStore.putDrawable(text, gif);
                drawable = gif.getFrame(0);
                drawable = scaleDrawable(ctx, drawable);
            } else {
                EmoticonStore.putDrawable(text, drawable);
            }
        } else {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(is);
            bitmapDrawable.setTargetDensity(ctx.getResources().getDisplayMetrics());
            bitmapDrawable.setBounds(0, 0, bitmapDrawable.getMinimumWidth(),
                    bitmapDrawable.getMinimumHeight());
            drawable = scaleDrawable(ctx, bitmapDrawable);
            // The bitmap drawable has already read the stream, so it can be closed here.
            GifDecoder.closeStream(is);
        }

        return drawable;
    }

    protected abstract void addNames(Context ctx, List<String> names);

    protected abstract void addItems(List<EmoticonItem> items);

    protected abstract void addExtraItems(List<EmoticonItem> items);

    private List<EmoticonItem> collectItems() {
        // Regular items come before extra items, which fixes the iteration order of the
        // LinkedHashMaps built from them; 36 is only the starting capacity.
        List<EmoticonItem> items = new ArrayList<EmoticonItem>(36);
        addItems(items);
        addExtraItems(items);
        return items;
    }

    protected void initialize(Context ctx) {
        // This must run before buildMaps, because scaleDrawable and AnimatedGifDrawable read this
        // factor while items are decoded.
        AnimatedGifDrawable.ptToPxScale = ctx
                .getResources().getDisplayMetrics().density;
        loadNames(ctx);
        buildMaps(ctx);
    }

    private void loadNames(Context ctx) {
        ArrayList<String> names = new ArrayList<String>();
        addNames(ctx, names);
        EmoticonStore.setNames(names);
    }

    private static Drawable scaleDrawable(Context ctx, Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap bitmap = drawableToBitmap(ctx, drawable);
        Matrix matrix = new Matrix();
        // Example: a 24x24 drawable with a density of 2.0 becomes a 48x48 bitmap, with filtering
        // turned on when it is scaled.
        matrix.postScale((float) AnimatedGifDrawable.ptToPxScale,
                (float) AnimatedGifDrawable.ptToPxScale);
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        Drawable scaled = new BitmapDrawable(ctx.getResources(), scaledBitmap);
        scaled.setBounds(0, 0, scaled.getIntrinsicWidth(),
                scaled.getMinimumHeight());
        // createBitmap can return the source itself when nothing changes, so the source is
        // recycled only when a new bitmap was made.
        if (scaledBitmap != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    private Drawable loadResourceDrawable(Context ctx, String text,
                                          int drawableId) {
        Drawable drawable = ctx.getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        return drawable;
    }

    private void buildMaps(Context ctx) {
        List<EmoticonItem> items = collectItems();
        int capacity = items.size();
        HashMap<String, String> paths = new HashMap<String, String>(capacity);
        LinkedHashMap<String, Integer> faceIds = new LinkedHashMap<String, Integer>(
                capacity);
        HashMap<String, String> categories = new HashMap<String, String>(
                capacity);
        LinkedHashMap<String, Drawable> drawables = new LinkedHashMap<String, Drawable>(
                capacity);
        HashMap<String, String> codes = new HashMap<String, String>(capacity);
        // An item whose text repeats an earlier one overwrites that entry in every map, and
        // faceIds only receives resource-backed items.
        for (EmoticonItem item : items) {
            String text;
            Drawable drawable;
            String path;
            if (item.stream == null) {
                text = resolveText(ctx, item.textResId);
                drawable = loadResourceDrawable(ctx, text, item.drawableResId);
                faceIds.put(text, item.drawableResId);
                path = resolveText(ctx, item.nameResId);
            } else {
                text = item.code;
                drawable = decodeDrawable(ctx, text, item.stream);
                path = item.path;
            }
            //text就是个code
            paths.put(text, path);
            drawables.put(text, drawable);
            categories.put(text, item.category);
            // nameResId is resolved for both kinds of item, so stream items must still carry a
            // valid name resource.
            codes.put(ctx.getString(item.nameResId), text);

        }
        items.clear();
        EmoticonStore.setPaths(paths);
        EmoticonStore.setDrawables(drawables);
        EmoticonStore.setFaceIds(faceIds);
        EmoticonStore.setCategories(categories);
        EmoticonStore.setCodes(codes);
    }

    /**
     * As a non-static inner class, each item is created through an EmoticonLoader instance; a null
     * stream sends the item down the resource branch of buildMaps.
     */
    public class EmoticonItem {
        private int textResId;
        private int drawableResId;
        private int nameResId;
        private String category;

        private InputStream stream;
        private String code;
        private String path;

        public EmoticonItem(int textResId, int nameResId, int drawableResId,
                            String category) {
            this.textResId = textResId;
            this.drawableResId = drawableResId;
            this.nameResId = nameResId;
            this.category = category;
        }

        /** An emoticon read from a stream (a GIF when its code, brackets left out, ends with ".gif"). */
        public EmoticonItem(String code, int nameResId, InputStream stream, String path, String category) {
            // The text and drawable resource ids stay zero, and buildMaps skips them as long as
            // the stream passed in is non-null.
            this(0, nameResId, 0, category);
            this.code = code;
            this.stream = stream;
            this.path = path;
        }
    }
}
