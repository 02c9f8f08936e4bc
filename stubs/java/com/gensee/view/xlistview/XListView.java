/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The list of the chat and Q&A views: pulled past its top it asks for older rows, past its bottom (when on) for more. */
public class XListView extends ListView {
    private IXListViewListener listener;
    private boolean pullLoad;

    /** Hears the pulls: onRefresh() past the top, onLoadMore() past the bottom. */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoad = enable;
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                   int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        if (listener != null && isTouchEvent && deltaY < 0) {
            listener.onRefresh();
        } else if (listener != null && isTouchEvent && deltaY > 0 && pullLoad) {
            listener.onLoadMore();
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }
}
