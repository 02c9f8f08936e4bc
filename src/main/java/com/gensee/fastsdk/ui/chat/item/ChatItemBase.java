package com.gensee.fastsdk.ui.chat.item;

import android.view.LayoutInflater;
import android.view.View;

import com.gensee.adapter.InflatingAdapter;

public class ChatItemBase extends InflatingAdapter {


    private long holderId = 0;

    /**
     * Both factory methods throw AbstractMethodError, so every subclass must override createView
     * and createHolder.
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
