/*
 * Gives every RecyclerView item the same top and right offset, read once in pixels from the
 * item_margin dimension.
 */
package com.ixlavia.geesen.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixlavia.geesen.R;

/**
 * Adds the item_margin dimension as top and right spacing around each item.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacingItemDecoration(Context context) {
        // getDimensionPixelSize converts to whole pixels; for example, 8dp on a density-2 screen
        // gives 16.
        spacing = context.getResources().getDimensionPixelSize(R.dimen.item_margin);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // This replaces all four sides set by super, leaving left and bottom at 0.
        outRect.set(0, spacing, spacing, 0);
    }
}
