/*
 * Supplies one page of emoticon cells to a grid. The constructor loads the emoticon map from
 * EmoticonManager, takes its keys in the map's iteration order and copies a window of them,
 * starting at index, into pageKeys. getView inflates the subclass layout, keeps a subclass
 * IconHolder in the view's tag and has it bind the key's drawable. A tap on a cell passes its key
 * and drawable to the listener. Subclasses supply the layout id, the holder and the icon view id.
 */
package com.gensee.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.gensee.emoticon.EmoticonManager;

import java.util.Map;

/**
 * 显示表情的gridview适配器
 */
public abstract class DrawableGridAdapter extends BaseAdapter {
	private Map<String, Drawable> drawables;
	private Object[] keys;
	private Object[] pageKeys;
	private DrawableClickListener callback;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 * @param callback
	 *            回调函数
	 * @param index
	 *            本页第一个表情的索引
	 * @param countsInPage
	 *            一页中的个数，默认值是18
	 */
	public DrawableGridAdapter(Context context,
			DrawableClickListener callback, int index, int countsInPage) {
		drawables = EmoticonManager.getEmoticons(context);
		keys = drawables.keySet().toArray();
		// A page size from 1 to 17 is used as given; 0, negatives and anything from 18 up all give
		// 18 slots, so countsInPage 20 still yields 18 keys. In both branches keys index to index
		// + size − 1 are copied, e.g. index 18 with size 18 takes keys 18 through 35.
		if (countsInPage >= 1 && countsInPage < 18) {
			pageKeys = new Object[countsInPage];
			int keyIndex = index;
			int count = 0;
			while (keyIndex < index + countsInPage) {
				pageKeys[count] = keys[keyIndex];
				keyIndex++;
				count++;
			}

		} else {
			pageKeys = new Object[18];
			int keyIndex = index;
			int count = 0;
			while (keyIndex < index + 18) {
				pageKeys[count] = keys[keyIndex];
				keyIndex++;
				count++;
			}
		}

		this.callback = callback;
	}

	/**
	 * 由子类实现，返回布局文件的id
	 */
	protected abstract int getLayoutId();

	@Override
	public int getCount() {
		return pageKeys.length;
	}

	public Object getItem(int position) {
		return pageKeys[position];
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		IconHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					getLayoutId(), null);
			holder = createHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (IconHolder) convertView.getTag();
		}
		// Binding runs on every call, for new and recycled cells alike, so a reused cell gets this
		// position's key, drawable and a fresh click listener in place of the earlier one.
		holder.bind((String) getItem(position),
				drawables.get(getItem(position)), convertView);
		return convertView;
	}

	/**
	 * 由子类实现，返回具体的holder
	 */
	protected abstract IconHolder createHolder(View parent);

	/**
	 * 展示图像和绑定点击事件的holder（抽象）
	 */
	public abstract class IconHolder {

		private ImageView icon;

		/**
		 * 子类的构造函数需要使用此函数来将View转化为对应的holder
		 * 
		 * @param parent
		 *            包含显示图片的view的布局
		 */
		public IconHolder(View parent) {
			icon = (ImageView) parent.findViewById(getIconId());
		}

		/**
		 * 子类需要实现的方法，返回显示图片的view的id
		 */
		protected abstract int getIconId();

		/**
		 * 用于执行将drawable（表情drawable）对象绑定到icon上，并实现点击事件的操作
		 * 
		 * @param key
		 *            表情的key
		 * @param drawable
		 *            将要绑定的drawable对象
		 */
		public void bind(final String key, final Drawable drawable,
				View convertView) {
			// The drawable becomes the icon's background, not its image source.
			icon.setBackgroundDrawable(drawable);
			convertView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (callback != null) {
						callback.onDrawableClick(key, drawable);
					}
				}
			});

		}
	}

}
