/*
 * Full-screen image viewer. onCreate inflates the layout, binds the views and then calls
 * showImage, which loads the image at the "url" extra into imgShow; tapping the back image
 * finishes the activity. onResume and onPause report the start and end of the "查看图片" page to Umeng
 * analytics.
 */
package com.ixlavia.study.activitys;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.BaseActivity;
import com.ixlavia.androidbase.ImageLoaderUtil;
import com.ixlavia.study.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 学习平台查看图片类
 */
public class StudyImageActivity extends BaseActivity {

    @BindView(R.id.img_show)
    ImageView imgShow;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;


    String url;

    /**
     * Reads the image address from the "url" extra. With no extras, url keeps its previous value,
     * null on first use, and that is what loadImage receives.
     */
    private void showImage() {

        // ARGB colour: black with alpha 0x70, about 44% opaque, laid behind the top bar.
        rlTop.setBackgroundColor(0x70000000);
        //获取Intent传递的参数
        if (getIntent().getExtras() != null) {
            url = getIntent().getExtras().getString("url");
        }
        ImageLoaderUtil.loadImage(url, imgShow);
    }

    @OnClick(R.id.img_back)
    public void onClick(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_image);

        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout, and before showImage, which uses rlTop and imgShow.
        ButterKnife.bind(this);

        showImage();
    }

    @Override
    public void onPause() {
        super.onPause();
        // This page name must match the one passed to onPageStart, or the page visit is not
        // closed.
        MobclickAgent.onPageEnd("查看图片");
        MobclickAgent.onPause(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("查看图片");
        MobclickAgent.onResume(this);
    }
}
