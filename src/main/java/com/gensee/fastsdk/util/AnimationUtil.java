/*
 * Runs 300 ms translate animations that slide a view in or out across one edge, and the distance
 * is the view's current width or height. The slide-out methods, and slideInFromTop when its flag
 * is true, set the view GONE when the animation ends. A TranslateAnimation only moves the drawing,
 * so without that step the view would snap back into place. Before layout, width and height are 0,
 * and then the view does not move.
 */
package com.gensee.fastsdk.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 动画帮助类
 */
public class AnimationUtil {
	/**
	 * 布局从右边进屏幕
	 * 
	 * @param view
	 */
	public static void slideInFromRight(View view) {
		// Starts one full width to the right and ends at the layout position: a 720 px wide view
		// starts 720 px right.
		TranslateAnimation animation = new TranslateAnimation(view.getWidth(),
				0, 0, 0);
		animation.setDuration(300);
		view.startAnimation(animation);
	}

	/**
	 * 布局从上方进屏幕动画
	 * 
	 * @param view
	 * @param showCircle
	 *            为true时动画结束后隐藏布局
	 */
	public static void slideInFromTop(final View view, boolean showCircle) {
		// A negative height starts the view just above its own top edge.
		TranslateAnimation animation = new TranslateAnimation(0, 0, -view.getHeight(),
				0);
		animation.setDuration(300);
		// When true, the view reaches its place and is then hidden, so it slides in and
		// disappears.
		if (showCircle) {
			animation.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationStart(Animation animation) {
				}

				public void onAnimationRepeat(Animation animation) {
				}

				public void onAnimationEnd(Animation animation) {
					view.setVisibility(View.GONE);
				}
			});
		}
		view.startAnimation(animation);
	}

	/**
	 * 动画从当前位置移动到右边消失
	 * 
	 * @param view
	 */
	public static void slideOutToRight(final View view) {
		// Ends one width to the right, and GONE at the end keeps it from reappearing at its layout
		// position.
		TranslateAnimation animation = new TranslateAnimation(0, view.getWidth(),
				0, 0);
		animation.setDuration(300);
		animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				view.setVisibility(View.GONE);
			}
		});
		view.startAnimation(animation);
	}

	/**
	 * 显示从顶部弹出布局
	 * 
	 * @param view
	 */
	public static void showFromTop(View view) {
		// Passes false, so the view stays visible after it slides in.
		slideInFromTop(view, false);
	}

	/**
	 * 隐藏布局上移出屏幕
	 * 
	 * @param view
	 */
	public static void slideOutToTop(final View view) {
		// Moves up by its own height, so the view ends just above its starting top edge before it
		// is hidden.
		TranslateAnimation animation = new TranslateAnimation(0, 0, 0,
				-view.getHeight());
		animation.setDuration(300);
		animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				view.setVisibility(View.GONE);
			}
		});
		view.startAnimation(animation);
	}

	/**
	 * 隐藏布局下移出屏幕
	 * 
	 * @param view
	 */
	public static void slideOutToBottom(final View view) {
		// Moves down by its own height, then hides the view as the other slide-out methods do.
		TranslateAnimation animation = new TranslateAnimation(0, 0, 0,
				view.getHeight());
		animation.setDuration(300);
		animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				view.setVisibility(View.GONE);
			}
		});
		view.startAnimation(animation);
	}

	/**
	 * 布局从屏幕以下滑入
	 * 
	 * @param view
	 */
	public static void slideInFromBottom(final View view) {
		// Starts one height below its position and, with no listener, stays visible after.
		TranslateAnimation animation = new TranslateAnimation(0, 0, view.getHeight(),
				0);
		animation.setDuration(300);
		view.startAnimation(animation);
	}
}
