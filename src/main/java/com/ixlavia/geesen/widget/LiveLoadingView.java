/*
 * Overlay that shows loading progress and error messages for a live stream through the
 * ILoadingView callbacks, and hides itself once loading completes. Each callback posts its UI
 * change to the view's message queue, so callers off the main thread can use it. A failure with a
 * generic code sets canReload, which lets a tap on the overlay call the registered
 * IReloadListener; onLoadingStart clears it again.
 */
package com.ixlavia.geesen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlavia.androidbase.network.ApiError;
import com.ixlavia.androidbase.widget.ptr.loading.ILoadingView;
import com.ixlavia.androidbase.widget.ptr.loading.IReloadListener;
import com.ixlavia.geesen.R;

public class LiveLoadingView extends RelativeLayout implements ILoadingView {
    private static final String TAG = LiveLoadingView.class.getSimpleName();
    private TextView messageView;
    private ProgressBar progressBar;
    private IReloadListener reloadListener;
    /**
     * True only after a failure that fell into the default branch, and reset by onLoadingStart; it
     * guards the tap-to-reload handler.
     */
    private boolean canReload = false;

    public LiveLoadingView(Context context) {
        super(context);
        initView(context);
    }

    public LiveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates include_live_loading with this view as its parent and attaches it, so the
        // layout's children are added to this view.
        LayoutInflater.from(context).inflate(R.layout.include_live_loading, this, true);
        progressBar = (ProgressBar) findViewById(R.id.live_progress);
        messageView = (TextView) findViewById(R.id.live_loading_msg);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until a listener is set or while reloading is not allowed, so
                // taps during loading or after codes 11 and 16 are ignored.
                if (reloadListener != null && canReload) {
                    reloadListener.reload();
                }
            }
        });
    }

    @Override
    public boolean isVisible() {
        return getVisibility() == View.VISIBLE;
    }

    @Override
    public void onLoadingComplete() {
        post(new Runnable() {
            @Override
            public void run() {
                // Visibility is checked when the runnable runs, not when it is posted, so an
                // overlay that is already hidden is left untouched.
                if (isVisible()) {
                    setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void onLoadingFailure(final ApiError error) {
        post(new Runnable() {
            @Override
            public void run() {
                if (isVisible()) {
                    // Codes 11 and 16 show their own messages and leave reload disabled; any other
                    // code, for example 5, enables reload and shows the generic failure text.
                    switch (error.getCode()) {
                        case 11:
                            messageView.setText(R.string.live_too_eaply);
                            break;
                        case 16:
                            messageView.setText(R.string.live_error_rejoin);
                            break;
                        default:
                            canReload = true;
                            messageView.setText(R.string.live_onfailure);
                    }
                    // INVISIBLE keeps the progress bar's space in the layout, so the message does
                    // not shift.
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void onLoadingStart() {
        // Unlike the other callbacks, visibility is tested before posting: once onLoadingComplete
        // has hidden the overlay, later starts change nothing and canReload keeps its previous
        // value.
        if (isVisible()) {
            post(new Runnable() {
                @Override
                public void run() {
                    canReload = false;
                    progressBar.setVisibility(View.VISIBLE);
                    messageView.setText(R.string.live_onloading);
                }
            });
        }
    }

    @Override
    public void setReloadListener(IReloadListener listener) {
        this.reloadListener = listener;
    }
}
