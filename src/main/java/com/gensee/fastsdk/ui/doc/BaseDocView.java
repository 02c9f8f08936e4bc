/*
 * Base holder for a document view. initViews caches the view's starting layout params in its tag,
 * finds the GSDocViewGx, puts it in portrait mode, listens for its events and sets the annotation
 * pointer and pen drawables. Subclasses supply layout reset and playback pause and resume, and
 * receive an IndexCallback through setController.
 */
package com.gensee.fastsdk.ui.doc;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.gensee.doc.OnDocViewEventListener;
import com.gensee.fastsdk.ui.holder.BaseHolder;
import com.gensee.fastsdk.ui.holder.IndexCallback;
import com.gensee.fastsdk.util.ResourceHelper;
import com.gensee.pdu.AnnotationPointer;
import com.gensee.pdu.PenTool;
import com.gensee.view.GSDocViewGx;

import java.util.Calendar;

public abstract class BaseDocView extends BaseHolder implements OnDocViewEventListener {
    protected GSDocViewGx docView;
    private RelativeLayout.LayoutParams layoutParams;
    protected IndexCallback controller;

    public long createdTime = Calendar.getInstance().getTimeInMillis();
    public final int cacheLimit = 500;

    /**
     * Returns the field once initViews has filled it, or else the params cached in the tag. Either
     * way the result is the starting layout, not the params applyLayoutParams sets later.
     */
    public RelativeLayout.LayoutParams getLayoutParams() {
        if (layoutParams == null) {
            layoutParams = (RelativeLayout.LayoutParams) view.getTag();
        }
        return layoutParams;
    }

    public void applyLayoutParams(RelativeLayout.LayoutParams layoutParams) {
        view.setLayoutParams(layoutParams);
    }

    public void setController(IndexCallback controller) {
        this.controller = controller;
    }

    public abstract void resetLayout();

    public abstract void pausePlayback();

    public abstract void resumePlayback();

    @Override
    protected void initViews(Object args) {
        layoutParams = (RelativeLayout.LayoutParams) this.view.getLayoutParams();
        // cache initial layout params
        this.view.setTag(layoutParams);
        // The layout must contain a GSDocViewGx with id docView, or the cast throws.
        docView = (GSDocViewGx) findView(ResourceHelper.getIdId("docView"));
        docView.showPortraitMode();
        docView.setOnDocViewClickedListener(this);
        docView.setLimitTextureCount(1700);
        docView.setBackgroundColor(getContext().getResources().getColor(ResourceHelper.getColorId("doc_default_bg")));
        // These setters are static, so every document view shares whichever drawables were set
        // last. Each cast requires the resource to load as a BitmapDrawable.
        AnnotationPointer.setPointerDrawable((BitmapDrawable) getContext().getResources().getDrawable(ResourceHelper.getDrawableId("anno_pointer")));
        AnnotationPointer.setCrossPointerDrawable((BitmapDrawable) getContext().getResources().getDrawable(ResourceHelper.getDrawableId("anno_pointer_cross")));
        PenTool.setPenDrawable((BitmapDrawable) getContext().getResources().getDrawable(ResourceHelper.getDrawableId("freepen_ex")));

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
    }

    public void handlePageChange(int index) {

    }


    public BaseDocView(View view, Object arg) {
        super(view, arg);
    }


}
