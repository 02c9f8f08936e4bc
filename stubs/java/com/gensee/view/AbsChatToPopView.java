/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.view;

import android.view.View;

import com.gensee.entity.UserInfo;

import java.util.List;

/**
 * The chat's pop-up of recipients, laid out by the subclass: its layout, list id, width, height and
 * item height dimens, item layout and item title id.
 */
public abstract class AbsChatToPopView {
    /** Told the recipient picked. */
    public interface InterfaceSelarctorName {
    }

    protected AbsChatToPopView(View anchor, InterfaceSelarctorName callback, List<UserInfo> users) {
    }

    protected abstract int getPopChatLayoutId();

    protected abstract int getPopChatLvId();

    protected abstract int getPopChatWidthId();

    protected abstract int getPopChatHeightId();

    protected abstract int getPopChatItemHeightId();

    protected abstract int getPopChatListItemLayoutId();

    protected abstract int getPopChatUserTitleTvId();
}
