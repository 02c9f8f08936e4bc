/*
 * Builds one clickable TextView tab per adapter page inside a horizontally scrolling row.
 * setViewPager must come first: it creates the tabs and registers for page changes, and
 * onPageSelected then restyles the tabs and scrolls the selected one to the centre. The colour and
 * size setters store a field and call update or invalidate, and onDraw paints an underline across
 * the row plus a thicker line under the current tab.
 */
package com.ixlavia.androidbase.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page of a ViewPager, titled by the adapter's page titles. A tap opens its
 * page; the current tab is marked by its colour and a line under it.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    /** How tabs share the width: spread over it with equal weights, or each as wide as its text. */
    public enum IndicatorMode {
        MODE_WEIGHT_NOEXPAND_SAME, MODE_NOWEIGHT_NOEXPAND_SAME
    }

    /**
     * One TextView per page, in page order, so child i is the tab of page i; update and onDraw
     * rely on that.
     */
    private final LinearLayout tabs;
    private final Paint paint = new Paint();
    private ViewPager pager;
    private IndicatorMode mode = IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME;
    private int indicatorColor = 0xff3392ff;
    private int underlineColor = 0xffdddddd;
    private int textColor = 0xff666666;
    private int textColorSelected = 0xff3392ff;
    private float textSize;

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab row to the scroll view's width so weighted tabs can share it.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; this turns it on so the lines get drawn.
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        pager.addOnPageChangeListener(this);
        // Rebuilds every tab, so call this again after the adapter's page count or titles change.
        tabs.removeAllViews();
        // 12 dp of side padding in pixels, e.g. 36 at density 3.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // A final copy so each click listener keeps its own page index.
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Changing the page fires onPageSelected, which restyles the tabs and scrolls
                    // the row.
                    pager.setCurrentItem(page);
                }
            });
            tabs.addView(tab);
        }
        update();
    }

    public void setIndicatorMode(IndicatorMode mode) {
        this.mode = mode;
        update();
    }

    /** A divider between tabs is not drawn, so the colour goes unused. */
    public void setDividerColor(int color) {
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setUnderlineColor(int color) {
        underlineColor = color;
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        update();
    }

    public void setTextColorSelected(int color) {
        textColorSelected = color;
        update();
    }

    /** In pixels. */
    public void setTextSize(float px) {
        textSize = px;
        update();
    }

    /**
     * Re-applies every tab's style from the fields, taking page 0 as current before a pager is
     * set; setting new layout params also requests a layout.
     */
    private void update() {
        int current = pager == null ? 0 : pager.getCurrentItem();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setTextColor(i == current ? textColorSelected : textColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // Weighted tabs get width 0 and weight 1 so the row splits evenly: four tabs in a
            // 1080-pixel row get 270 each.
            tab.setLayoutParams(mode == IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 2 dp in pixels: the underline is half of it thick and the current-tab line all of it,
        // both along the bottom edge.
        float line = 2 * getResources().getDisplayMetrics().density;
        paint.setColor(underlineColor);
        canvas.drawRect(0, getHeight() - line / 2, tabs.getWidth(), getHeight(), paint);
        // getChildAt gives null for an index outside the tabs, so with no tabs no marker is drawn.
        View tab = pager == null ? null : tabs.getChildAt(pager.getCurrentItem());
        if (tab != null) {
            paint.setColor(indicatorColor);
            canvas.drawRect(tab.getLeft(), getHeight() - line, tab.getRight(), getHeight(), paint);
        }
    }

    @Override
    public void onPageSelected(int position) {
        update();
        View tab = tabs.getChildAt(position);
        if (tab != null) {
            // Centres the selected tab: in a 1080-pixel view a 200-pixel tab at left 1500 scrolls
            // to 1500 - 440 = 1060; targets past either end are clamped.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
