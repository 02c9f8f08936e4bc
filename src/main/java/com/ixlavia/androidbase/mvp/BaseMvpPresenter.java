/*
 * Holds the view between attachView and detachView and runs requests through addSubscription,
 * which subscribes on an io thread, delivers on the main thread and keeps each subscription in one
 * CompositeSubscription that detachView unsubscribes before dropping the view.
 */
package com.ixlavia.androidbase.mvp;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter base: holds the view, creates the API through initApi, and runs each request on an
 * io thread with its callback on the main thread until the view is detached.
 */
public class BaseMvpPresenter<V> implements IPresenter {
    public V mvpView;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public BaseMvpPresenter() {
        // This runs inside the constructor, before a subclass's field initialisers, so an override
        // sees those fields still at their defaults.
        initApi();
    }

    protected void initApi() {
    }

    public void attachView(V view) {
        mvpView = view;
    }

    @Override
    public void detachView() {
        subscriptions.clear();
        mvpView = null;
    }

    public <T> void addSubscription(Observable<T> observable, Subscriber<T> callback) {
        subscriptions.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback));
    }
}
