/*
 * Keeps its own list of chat messages, filled by setItems, and its count and items come from that
 * list rather than from the one notifyData sets in the base class.
 */
package com.gensee.adapter;

import android.content.Context;

import com.gensee.chat.msgqueue.TimedChatMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 适合于有列表内容的适配器
 */
public abstract class ItemListAdapter extends InflatingAdapter {
	private List<TimedChatMsg> items;
	public ItemListener listener;

	public interface ItemListener {
	}

	public void setListener(ItemListener listener) {
		this.listener = listener;
	}

	public ItemListAdapter(Context context) {
		super(context);
		items = new ArrayList<TimedChatMsg>();
	}

	public void setItems(List<TimedChatMsg> items) {
		// The same list is cleared and refilled, so later changes to the caller's list do not show
		// here.
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
}
