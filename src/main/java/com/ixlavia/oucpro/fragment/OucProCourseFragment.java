/*
 * Shows the current user's course list with four study summary figures, and opens a course when
 * its row is tapped. The layout is inflated and bound once, then initView sets up swipe refresh,
 * the adapter and the row click handler, and asks the presenter to load courses for the user id
 * read from CurrentUser. Results come back through the CourseView callbacks: showCourses,
 * showLearnPage, getDataFail, showLoading and hideLoading. The refreshing flag is shared by
 * onRefresh, showLoading and hideLoading, so a load started by a swipe shows only the swipe
 * spinner. A tapped course either gets a web address from the presenter, is rejected with a toast,
 * or has its ids stored in preferences before StudyMainActivity starts.
 */
package com.ixlavia.oucpro.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.androidbase.mvp.MvpFragment;
import com.ixlavia.androidbase.utils.PreferencesUtils;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.oucpro.CurrentUser;
import com.ixlavia.oucpro.adapter.CourseAdapter;
import com.ixlavia.oucpro.activity.OucCustomWebActivity;
import com.ixlavia.oucpro.mvp.course.CoursePresenter;
import com.ixlavia.oucpro.mvp.course.CourseView;
import com.ixlavia.oucpro.bean.OucProCourseGsonBean;
import com.ixlavia.oucpro.bean.OucProCourseStudyInfo;
import com.ixlavia.oucpro.bean.OucProUserBean;
import com.ixlavia.study.activitys.StudyMainActivity;
import com.gzedu.guokai.zy.R;

public class OucProCourseFragment extends MvpFragment<CoursePresenter> implements SwipeRefreshLayout.OnRefreshListener,
        CourseView {

    /**
     * Kept across onCreateView calls so the layout is inflated, bound and loaded only once, and
     * later calls reuse it.
     */
    private View rootView;
    @BindView(R.id.courseTotal)
    TextView courseTotal;
    @BindView(R.id.courseDone)
    TextView courseDone;
    @BindView(R.id.scoreTotal)
    TextView scoreTotal;
    @BindView(R.id.scorePoint)
    TextView scorePoint;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    /**
     * Set when the user swipes and cleared when that load ends. While true, showLoading skips the
     * wait dialog because the swipe spinner already shows progress.
     */
    private boolean refreshing = false;
    /**
     * Created on the first load that does not come from a swipe, then reused.
     */
    private WaitDialog loadingDialog;

    /**
     * Stays null when CurrentUser has no user, and is then passed to the presenter as null.
     */
    private String userId;
    private CourseAdapter courseAdapter;

    /**
     * Must run after ButterKnife.bind because it uses the bound views. It ends by starting the
     * first load.
     */
    private void initView(){
        refresh.setColorSchemeColors(Color.parseColor("#0177d9"));
        refresh.setOnRefreshListener(this);

        OucProUserBean user = CurrentUser.getInstance().getUser();
        if (user!=null){
            userId = user.getUSERID();
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        courseAdapter = new CourseAdapter();
        recyclerView.setAdapter(courseAdapter);

        courseAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Courses on platform "3" are opened in a web page whose address the presenter loads
                if ("3".equals(courseAdapter.getItem(position).getSynchroplatform())){
                    mvpPresenter.loadLearnUrl(userId, courseAdapter.getItem(position).getCourseId());
                }else {
                    // Applies to courses not on platform "3". A status of "1" blocks opening and
                    // shows a toast instead.
                    if ("1".equals(courseAdapter.getItem(position).getStatus())){
                        ToastTool.showToast("课程未开放！", 2);
                    }else {
                        // Stores the class, course, term-course and user values under fixed keys,
                        // replacing any left by an earlier tap, and sets EEFlag to false before
                        // the study screen opens.
                        PreferencesUtils.putString(getContext(), "CLASS_ID", courseAdapter.getItem(position).getClassId());
                        PreferencesUtils.putString(getContext(), "COURSE_ID", courseAdapter.getItem(position).getCourseId());
                        PreferencesUtils.putString(getContext(), "TERMCOURSE_ID", courseAdapter.getItem(position).getId());
                        PreferencesUtils.putString(getContext(), "USER_ID", userId);
                        PreferencesUtils.putString(getContext(), "USER_NAME", user.getUSERNAME());
                        PreferencesUtils.putBoolean(getContext(), "EEFlag", false);

                        Intent intent = new Intent(getContext(), StudyMainActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });

        loadCourses();
    }

    /**
     * Used by both initView and onRefresh, so the first load and a swipe refresh make the same
     * request.
     */
    private void loadCourses(){
        mvpPresenter.loadCourses(userId);
    }

    @Override
    protected CoursePresenter createPresenter() {
        return new CoursePresenter(this);
    }

    @Override
    public void showLearnPage(String url) {
        OucCustomWebActivity.start(getContext(), url);
    }

    @Override
    public void showCourses(OucProCourseGsonBean bean) {
        // A null or empty list leaves the rows already shown in place instead of clearing them.
        if (bean.getDataList() != null && bean.getDataList().size() != 0){
            courseAdapter.setNewData(bean.getDataList());
        }

        if (bean.getCourseStudyInfo() != null && bean.getCourseStudyInfo().size() != 0){
            // The figures are matched by position: the first goes to courseTotal, the second to
            // courseDone, the third to scoreTotal and the fourth to scorePoint. Entries after the
            // fourth are ignored. With only two entries, scoreTotal and scorePoint keep their old
            // text.
            int i = 0;
            for(OucProCourseStudyInfo studyInfo : bean.getCourseStudyInfo()){
                if (i== 0){
                    courseTotal.setText(studyInfo.getValue());
                }else if (i==1){
                    courseDone.setText(studyInfo.getValue());
                }else if (i==2){
                    scoreTotal.setText(studyInfo.getValue());
                }else if (i==3){
                    scorePoint.setText(studyInfo.getValue());
                }
                i++;
            }
        }
    }

    @Override
    public void getDataFail(String msg) {
        // Reports the error only; the list and the figures keep whatever they showed before.
        ToastTool.showToast(msg, 0);
    }

    @Override
    public void showLoading() {
        if (!refreshing){
            // Built on first use and kept; touches outside it do not dismiss it.
            if (null == loadingDialog){
                loadingDialog = new WaitDialog(getContext(), R.style.WaitDialog);
                loadingDialog.setCanceledOnTouchOutside(false);
            }
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Clears both indicators whichever one was used, then resets refreshing so the next load
        // that is not from a swipe shows the dialog again.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (refresh.isRefreshing()){
            refresh.setRefreshing(false);
        }
        refreshing = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the view is created again, the cached rootView is removed from its old parent
        // before it is returned, since a view can have only one parent. Bindings and loaded data
        // are kept.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.oucpro_fragment_course,container,false);
            ButterKnife.bind(this,rootView);
            initView();
        }
        return rootView;
    }

    @Override
    public void onRefresh() {
        // Set before loading so that showLoading, when it runs, skips the dialog.
        refreshing = true;
        loadCourses();
    }
}
