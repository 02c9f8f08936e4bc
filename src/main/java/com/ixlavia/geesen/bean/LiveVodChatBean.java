/*
 * An immutable page value: the constructor sets the index, the messages and the more flag once.
 * getList returns the list object it was given, so any change a holder makes to that list shows
 * through.
 */
package com.ixlavia.geesen.bean;

import com.gensee.entity.ChatMsg;

import java.util.List;

/**
 * A page of a replay's chat history: its index (from 1), its messages, and whether more pages follow.
 */
public class LiveVodChatBean {
    private final int pageIndex;
    private final List<ChatMsg> list;
    private final boolean more;

    public LiveVodChatBean(int pageIndex, List<ChatMsg> list, boolean more) {
        this.pageIndex = pageIndex;
        this.list = list;
        this.more = more;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public List<ChatMsg> getList() {
        return list;
    }

    public boolean isMore() {
        return more;
    }
}
