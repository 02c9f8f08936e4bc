/*
 * Empty view for UpdatePresenter, which only needs the base loading and error callbacks.
 */
package com.ixlavia.oucpro.mvp.update;

import com.ixlavia.androidbase.mvp.BaseMvpView;

public interface UpdateView extends BaseMvpView {
}
