/*
 * Popup menu built from the gs_more_popup layout and opened as a focusable drop-down. The
 * constructor wires the video, line and diagnose items to this class, and each showBelow refreshes
 * the video item from the stored KEY_VIDEO_CLOSED flag. A tap always dismisses the popup, then
 * goes to the listener's video toggle, the hosting LiveActivity's line panel, or the listener's
 * diagnosis request.
 */
package com.gensee.fastsdk.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gensee.fastsdk.core.LiveManager;
import com.gensee.fastsdk.prompt.PromptInfo;
import com.gensee.fastsdk.ui.LiveActivity;
import com.gensee.fastsdk.util.PrefsStore;
import com.gensee.fastsdk.util.ResourceHelper;

import java.util.List;

/**
 * The "more" menu of the top bar: close (or open again) the video, when the room lets it, choose
 * the server line, and upload the diagnosis log. The documents handed in are those the room shares; the loopback room
 * shares none.
 */
public class MorePopup extends PopupWindow implements View.OnClickListener {
    private final MorePopupListener listener;
    private final TextView closeVideo;

    public interface MorePopupListener {
        void onVideoToggle(View anchor);

        void onDiagnoseRequested();

        void onEmptyShown();
    }

    public MorePopup(Context context, MorePopupListener listener, List<PromptInfo> docs) {
        super(LayoutInflater.from(context).inflate(ResourceHelper.getLayoutId("gs_more_popup"), null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.listener = listener;
        closeVideo = (TextView) getContentView().findViewById(ResourceHelper.getIdId("gs_more_video_tv"));
        closeVideo.setOnClickListener(this);
        getContentView().findViewById(ResourceHelper.getIdId("gs_more_diagnose_tv")).setOnClickListener(this);
        View lines = getContentView().findViewById(ResourceHelper.getIdId("gs_more_idc_tv"));
        lines.setOnClickListener(this);
        // Decided once here; showBelow does not check the line setting again.
        lines.setVisibility(LiveManager.getInstance().isShowNetSwitch() ? View.VISIBLE : View.GONE);
    }

    /** Below the anchor; the video item (when asked for and the room lets it) selected while the video is closed. */
    public void showBelow(View anchor, boolean withVideo) {
        // Read on every show, so a change stored elsewhere appears the next time the menu opens.
        boolean closed = PrefsStore.getInstance().getBoolean("KEY_VIDEO_CLOSED");
        closeVideo.setVisibility(withVideo && LiveManager.getInstance().isShowCloseVideo() ? View.VISIBLE : View.GONE);
        closeVideo.setSelected(closed);
        // The item names the action to take: open when the video is closed, close otherwise.
        closeVideo.setText(ResourceHelper.getStringId(closed ? "gs_video_open" : "gs_video_close"));
        showAsDropDown(anchor);
    }

    @Override
    public void onClick(View v) {
        // Dismissed before routing. The line item's branch casts the view's context to
        // LiveActivity, which holds only when the popup was built with one, since the items carry
        // the context the layout was inflated with.
        dismiss();
        if (v == closeVideo) {
            listener.onVideoToggle(v);
        } else if (v.getId() == ResourceHelper.getIdId("gs_more_idc_tv")) {
            ((LiveActivity) v.getContext()).showIdcPanel();
        } else {
            listener.onDiagnoseRequested();
        }
    }
}
