/*
 * A RecyclerView decoration that reserves size pixels after each child, below it for VERTICAL and
 * to its right otherwise, and paints that gap with the paint, black until setColor.
 */
package com.ixlavia.androidbase.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lines between the rows of a list (LinearLayoutManager.VERTICAL) or its columns (HORIZONTAL).
 */
public class DividerLine extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final Paint paint = new Paint();
    /**
     * In pixels; it is read when items are laid out, so set it before the list lays out.
     */
    private int size = 1;

    public DividerLine(int orientation) {
        this.orientation = orientation;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than VERTICAL is treated as horizontal.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Fills the gap getItemOffsets left: a child with bottom 200 and size 1 gets a
                // strip from 200 to 201.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}
