/*
 * Shows one piece of course material in a WebView. The WebView is the layout's root and loads the
 * HTML string from the arguments. The WebViewClient catches picture links and sends them to
 * StudyImageActivity under "url"; every other link loads in the WebView itself.
 */
package com.ixlavia.study.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixlavia.androidbase.BaseFragment;
import com.ixlavia.study.R;
import com.ixlavia.study.activitys.StudyImageActivity;

/**
 * One course material: the HTML of argument "strHtml". A tap on a link to a picture opens it in
 * the image viewer.
 */
public class StudyCourseDataItemFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = (WebView) inflater.inflate(R.layout.study_fragment_course_data_item, container, false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.matches("(?i).*\\.(png|jpe?g|gif)")) {
                    // Returning false lets the WebView load the link itself.
                    return false;
                }
                startActivity(new Intent(getContext(), StudyImageActivity.class).putExtra("url", url));
                return true;
            }
        });
        // The arguments must be set and hold "strHtml" before the view is created.
        webView.loadDataWithBaseURL(null, getArguments().getString("strHtml"), "text/html", "utf-8", null);
        return webView;
    }
}
