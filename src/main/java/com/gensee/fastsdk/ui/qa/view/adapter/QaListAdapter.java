package com.gensee.fastsdk.ui.qa.view.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.gensee.adapter.InflatingAdapter;

/**
 * Rows inflate through createView and createHolder. Both throw here, so a subclass must supply
 * them.
 */
public class QaListAdapter extends InflatingAdapter {
    private AdapterListener listener;

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    protected View createView(LayoutInflater inflater) {
        throw new AbstractMethodError();
    }

    protected InflatingAdapter.ViewHolder createHolder(View view) {
        throw new AbstractMethodError();
    }

    /**
     * Has no methods; setListener only stores it.
     */
    public interface AdapterListener {
    }
}
