/*
 * Fetches a page of notices for a view: loadNoticeList sends the user id, page index, page size
 * and search value to api.getNoticeList and routes the reply through an ApiCallback to the
 * attached NoticeListView.
 */
package com.ixlavia.oucpro.notice;

import com.ixlavia.androidbase.callback.ApiCallback;
import com.ixlavia.oucpro.mvp.BasePresenter;
import com.ixlavia.oucpro.bean.OucProNoticeBean;

public class NoticeListPresenter extends BasePresenter<NoticeListView> {

    public NoticeListPresenter(NoticeListView view) {
        attachView(view);
    }

    /**
     * All four arguments are strings passed on unchanged; nothing here checks paging bounds or an
     * empty search value.
     */
    public void loadNoticeList(String USERID, String PAGE_INDEX, String PAGE_SIZE, String SEARCH_VALUE) {

        addSubscription(
                api.getNoticeList(USERID, PAGE_INDEX, PAGE_SIZE, SEARCH_VALUE),
                new ApiCallback<OucProNoticeBean>() {

                    @Override
                    public void onStart() {
                        mvpView.showLoading();
                    }

                    @Override
                    public void onSuccess(OucProNoticeBean data) {
                        // A null body skips showNoticeList without calling getDataFail, so the
                        // view sees no change besides the loading indicator.
                        if (data != null) {
                            mvpView.showNoticeList(data);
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
