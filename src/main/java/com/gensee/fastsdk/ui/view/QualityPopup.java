/*
 * Two-item focusable popup from gs_quality_popup. The selection is fixed when the popup is built,
 * so it shows the value passed then; any tap dismisses it and reports whether the auto item was
 * the one tapped.
 */
package com.gensee.fastsdk.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.gensee.fastsdk.util.ResourceHelper;

/** The video quality menu: automatic (the normal rate) or smooth (the low rate), the current one selected. */
public class QualityPopup extends PopupWindow implements View.OnClickListener {
    private final QualityPopupListener listener;
    private final View autoItem;

    public interface QualityPopupListener {
        void onQualitySelected(boolean autoQuality);
    }

    public QualityPopup(Context context, QualityPopupListener listener, boolean auto) {
        super(LayoutInflater.from(context).inflate(ResourceHelper.getLayoutId("gs_quality_popup"), null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.listener = listener;
        autoItem = getContentView().findViewById(ResourceHelper.getIdId("gs_quality_auto_tv"));
        View lowItem = getContentView().findViewById(ResourceHelper.getIdId("gs_quality_low_tv"));
        // Exactly one item is marked, from the auto flag.
        autoItem.setSelected(auto);
        lowItem.setSelected(!auto);
        autoItem.setOnClickListener(this);
        lowItem.setOnClickListener(this);
    }

    public void showBelow(View anchor) {
        showAsDropDown(anchor);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Only the two items have this listener, so anything other than the auto item is the low
        // item and reports false.
        listener.onQualitySelected(v == autoItem);
    }
}
