/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gensee.doc.OnDocViewEventListener;

/**
 * Shows the room's shared documents; a loopback room shares none, so it shows its default image
 * (filling the view, or centred in it) until the document view is closed, in whatever mode it is
 * laid out (portrait, landscape, picture-in-picture). A tap goes to its listener.
 */
public class GSDocViewGx extends FrameLayout {
    private ImageView defImg;

    public GSDocViewGx(Context context) {
        super(context);
    }

    public GSDocViewGx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefImg(Bitmap bitmap, boolean fill) {
        if (defImg == null) {
            defImg = new ImageView(getContext());
            addView(defImg, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        defImg.setScaleType(fill ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
        defImg.setImageBitmap(bitmap);
    }

    public void setOnDocViewClickedListener(final OnDocViewEventListener listener) {
        setOnClickListener(v -> listener.onSingleClicked(this));
    }

    /** Lays documents out for a portrait screen (no document here). */
    public void showPortraitMode() {
    }

    public void showLandscapeMode() {
    }

    public void showPipMode() {
    }

    /** Bounds the textures documents are drawn with (none here). */
    public void setLimitTextureCount(int count) {
    }

    /** Closes the document shown. */
    public void closeDoc() {
        removeAllViews();
        defImg = null;
    }

    /** Lets go of what drawing held; nothing beyond what closeDoc() closed. */
    public void destroy() {
    }

    /** Pauses drawing; nothing is drawn in the background. */
    public void onPause() {
    }

    /** Resumes drawing. */
    public void onResume() {
    }
}
