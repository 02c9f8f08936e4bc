/*
 * Shows one discussion forum: a header with the title, the rich-text body, the requirement and the
 * reply count, followed by a three-tab pager of reply lists. onCreate reads ActId, ActType, TaskId
 * and OpenType from the intent extras and asks the presenter for the forum detail. The result is
 * handled in showDiscussion, which fills the header and builds the tabs only once the forum detail
 * is present. Every tab receives the same three ids; the first tab also gets counts and
 * requirements from the loaded forum. The order of the pager's pages must stay aligned with
 * pageTitles.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.TabPageIndicator;
import com.ixlavia.androidbase.widget.autofittext.AutofitTextView;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.mvp.discussion.DiscussionPresenter;
import com.ixlavia.study.mvp.discussion.DiscussionView;
import com.ixlavia.study.bean.StudyDiscussionBean;
import com.ixlavia.study.bean.StudyDiscussionContentBean;
import com.ixlavia.study.bean.StudyDiscussionSubBean;
import com.ixlavia.study.util.IndicatorHelper;
import com.ixlavia.study.fragment.discussion.StudyDiscussionMyCommentFragment;
import com.ixlavia.study.fragment.discussion.StudyDiscussionMyReplyFragment;
import com.ixlavia.study.fragment.discussion.StudyDiscussionReplyFragment;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

public class StudyDiscussionActivity extends MvpActivity<DiscussionPresenter> implements DiscussionView {

    /**
     * Indexed by pager position, so entry i titles fragment i from buildFragments: 0 is the reply
     * tab, 1 is my replies, 2 is my comments.
     */
    String[] pageTitles = {"主题回复", "我的回复", "我的评论"};

    @BindView(R.id.discussionTitle)
    TextView discussionTitle;
    @BindView(R.id.discussionContent)
    TextView discussionContent;
    @BindView(R.id.commentNum)
    TextView commentNum;
    @BindView(R.id.commentReq)
    TextView commentReq;
    @BindView(R.id.indicator)
    TabPageIndicator indicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private String actId;
    private String actType;
    private String taskId;
    /**
     * Read with getInt, so it is 0 when the extra is missing.
     */
    private int openType;

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title)
    AutofitTextView title;
    private WaitDialog loadingDialog;
    private String mainWordCount;
    private StudyDiscussionContentBean forumContent;
    private StudyDiscussionSubBean forumDetail;

    /**
     * 绑定内容
     */
    private void bindForumInfo(StudyDiscussionBean detailBean) {
        // Each header field is set only when its value is non-null, so a missing value leaves the
        // layout's default text.
        forumContent = detailBean.getForumInfo();
        if (forumContent != null) {
            forumDetail = detailBean.getForumInfo().getFORUMINFO();
            if (forumDetail != null) {
                if (forumDetail.getFORUM_TITLE() != null) {
                    discussionTitle.setText(forumDetail.getFORUM_TITLE());
                }
                if (forumDetail.getFORUM_CONTENT() != null) {
                    RichText.from(forumDetail.getFORUM_CONTENT()).into(discussionContent);
                }
                if (forumDetail.getACT_REQUIRE_MESSAGE() != null) {
                    commentReq.setText("要求：" + forumDetail.getACT_REQUIRE_MESSAGE());
                }
            }
            if (forumContent.getFORUM_COUNT() != null) {
                commentNum.setText(detailBean.getForumInfo().getFORUM_COUNT());
            }
            if (forumDetail != null && !TextUtils.isEmpty("" + forumDetail.getMAIN_WORD_COUNT())) {
                // Kept as text because the reply tab receives it as the "MainWordCount" string
                // argument.
                mainWordCount = "" + forumDetail.getMAIN_WORD_COUNT();
            }

            // The pager is built only when the forum detail exists, because buildFragments reads
            // counts from both forumDetail and forumContent.
            if (forumDetail != null) {
                //添加Fragment
                DiscussionPagerAdapter pagerAdapter = new DiscussionPagerAdapter(getSupportFragmentManager(), buildFragments());
                viewpager.setAdapter(pagerAdapter);
                //设置标题栏和滑动器的关系
                indicator.setViewPager(viewpager);
                new IndicatorHelper().bindIndicator(this, indicator);
            }
        }
    }

    private void initTitle() {
        backLayout.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        // Expects the intent to carry extras with a "Title" entry; getExtras() returns null
        // without extras, and this line would then throw.
        title.setText(getIntent().getExtras().getString("Title"));
    }

    private void loadData() {
        // showDiscussion is the view callback that receives the loaded detail.
        mvpPresenter.loadForumDetail(taskId, actId, actType);
    }

    /**
     * Precondition: forumDetail and forumContent are non-null and mainWordCount has already been
     * set, all of which bindForumInfo ensures before calling. The two "my" tabs get only the three
     * ids; the reply tab also gets OpenType, the word count and the forum's counts and needs.
     */
    private List<Fragment> buildFragments() {
        List<Fragment> fragments = new ArrayList<>();
        StudyDiscussionMyCommentFragment myCommentFragment = new StudyDiscussionMyCommentFragment();
        Bundle myCommentBundle = new Bundle();
        myCommentBundle.putString("ActId", actId);
        myCommentBundle.putString("ActType", actType);
        myCommentBundle.putString("TaskId", taskId);
        myCommentFragment.setArguments(myCommentBundle);

        StudyDiscussionMyReplyFragment myReplyFragment = new StudyDiscussionMyReplyFragment();
        Bundle myReplyBundle = new Bundle();
        myReplyBundle.putString("ActId", actId);
        myReplyBundle.putString("ActType", actType);
        myReplyBundle.putString("TaskId", taskId);
        myReplyFragment.setArguments(myReplyBundle);

        StudyDiscussionReplyFragment replyFragment = new StudyDiscussionReplyFragment();
        Bundle replyBundle = new Bundle();
        replyBundle.putString("ActId", actId);
        replyBundle.putString("ActType", actType);
        replyBundle.putString("TaskId", taskId);
        replyBundle.putInt("OpenType", openType);
        replyBundle.putString("MainWordCount", mainWordCount);
        replyBundle.putString("MainCount", forumDetail.getMAIN_COUNT());
        replyBundle.putString("LayerCount", forumDetail.getLAYER_COUNT());
        replyBundle.putString("MyCount", forumContent.getMY_COUNT());
        replyBundle.putString("MyReplayCount", forumContent.getMY_REPLAY_COUNT());
        replyBundle.putString("NeedTypeCode", forumDetail.getNEED_TYPE_CODE());
        replyBundle.putString("NeedPoint", forumDetail.getNEED_POINT());
        replyFragment.setArguments(replyBundle);

        // Added in the same order as pageTitles; reordering here alone would put the wrong title
        // on each tab.
        fragments.add(replyFragment);
        fragments.add(myReplyFragment);
        fragments.add(myCommentFragment);

        return fragments;
    }

    @Override
    public void showDiscussion(StudyDiscussionBean detailBean) {
        // A null detail is ignored, leaving the header unfilled and the pager without an adapter.
        if (detailBean != null) {
            bindForumInfo(detailBean);
        }
    }

    @Override
    protected DiscussionPresenter createPresenter() {
        return new DiscussionPresenter(this);
    }

    @Override
    public void getDataFail(String msg) {
        ToastTool.showToast(msg, 0);
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @OnClick(R.id.back_layout)
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_discussion);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);//状态栏
        ButterKnife.bind(this);

        // Like initTitle, this assumes the intent was started with extras.
        actId = getIntent().getExtras().getString("ActId");
        actType = getIntent().getExtras().getString("ActType");
        taskId = getIntent().getExtras().getString("TaskId");
        openType = getIntent().getExtras().getInt("OpenType");

        initTitle();
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("主题讨论");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("主题讨论");
        MobclickAgent.onResume(this);
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new WaitDialog(this, R.style.WaitDialog);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    /**
     * FragmentStatePagerAdapter keeps only saved state, not live instances, for pages away from
     * the current one; the fragments arrive prebuilt from buildFragments.
     */
    class DiscussionPagerAdapter extends FragmentStatePagerAdapter {

        List<Fragment> fragments = new ArrayList<>();

        public DiscussionPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Assumes there are at most three fragments, the length of pageTitles; a fourth
            // position would index past the array.
            return pageTitles[position];
        }
    }
}
