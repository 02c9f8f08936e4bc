/*
 * Shows the teacher Q&A screen as four tabs in a ViewPager. Each tab is a
 * StudySolveQuestionItemFragment that is told which question category to show through an "fType"
 * argument from 1 to 4. onCreate binds the views, colours the status bar, loads StudyDataManager
 * data and then builds the tabs. The right icon clears that shared data and opens the add-question
 * screen. Resume and pause report the page to Umeng analytics under one page name.
 */
package com.ixlavia.study.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.BaseActivity;
import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.androidbase.widget.TabPageIndicator;
import com.ixlavia.androidbase.widget.autofittext.AutofitTextView;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.TabPagerAdapter;
import com.ixlavia.study.util.StudyDataManager;
import com.ixlavia.study.util.IndicatorHelper;
import com.ixlavia.study.fragment.StudySolveQuestionItemFragment;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 教师答疑列表界面
 */

public class StudySolveQuestionActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.rightIcon)
    IconTextView rightIcon;
    @BindView(R.id.title)
    AutofitTextView title;
    @BindView(R.id.tabsCourseData)
    TabPageIndicator indicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Filled once by initData in tab order and handed to the adapter, so fragments.get(i) always
     * pairs with titles[i].
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /*答疑类型*/
    private int fragmentType=1;

    /**
    *@describe 初始化界面
    */
    private void initData() {
        backLayout.setVisibility(View.VISIBLE);
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setText("C");
        title.setText("教师答疑");

        // The tab count is fixed at four. The if-chain below covers only indices 0 to 3, so a
        // larger array would get a null title and repeat the previous fragmentType.
        String[] titles = new String[4];

        for (int i = 0; i < titles.length; i++) {

            Bundle bundle=new Bundle();
            //此处根据教师答疑页顶部标题来调整fragment显示数据类型
           if(i==0){
               titles[i] = "已解答";
               fragmentType=1;
           }else if(i==1){
               titles[i] = "未解答";
               fragmentType=2;
           }else if(i==2){
               titles[i] = "我的答疑";
               fragmentType=3;
           }else if(i==3){
               titles[i] = "常见问题";
               fragmentType=4;
           }
            // Each fragment gets its own Bundle; for example, tab 1 ("未解答") receives fType 2.
            bundle.putInt("fType",fragmentType);
            StudySolveQuestionItemFragment fragment = new StudySolveQuestionItemFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);

        }

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);

        viewpager.setAdapter(tabPagerAdapter);

        indicator.setViewPager(viewpager);
        // Styling is applied after setViewPager, so it works on an indicator that is already
        // linked to the pager.
        setupIndicator();


    }

    /**
    *@describe 设置Indicator
    */
    private void setupIndicator() {
        new IndicatorHelper().bindIndicator(getContext(), indicator);
    }

    @OnClick({R.id.back_layout, R.id.rightIcon})
    public void onClick(View view) {
        // Both ids reach this method through the @OnClick binding, so the branch is chosen by view
        // id.
        if (view.getId() == R.id.back_layout) {
            finish();
        } else if (view.getId() == R.id.rightIcon) {
            //跳转到添加答疑问题界面
            //清理Data
            StudyDataManager.getInstance().clearData();
            // StudyDataManager is cleared just before this launch, so the add screen starts from
            // the emptied shared data.
            Intent intent = new Intent(this, StudyAddQuestionActivity.class);
            // Any result from the add screen comes back tagged with request code 88.
            startActivityForResult(intent, 88);
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_solve_question);
        // Binding must come after setContentView so the views exist, and before initData, which
        // uses every bound field.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        //加载Data
        StudyDataManager.getInstance().loadData();
        // Runs after loadData, so the data is already loaded by the time the tab fragments are
        // created.
        initData();


    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计页面
        String pageName = "教师答疑";
        // The same page name string is passed to onPageEnd in onPause, so the start and end events
        // pair up.
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计页面 离开该页面调用
        String pageName = "教师答疑";
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

}
