/* Stand-in for GSYVideoPlayer (not served here): only the members this app calls, written from its callers. */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/** The standard player the app's players extend; the subclass supplies the layout through getLayoutId(). */
public abstract class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {

    /**
     * Abstract here, unlike StandardGSYVideoPlayer, which is concrete and brings a standard layout
     * of its own.
     */
    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
