/*
 * Loads course materials through DataPresenter and shows each record as a tab. The record name
 * becomes the tab title, and the record HTML goes to a StudyCourseDataItemFragment under
 * "strHtml". onCreate binds views and then initView requests the data. When onDataLoaded receives
 * a non-empty list, it builds the titles first and then the fragments, because the pager adapter
 * takes the titles array. A null or empty result leaves the pager without an adapter, and failures
 * only show a toast.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.TabPageIndicator;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.TabPagerAdapter;
import com.ixlavia.study.mvp.coursedata.DataPresenter;
import com.ixlavia.study.mvp.coursedata.DataView;
import com.ixlavia.study.bean.StudyCourseDataBean;
import com.ixlavia.study.util.IndicatorHelper;
import com.ixlavia.study.fragment.StudyCourseDataItemFragment;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class StudyCourseDataActivity extends MvpActivity<DataPresenter> implements DataView {

    @BindView(R.id.indicator)
    TabPageIndicator indicator;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title)
    TextView title;

    private WaitDialog waitDialog;
    /**
     * Same length and order as the loaded list, so titles[i] labels fragments[i].
     */
    private String[] titles;
    /**
     * Cleared at the start of each build so a repeat load does not stack duplicate tabs.
     */
    private ArrayList<Fragment> fragments = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_course_data);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"),0);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Keeps one page on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(1);
        // Only issues the request; the tabs appear later in onDataLoaded.
        mvpPresenter.getCourseData();
        title.setText("课程资料");
    }

    private void extractTitles(List<StudyCourseDataBean> dataList) {
        titles = new String[dataList.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = dataList.get(i).getRECORD_NAME();
        }
    }

    private void showFragments(List<StudyCourseDataBean> dataList) {
        fragments.clear();
        for (int i = 0; i < dataList.size(); i++) {
            Bundle bundle = new Bundle();
            // Each fragment receives its HTML through its arguments bundle rather than a
            // constructor.
            bundle.putString("strHtml", dataList.get(i).getRECORD_HTML());
            StudyCourseDataItemFragment fragment = new StudyCourseDataItemFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        final TabPagerAdapter pagerAdapter = new TabPagerAdapter(
                getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(pagerAdapter);
        // The indicator is attached after the adapter is set so it sees the pages just built.
        indicator.setViewPager(mViewPager);
        setupIndicator();

    }

    private void setupIndicator() {
        // Indicator styling is delegated to IndicatorHelper, after the indicator is attached to
        // the pager.
        new IndicatorHelper().bindIndicator(getContext(), indicator);
    }

    @OnClick(R.id.back_layout)
    public void onClick() {
        finish();
    }

    @Override
    public void onDataLoaded(List<StudyCourseDataBean> dataBeanList) {
        if (dataBeanList != null && dataBeanList.size() > 0) {
            extractTitles(dataBeanList);
            showFragments(dataBeanList);
        }
    }

    @Override
    protected DataPresenter createPresenter() {
        return new DataPresenter(this);
    }

    @Override
    public void showLoading() {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this, R.style.WaitDialog);
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();
    }

    @Override
    public void hideLoading() {
        if (waitDialog != null && waitDialog.isShowing())
            waitDialog.dismiss();
    }

    @Override
    public void getDataFail(String error) {
        // The error text is shown as is, and no retry is offered.
        ToastTool.showToast(error, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("课程资料");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("课程资料");
        MobclickAgent.onPause(this);
    }
}
