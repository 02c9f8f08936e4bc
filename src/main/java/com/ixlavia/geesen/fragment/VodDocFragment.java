/*
 * Hosts the document view of a recorded session's player inside the voc_content layout. addDocView
 * runs from onActivityCreated, builds a GSDocViewGx and hands it to the player held by
 * MediaPlayerHolder. removeDocView closes that view and detaches it from the player. Both do
 * nothing while the holder has no player. Pause and resume are forwarded to the doc view, and
 * onDetach releases it.
 */
package com.ixlavia.geesen.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ixlavia.geesen.R;
import com.ixlavia.geesen.util.BitmapUtils;
import com.ixlavia.geesen.util.LogUtils;
import com.ixlavia.geesen.widget.MediaPlayerHolder;
import com.gensee.view.GSDocViewGx;

/**
 * @des 直播回放文档显示区域
 */
public class VodDocFragment extends VodBaseFragment {
    private static final String TAG = VodDocFragment.class.getSimpleName();
    private GSDocViewGx docView;
    private ViewGroup contentLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.live_fragment_vod_doc;
    }

    @Override
    protected void initView(View rootView) {
        contentLayout = (ViewGroup) rootView.findViewById(R.id.voc_content);
    }

    /**
     * Nothing is lazy-loaded here; the doc view is built from onActivityCreated instead.
     */
    @Override
    protected void loadData() {

    }

    public void addDocView() {
        if (MediaPlayerHolder.getInstance().getPlayer() == null) {
            return;
        }
        // Any earlier doc view is dropped so the layout holds only the new one.
        if (contentLayout != null && contentLayout.getChildCount() > 0) {
            contentLayout.removeAllViews();
        }
        if (getActivity() != null) {
            docView = new GSDocViewGx(getActivity());
            docView.setBackgroundColor(Color.parseColor("#2F3030"));
            // The new view is not laid out yet: the placeholder takes the size of the layout it fills.
            Bitmap placeholder = BitmapUtils.captureView(getActivity(), contentLayout.getWidth(), contentLayout.getHeight());
            if (placeholder != null) {
                docView.setDefImg(placeholder, false);
            }
            contentLayout.addView(docView);
            MediaPlayerHolder.getInstance().getPlayer().setGSDocViewGx(docView);
        }
    }

    public void removeDocView() {
        if (MediaPlayerHolder.getInstance().getPlayer() == null) {
            return;
        }
        if (contentLayout != null && contentLayout.getChildCount() > 0) {
            if (docView != null) {
                // The doc view is closed and destroyed before it leaves the layout, and the player
                // is detached from the doc view even when none was present.
                docView.closeDoc();
                docView.destroy();
            }
            contentLayout.removeAllViews();
            docView = null;
        }
        MediaPlayerHolder.getInstance().getPlayer().setGSDocViewGx(null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        addDocView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        LogUtils.logError("doc onDetach");
        // Errors while releasing are caught and printed, so super.onDetach still runs.
        try {
            if (docView != null) {
                docView.closeDoc();
                docView.destroy();
                docView.removeAllViews();
                docView = null;
            }
            if (contentLayout != null) {
                contentLayout.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The doc view follows the fragment's pause and resume only while one exists.
        if (docView != null) {
            docView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (docView != null) {
            docView.onResume();
        }
    }
}
