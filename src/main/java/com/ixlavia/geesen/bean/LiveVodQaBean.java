/*
 * Same shape as the chat page, but for QAMsg. The fields are fixed at construction, and the
 * message list is returned as the very object passed in.
 */
package com.ixlavia.geesen.bean;

import com.gensee.entity.QAMsg;

import java.util.List;

/**
 * A page of a replay's Q&A history: its index (from 1), its messages, and whether more pages follow.
 */
public class LiveVodQaBean {
    private final int pageIndex;
    private final List<QAMsg> list;
    private final boolean more;

    public LiveVodQaBean(int pageIndex, List<QAMsg> list, boolean more) {
        this.pageIndex = pageIndex;
        this.list = list;
        this.more = more;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public List<QAMsg> getList() {
        return list;
    }

    public boolean isMore() {
        return more;
    }
}
