/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.view;

import android.view.View;

import com.gensee.entity.UserInfo;

import java.util.List;

/**
 * The chat's pop-up of recipients, laid out by the subclass: its layout, list id, width, height and
 * item height dimens, item layout and item title id.
 */
public abstract class a_2 {
    /** Told the recipient picked. */
    public interface a_3 {
    }

    protected a_2(View anchor, a_3 callback, List<UserInfo> users) {
    }

    protected abstract int a();

    protected abstract int b();

    protected abstract int c();

    protected abstract int d();

    protected abstract int e();

    protected abstract int f();

    protected abstract int g();
}
