package com.gensee.fastsdk.ui.chat.item;

import android.view.LayoutInflater;
import android.view.View;

import com.gensee.adapter.InflatingAdapter;

public class ChatItemImage extends InflatingAdapter {
    /**
     * Neither factory method works here, so a subclass must override both.
     */
    @Override
    protected View createView(LayoutInflater inflater) {
        throw new AbstractMethodError();
    }

    @Override
    protected ViewHolder createHolder(View view) {
        throw new AbstractMethodError();
    }

}
