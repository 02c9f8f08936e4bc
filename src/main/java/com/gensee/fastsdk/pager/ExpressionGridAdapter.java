/*
 * Feeds a grid with a slice of the emoticons from EmoticonManager. Each cell is an ImageView whose
 * tap reports the emoticon's key and drawable to the ExpressionSource. The slice is fixed at
 * construction, so one adapter per page can be built by passing consecutive from and to ranges.
 */
package com.gensee.fastsdk.pager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.gensee.emoticon.EmoticonManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A grid of the emoticons from one to another (of their order); a tap gives the emoticon's key and picture to the source. */
public class ExpressionGridAdapter extends BaseAdapter {
    private final ExpressionSource source;
    private final List<Map.Entry<String, Drawable>> emoticons;

    public interface ExpressionSource {
        void onExpressionSelected(String name, Drawable drawable);
    }

    public ExpressionGridAdapter(Context context, ExpressionSource source, int from, int to) {
        this.source = source;
        List<Map.Entry<String, Drawable>> all = new ArrayList<>(EmoticonManager.getEmoticons(context).entrySet());
        // Bounds are clamped: a from below 0 becomes 0, and a to past the end becomes the size.
        // For example, 30 emoticons with from 20 and to 40 give entries 20 to 29. If from still
        // exceeds the clamped to, subList throws.
        emoticons = all.subList(Math.max(0, from), Math.min(all.size(), to));
    }

    @Override
    public int getCount() {
        return emoticons.size();
    }

    @Override
    public Object getItem(int position) {
        return emoticons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is. Its drawable, description and click listener are all
        // replaced below, so no stale emoticon stays on it.
        ImageView image = convertView == null ? new ImageView(parent.getContext()) : (ImageView) convertView;
        final Map.Entry<String, Drawable> emoticon = emoticons.get(position);
        image.setImageDrawable(emoticon.getValue());
        image.setContentDescription(emoticon.getKey());
        image.setOnClickListener(v -> source.onExpressionSelected(emoticon.getKey(), emoticon.getValue()));
        return image;
    }
}
