/*
 * Holds one page of the notice list that NoticeListPresenter hands to
 * NoticeListView.showNoticeList: the bulletin items, their OucProPaginationBean, and the MSG and
 * STATUS strings.
 */
package com.ixlavia.oucpro.bean;

import java.util.List;

public class OucProNoticeBean {
    /**
     * bulletin may be null or empty when no items were assigned; the getter returns the stored
     * reference without copying it.
     */
    private List<OucProBulletinBean> bulletin;
    private String MSG;
    private OucProPaginationBean pagination;
    private String STATUS;

    public List<OucProBulletinBean> getBulletin() {
        return bulletin;
    }

    public String getMSG() {
        return MSG;
    }

    public OucProPaginationBean getPagination() {
        return pagination;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setBulletin(List<OucProBulletinBean> bulletin) {
        this.bulletin = bulletin;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public void setPagination(OucProPaginationBean pagination) {
        this.pagination = pagination;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }
}
