/*
 * Maps RxJava Subscriber events onto request callbacks: onStart to onBegin, each onNext to
 * onSuccess, and a failure to onFailure with a message picked by the Throwable's class, checking
 * HttpException first, then IOException, then anything else.
 */
package com.ixlavia.androidbase.callback;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Request callback: onBegin when the request starts (on the calling thread), then onSuccess or
 * onFailure with a readable message, then onFinish.
 */
public abstract class ApiCallback<T> extends Subscriber<T> {

    public void onBegin() {
    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(String msg);

    public abstract void onFinish();

    @Override
    public void onStart() {
        onBegin();
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            onFailure("服务器错误（" + ((HttpException) e).code() + "）");
        } else if (e instanceof IOException) {
            onFailure("网络连接失败，请检查网络");
        } else {
            onFailure("数据解析失败");
        }
        // A stream ends with either onError or onCompleted, not both, so onFinish runs once.
        onFinish();
    }

    @Override
    public void onCompleted() {
        onFinish();
    }
}
