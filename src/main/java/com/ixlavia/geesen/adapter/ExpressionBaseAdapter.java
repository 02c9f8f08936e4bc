/*
 * Grid adapter for a window of emoticons. The constructor loads the name-to-drawable map from
 * EmoticonManager, snapshots its keys and copies a slice starting at start into visibleKeys.
 * getCount, getItem and getView all read that slice, and getView looks the drawable up in the map
 * again by key. Subclasses supply the cell layout and the holder, whose bind shows the drawable
 * and reports clicks with both key and drawable.
 */
package com.ixlavia.geesen.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.gensee.adapter.DrawableClickListener;
import com.gensee.emoticon.EmoticonManager;

import java.util.Map;

public abstract class ExpressionBaseAdapter extends BaseAdapter {
    private DrawableClickListener listener;
    private Map<String, Drawable> emojiDrawables;
    private Object[] keys;
    private Object[] visibleKeys;

    public ExpressionBaseAdapter(Context context, DrawableClickListener listener, int start, int count) {
        emojiDrawables = EmoticonManager.getEmoticons(context);
        // start indexes into this array, so which keys show depends on the map's keySet
        // iteration order.
        keys = emojiDrawables.keySet().toArray();
        // Shows count keys from start; falls back to 36 keys when count is out of range
        if (count < 1 || count >= 36) {
            // For example, count 0 and count 40 both produce 36 slots filled from keys[start]
            // onward.
            visibleKeys = new Object[36];
            // Copies keys[start] to keys[start + 35]. start + 36 must not exceed keys.length
            // or the copy throws ArrayIndexOutOfBoundsException.
            for (int i = start, index = 0; i < start + 36; i++, index++) {
                visibleKeys[index] = keys[i];
            }
        } else {
            // As in the other branch, start + count must not exceed keys.length.
            visibleKeys = new Object[count];
            // For example, start 36 and count 20 copy keys 36 to 55.
            for (int i = start, index = 0; i < start + count; i++, index++) {
                visibleKeys[index] = keys[i];
            }
        }
        this.listener = listener;
    }

    protected abstract int getLayoutId();

    protected abstract ExpressionHolder createViewHolder(View convertView);

    @Override
    public int getCount() {
        return visibleKeys.length;
    }

    @Override
    public Object getItem(int position) {
        return visibleKeys[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExpressionHolder expressionHolder;
        // A new cell is inflated and its holder is stored as the tag. Recycled cells reuse the
        // tagged holder, so the icon lookup by id happens once per cell.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), null);
            expressionHolder = createViewHolder(convertView);
            convertView.setTag(expressionHolder);
        } else {
            expressionHolder = (ExpressionHolder) convertView.getTag();
        }
        // The cast holds because the keys come from the keySet of a Map<String, Drawable>.
        expressionHolder.bind((String) getItem(position), emojiDrawables.get(getItem(position)), convertView);
        return convertView;
    }

    protected abstract class ExpressionHolder {
        private ImageView icon;

        public ExpressionHolder(View convertView) {
            // getIconId is abstract and is called during construction, so implementations should
            // return a constant id.
            icon = (ImageView) convertView.findViewById(getIconId());
        }

        protected abstract int getIconId();

        public void bind(final String key, final Drawable value, View convertView) {

            icon.setBackgroundDrawable(value);
            // The listener is replaced on every bind, so a recycled cell reports the key and
            // drawable it currently shows. A null listener makes clicks do nothing.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onDrawableClick(key, value);
                    }
                }
            });

        }

    }

}
