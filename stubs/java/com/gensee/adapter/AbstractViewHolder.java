/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.adapter;

import android.view.View;

/** A holder of a row's views, found by their names. */
public abstract class AbstractViewHolder {
    protected final View rootView;

    public AbstractViewHolder(View rootView) {
        this.rootView = rootView;
    }

    protected View find(String idName) {
        return rootView.findViewById(rootView.getResources().getIdentifier(idName, "id", rootView.getContext().getPackageName()));
    }
}
