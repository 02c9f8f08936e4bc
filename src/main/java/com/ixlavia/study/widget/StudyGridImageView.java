/*
 * Shows the photos added to an answer as square thumbnails in a four-column grid, each added image
 * taking the next cell.
 */
package com.ixlavia.study.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.GridLayout;
import android.widget.ImageView;

/**
 * The photos added to an answer, as thumbnails four to a row.
 */
public class StudyGridImageView extends GridLayout {
    public StudyGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(4);
    }

    public void addImage(Uri uri) {
        // 72dp in pixels; at density 2 that is 144 px, with 144 / 8 = 18 px of margin on the right
        // and bottom.
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams();
        params.width = size;
        params.height = size;
        params.setMargins(0, 0, size / 8, size / 8);
        ImageView image = new ImageView(getContext());
        // Center-crop fills the square even when the photo isn't square.
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageURI(uri);
        addView(image, params);
    }
}
