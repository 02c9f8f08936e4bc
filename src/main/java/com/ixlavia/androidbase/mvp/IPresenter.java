/*
 * Lets MvpActivity and MvpFragment release any presenter type on destroy, knowing only detachView.
 */
package com.ixlavia.androidbase.mvp;

/**
 * What an MVP screen needs of its presenter: letting go of the view when the screen is destroyed.
 */
public interface IPresenter {
    void detachView();
}
