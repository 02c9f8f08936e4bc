/*
 * Shows system messages as a scrolling line in a tip bar that slides down from above. The bar
 * hides itself when AutoScrollTextView reports that the scroll is finished. initViews colors both
 * the system bar and the QA bar and registers the holder as the scroll listener. showMessage posts
 * its view changes through the holder's post queue.
 */
package com.gensee.fastsdk.ui.holder;

import android.app.Activity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gensee.fastsdk.ui.view.AutoScrollTextView;
import com.gensee.fastsdk.ui.view.QaScrollTextView;
import com.gensee.fastsdk.util.ResourceHelper;

/**
 * @hidden
 */

public class SystemMessageHolder extends BaseHolder implements AutoScrollTextView.AutoScrollListener {
    private LinearLayout sysTipLayout;
    private AutoScrollTextView sysContentView;
    private LinearLayout qaTipLayout;
    private QaScrollTextView qaContentView;

    public SystemMessageHolder(View rootView, Object args) {
        super(rootView, args);
    }

    @Override
    protected void initArgs(Object args) {
    }

    /***
     * 系统消息的展示
     * @param content
     */
    public void showMessage(final String content) {
        // Each call restarts the scroll with the new text; the bar is made visible only if it was
        // not already.
        post(new Runnable() {
            @Override
            public void run() {
                if (sysTipLayout.getVisibility() != View.VISIBLE) {
                    sysTipLayout.setVisibility(View.VISIBLE);
                }
                // The context must be an Activity, because its WindowManager is passed to the
                // scroll view.
                sysContentView.setScrollText(((Activity) getContext()).getWindowManager(), content, getContext().getResources().getColor(ResourceHelper.getColorId("msg_content")));
                slideIn(sysTipLayout);
            }
        });
    }

    private void slideIn(View v) {
        // Starts the bar one full height above its place and moves it down to 0 over 1000 ms. The
        // offset uses the view's height at the moment of the call.
        TranslateAnimation animation = new TranslateAnimation(0, 0, -v.getHeight(), 0);
        animation.setDuration(1000);
        v.setAnimation(animation);
        animation.startNow();
    }

    @Override
    public void onScrollFinished() {
        sysTipLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initViews(Object args) {
        sysTipLayout = (LinearLayout) findView(ResourceHelper.getIdId("sys_msg_tip_ly"));
        sysTipLayout.setBackground(getContext().getResources().getDrawable(ResourceHelper.getColorId("msg_tip_bg")));
        sysContentView = (AutoScrollTextView) findView(ResourceHelper.getIdId("sys_msg_content_tv"));
        sysContentView.setTextColor(getContext().getResources().getColor(ResourceHelper.getColorId("msg_content")));
        sysContentView.setOnAutoScrollTextViewListener(this);
        // Primes the scroll view with empty text before any message arrives.
        sysContentView.setScrollText(((Activity) getContext()).getWindowManager(), "", getContext().getResources().getColor(ResourceHelper.getColorId("msg_content")));


        // The QA bar only gets its colors here; nothing else in this holder writes to it.
        qaTipLayout = (LinearLayout) findView(ResourceHelper.getIdId("qa_msg_tip_ly"));
        qaTipLayout.setBackground(getContext().getResources().getDrawable(ResourceHelper.getColorId("msg_tip_bg")));
        qaContentView = (QaScrollTextView) findView(ResourceHelper.getIdId("qa_msg_content_tv"));
        qaContentView.setTextColor(getContext().getResources().getColor(ResourceHelper.getColorId("msg_content")));

        ((TextView)findView(ResourceHelper.getIdId("msg_top_tip_tv"))).setTextColor(getContext().getResources().getColor(ResourceHelper.getColorId("msg_other")));
        findView(ResourceHelper.getIdId("iv_msg_tip_line")).setBackgroundResource(ResourceHelper.getDrawableId("msg_tip_bg"));
        findView(ResourceHelper.getIdId("iv_sys_msg_tip_line")).setBackgroundResource(ResourceHelper.getDrawableId("msg_tip_bg"));
    }

    @Override
    public void onClick(View v) {

    }
}
