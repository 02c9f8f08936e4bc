/*
 * Builds a ViewPager of emoticon grid pages from the ExpressionSource given as initArgs, with an
 * optional column count taken from the first extra argument. initViews inflates one grid layout
 * per page, attaches an ExpressionGridAdapter to each and hands the pages to a ViewPagerAdapter.
 * It also registers this holder as the page listener. On each page selection the indicator row is
 * rebuilt with its first two indicators swapped and margins reassigned by position.
 */
package com.gensee.fastsdk.ui.holder;

import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gensee.adapter.ViewPagerAdapter;
import com.gensee.emoticon.EmoticonManager;
import com.gensee.fastsdk.pager.ExpressionGridAdapter;
import com.gensee.fastsdk.util.ResourceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExpressionPagerHolder extends BaseHolder implements ViewPager.OnPageChangeListener {

    private ViewPagerAdapter adapter;
    private int pageCount;//总共需要多少页的数据
    private ViewPager viewPager;
    private GridView gridView;
    private ExpressionGridAdapter gridAdapter;
    private LinearLayout indicatorLayout;
    private List<ImageView> indicators;
    private ExpressionGridAdapter.ExpressionSource expressionSource;
    /**
     * Set only by initExtras, which runs only from BaseHolder's varargs constructor; otherwise it
     * stays 0.
     */
    private int columnCount;

    public ExpressionPagerHolder(View view, Object initArgs) {
        super(view, initArgs);
    }

    /**
     * 设置指示器边距：下标0在右侧留白，其余在左侧留白
     */
    private void setIndicatorMargins(View v, int idx) {
        // 12 dp is converted to pixels for the screen density, for example 24 px at density 2.0,
        // and then halved to 12 px on the side facing the neighbour. The bottom margin of 10 is in
        // raw pixels.
        Resources resources = getContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int dp = 12;
        int px = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        if (idx == 0) {
            p.setMargins(0, 0, px/2, 10);
        } else {
            p.setMargins(px/2, 0, 0, 10);
        }
        v.setLayoutParams(p);
    }

    @Override
    protected void initArgs(Object initArgs) {
        expressionSource = (ExpressionGridAdapter.ExpressionSource) initArgs;
    }

    @Override
    protected void initExtras(Object... initArgsAry) {
        this.columnCount = (Integer) initArgsAry[0];
    }

    @Override
    protected void initViews(Object initArgs) {
        indicators = new ArrayList<ImageView>();
        final List<View> pageViews = new ArrayList<View>();
        View allExpressionView;
        //获取表情总数
        int expressionCount = EmoticonManager.getEmoticons(getContext()).keySet().toArray().length;
        // With one page, the loop takes only the even branch, so the single adapter receives the
        // bounds 0 and 18.
        pageCount = 1;
        indicatorLayout = (LinearLayout) findView(ResourceHelper.getIdId("gs_chatexpressaddimg"));
        //创建Page
        for (int i = 0; i < pageCount; i++) {
            allExpressionView = LayoutInflater.from(getContext()).inflate(ResourceHelper.getLayoutId("gs_chat_gridview_expression_layout"), null);

            // Even pages pass i*18 and (i+1)*18, for example 36 and 54 for page 2.
            if (i%2 == 0) {
                gridAdapter = new ExpressionGridAdapter(getContext(), expressionSource, (i) * 18, (i + 1) * 18);
            } else {
                gridAdapter = new ExpressionGridAdapter(getContext(), expressionSource, 36 - expressionCount, 18);
            }

            gridView = (GridView) allExpressionView.findViewById(ResourceHelper.getIdId("gs_allexpressionGrid"));
            gridView.setAdapter(gridAdapter);
            pageViews.add(allExpressionView);
        }

        // gridView holds the grid of the last page built, so the column count reaches only that
        // page.
        if(columnCount > 0) {
            gridView.setNumColumns(columnCount);
        }

        adapter = new ViewPagerAdapter(pageViews);
        viewPager = (ViewPager) findView(ResourceHelper.getIdId("gs_viewpager"));
        viewPager.setVisibility(View.VISIBLE);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int page, float off, int pos) {

    }

    @Override
    public void onPageSelected(int page) {

        // Swaps the first two indicators, then re-adds each one with margins for its new slot, so
        // the former second indicator gets index 0 and the right-side gap. Collections.swap needs
        // at least two indicators.
        indicatorLayout.removeAllViews();
        Collections.swap(indicators, 0, 1);
        for (int i = 0; i < indicators.size(); i++) {
            setIndicatorMargins(indicators.get(i), i);
            indicatorLayout.addView(indicators.get(i));
        }
    }
}
