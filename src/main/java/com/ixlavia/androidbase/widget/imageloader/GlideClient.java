/*
 * Hands one image request to Glide, bound to the view's context, with the placeholder shown while
 * loading and the error image shown on failure.
 */
package com.ixlavia.androidbase.widget.imageloader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images with Glide.
 */
public class GlideClient {
    public void loadImage(ImageView view, String url, int placeholderRes, int errorRes) {
        Glide.with(view.getContext()).load(url).placeholder(placeholderRes).error(errorRes).into(view);
    }
}
