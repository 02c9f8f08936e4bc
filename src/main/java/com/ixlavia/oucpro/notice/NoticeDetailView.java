/*
 * Declares the callback a notice-detail screen implements to receive one OucProNoticeDatailBean.
 */
package com.ixlavia.oucpro.notice;

import com.ixlavia.androidbase.mvp.BaseMvpView;
import com.ixlavia.oucpro.bean.OucProNoticeDatailBean;

public interface NoticeDetailView extends BaseMvpView {

    void showNoticeDetail(OucProNoticeDatailBean data);

}
