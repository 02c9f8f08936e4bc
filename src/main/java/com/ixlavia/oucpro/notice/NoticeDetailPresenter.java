/*
 * Fetches one bulletin's detail for a view: loadNoticeDetail passes the api request to
 * addSubscription, together with a callback that drives the view's loading indicator and delivers
 * either the detail or an error message.
 */
package com.ixlavia.oucpro.notice;

import com.ixlavia.androidbase.callback.ApiCallback;
import com.ixlavia.oucpro.mvp.BasePresenter;
import com.ixlavia.oucpro.bean.OucProNoticeDatailBean;

public class NoticeDetailPresenter extends BasePresenter<NoticeDetailView> {

    /**
     * The view is attached here, before any load, because every callback writes to mvpView.
     */
    public NoticeDetailPresenter(NoticeDetailView view) {
        attachView(view);
    }

    public void loadNoticeDetail(String BULLETINID, String USERID) {

        addSubscription(
                api.getBulletinDetail(BULLETINID, USERID),
                new ApiCallback<OucProNoticeDatailBean>() {

                    @Override
                    public void onStart() {
                        mvpView.showLoading();
                    }

                    @Override
                    public void onSuccess(OucProNoticeDatailBean data) {
                        // A null body is dropped: the view gets neither the detail nor an error,
                        // and only onFinish hides the loading indicator.
                        if (data != null) {
                            mvpView.showNoticeDetail(data);
                        }
                    }

                    @Override
                    public void onFailure(String str) {
                        mvpView.getDataFail(str);
                    }

                    @Override
                    public void onFinish() {
                        mvpView.hideLoading();
                    }
                }
        );
    }

}
