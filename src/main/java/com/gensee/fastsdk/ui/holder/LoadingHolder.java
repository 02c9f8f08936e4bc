/*
 * Switches a screen between a loading overlay and a content view passed in as initArgs. setVisible
 * toggles the overlay against the content. showLoading and showNetworkError open the overlay and
 * choose which of its two children, the progress bar or the network-error view, is shown.
 */
package com.gensee.fastsdk.ui.holder;

import android.view.View;

import com.gensee.fastsdk.util.ResourceHelper;

public class LoadingHolder extends BaseHolder {

    protected View loadView;  //加载视图
    protected View progressView;
    protected View networkErrorView; //网络连接错误
    protected View progressBar; //进度条
    private View contentView;

    public LoadingHolder(View view, Object initArgs) {
        super(view, initArgs);
    }

    @Override
    protected void initArgs(Object initArgs) {

    }

    @Override
    protected void initViews(Object initArgs) {
        // 加载view
        loadView= findView(ResourceHelper.getIdId("linLoadView"));
        progressView = findView(ResourceHelper.getIdId("linLoadPro"));
        // 进度条
        progressBar = findView(ResourceHelper.getIdId("lyProgressBar"));
        // 网络连接错误
        networkErrorView = findView(ResourceHelper.getIdId("linLoadNetDisconnected"));
        // Must be non-null, because every visibility change touches contentView.
        contentView = (View)initArgs;
    }

    @Override
    public void setVisible(boolean visible) {
        // Showing the overlay leaves its progress and error children as they were; the show
        // methods set them afterwards.
        if (visible) {
            if (loadView.getVisibility() != View.VISIBLE) {
                loadView.setVisibility(View.VISIBLE);
            }
            contentView.setVisibility(View.GONE);
        } else {
            if (View.GONE != loadView.getVisibility()) {
                loadView.setVisibility(View.GONE);
            }

            if (View.GONE != networkErrorView.getVisibility()) {
                networkErrorView.setVisibility(View.GONE);
            }

            if (View.GONE != progressBar.getVisibility()) {
                progressBar.setVisibility(View.GONE);
            }
            contentView.setVisibility(View.VISIBLE);
        }
    }

    public void showNetworkError() {
        setVisible(true);
        progressBar .setVisibility(View.GONE);
        networkErrorView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }


    public void showLoading() {
        setVisible(true);
        progressBar.setVisibility(View.VISIBLE);
        networkErrorView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {

    }
}
