package com.ixlavia.geesen.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;

import com.ixlavia.geesen.ResourceIds;
import com.gensee.view.GSVideoView;

public class LiveFragment_ViewBinding<T extends LiveFragment> implements Unbinder {
    protected T target;
    private View backIconView;

    public LiveFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Fields are written directly, so they must not be private in LiveFragment.
        target.videoView = b.a(source, ResourceIds.Id.video_view, "field 'videoView'", GSVideoView.class);
        // One lookup serves both the llBackIcon field and the click listener, and the view is kept
        // in backIconView.
        View ll_back_icon = b.a(source, ResourceIds.Id.ll_back_icon, "field 'llBackIcon' and method 'onClick'");
        target.llBackIcon = b.b(ll_back_icon, ResourceIds.Id.ll_back_icon, "field 'llBackIcon'", LinearLayout.class);
        backIconView = ll_back_icon;
        backIconView.setOnClickListener(new a_2() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
        target.rlVideoTitle = b.a(source, ResourceIds.Id.rl_video_title, "field 'rlVideoTitle'", RelativeLayout.class);
        target.rlVideoView = b.a(source, ResourceIds.Id.rl_video_view, "field 'rlVideoView'", RelativeLayout.class);
        target.mTxtTitle = b.a(source, ResourceIds.Id.txt_title, "field 'mTxtTitle'", TextView.class);
    }
}
