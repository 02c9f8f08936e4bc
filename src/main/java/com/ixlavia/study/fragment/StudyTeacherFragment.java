/*
 * Lists the teachers returned by the presenter under a fixed title. onCreateView inflates and
 * binds once, sets up the RecyclerView with a StudyTeacherAdapter, and asks the presenter for
 * data. getTeacherDone then replaces the adapter's rows with the result. showLoading and
 * hideLoading share a dialog created on first use. The back button posts MonitorLogoutEvent before
 * finishing the activity.
 */
package com.ixlavia.study.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.mvp.MvpFragment;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.StudyTeacherAdapter;
import com.ixlavia.study.bean.StudyTeacherBean;
import com.ixlavia.study.event.MonitorLogoutEvent;
import com.ixlavia.study.mvp.studyteacher.StudyTeacherPresenter;
import com.ixlavia.study.mvp.studyteacher.StudyTeacherView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StudyTeacherFragment extends MvpFragment<StudyTeacherPresenter> implements StudyTeacherView {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initViews, which runs before requestData, so it exists by the time getTeacherDone
     * uses it.
     */
    private StudyTeacherAdapter adapter;

    private View rootView;
    private WaitDialog waitDialog;

    private void initViews(){
        title.setText("老师");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new StudyTeacherAdapter(getContext());
        // Change animations are turned off on the next line, so updated rows are redrawn in place.
        // The cast relies on the RecyclerView's default item animator.
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void requestData(){
        mvpPresenter.getTeachers();
    }
    @Override
    protected StudyTeacherPresenter createPresenter() {
        return new StudyTeacherPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The kept view is detached from its old parent and reused. Binding, setup and the request
        // happen only on first inflation.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            //填充各控件的数据
            rootView = inflater.inflate(R.layout.study_fragment_teacher, container, false);
            ButterKnife.bind(this, rootView);
            initViews();
            requestData();
        }
        return rootView;
    }

    @Override
    public void getTeacherDone(List<StudyTeacherBean> teachers) {
        // A null or empty result returns early, leaving any rows from an earlier answer in place.
        // Otherwise setNewData replaces the whole list.
        if(teachers == null || teachers.size() == 0){
            return;
        }

        adapter.setNewData(teachers);

    }

    @OnClick({R.id.back_layout})
    public void onClick() {
        // Reached through the debounced listener in StudyTeacherFragment_ViewBinding. Subscribers
        // get the event before the host activity is finished.
        EventBus.getDefault().post(new MonitorLogoutEvent());
        getActivity().finish();
    }

    @Override
    public void showLoading() {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(getActivity(), R.style.WaitDialog);
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();
    }

    @Override
    public void hideLoading() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    public void getDataFail(String message) {
        ToastTool.showToast(message, 0);
    }

}
