/*
 * Declares the callback a notice list screen implements to receive one page.
 */
package com.ixlavia.oucpro.notice;

import com.ixlavia.androidbase.mvp.BaseMvpView;
import com.ixlavia.oucpro.bean.OucProNoticeBean;

public interface NoticeListView extends BaseMvpView {

    void showNoticeList(OucProNoticeBean data);

}
