/*
 * Base class for the live presenters. initApi builds the Retrofit service into api, and
 * LiveCallback maps the start, failure and end of each request onto the view, leaving onSuccess to
 * each request.
 */
package com.ixlavia.geesen.mvp;

import com.ixlavia.androidbase.callback.ApiCallback;
import com.ixlavia.androidbase.mvp.BaseMvpPresenter;
import com.ixlavia.androidbase.mvp.BaseMvpView;
import com.ixlavia.androidbase.network.ApiClient;

/**
 * Presenter基类（直播）: attaches its view, and shows the loading state around each request and the
 * message of a failure on the view.
 */
public class LiveBasePresenter<V extends BaseMvpView> extends BaseMvpPresenter<V> {
    protected LiveApiService api;

    public LiveBasePresenter(V view) {
        attachView(view);
    }

    @Override
    protected void initApi() {
        api = ApiClient.getRetrofit("http://live.example").create(LiveApiService.class);
    }

    /**
     * An inner class rather than a static one, so each callback reaches this presenter's mvpView;
     * subclasses supply only onSuccess.
     */
    protected abstract class LiveCallback<T> extends ApiCallback<T> {
        @Override
        public void onBegin() {
            mvpView.showLoading();
        }

        @Override
        public void onFailure(String msg) {
            mvpView.getDataFail(msg);
        }

        @Override
        public void onFinish() {
            mvpView.hideLoading();
        }
    }
}
