/*
 * Common presenter base that provides the api field, which initApi builds from a Retrofit client;
 * absolute URLs in ApiService override this base URL.
 */
package com.ixlavia.oucpro.mvp;

import com.ixlavia.androidbase.mvp.BaseMvpPresenter;
import com.ixlavia.androidbase.network.ApiClient;

/**
 * Presenter基类
 */
public class BasePresenter<V> extends BaseMvpPresenter<V> {

    public ApiService api;

    @Override
    protected void initApi() {
        api = ApiClient.getRetrofit("http://service.example").create(ApiService.class);
    }
}
