/*
 * Implementations hear of a load's start, then of its completion or its failure with the ApiError;
 * setReloadListener hands them the listener to call.
 */
package com.ixlavia.androidbase.widget.ptr.loading;

import com.ixlavia.androidbase.network.ApiError;

/**
 * A view showing a load under way, its failure (from which it may offer to reload) and its end.
 */
public interface ILoadingView {
    boolean isVisible();

    void onLoadingStart();

    void onLoadingComplete();

    void onLoadingFailure(ApiError error);

    void setReloadListener(IReloadListener listener);
}
