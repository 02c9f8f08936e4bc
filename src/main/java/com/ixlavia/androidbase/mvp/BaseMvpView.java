/*
 * Methods a presenter calls on its view to show request progress and failures.
 */
package com.ixlavia.androidbase.mvp;

/**
 * Callbacks every MVP view offers its presenter around a request.
 */
public interface BaseMvpView {
    void showLoading();

    void hideLoading();

    void getDataFail(String msg);
}
