/*
 * Base list adapter that reuses rows through a holder kept in each view's tag. getView builds a
 * row with createView and createHolder only when no recycled view is given; otherwise it takes the
 * holder back from the tag. Either way it then calls bind with the position. notifyData replaces
 * the list that getCount and getItem read and asks the list to redraw.
 */
package com.gensee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 将布局的inflating，view的查找通过Holder模式简化，可快速实现列表的适配器
 */
public abstract class InflatingAdapter extends BaseAdapter {
	protected Context context;
	/**
	 * Starts empty so getCount gives 0 before notifyData; the list passed to notifyData is kept by
	 * reference, not copied.
	 */
	protected List<?> items = new ArrayList<>();

	public InflatingAdapter(Context context) {
		this.context = context;
	}

	public InflatingAdapter() {
	}

	/** Shows these items. */
	public void notifyData(List<?> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 根据具体视图进行inflating（在创建不同的视图时可能用到不同的layout）
	 */
	protected abstract View createView(LayoutInflater inflater);

	/**
	 * 创建和视图对应的子类Holder
	 */
	protected abstract ViewHolder createHolder(View layout);

	/**
	 * Holder的抽象管理类
	 */
	public abstract class ViewHolder {
		
		protected ViewHolder() {
		}

		/**
		 * 将列表中的视图和数据绑定，可根据position等来设置需要的动态效果
		 */
		public abstract void bind(int position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = createView(LayoutInflater.from(parent.getContext()));
			holder = createHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.bind(position);
		return convertView;
	}

}
