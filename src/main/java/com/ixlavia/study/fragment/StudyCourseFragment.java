/*
 * Drives the course tab with one RecyclerView that swaps between two adapters: taskAdapter for the
 * chapters' tasks and actAdapter for one task's activities. The field task records which list is
 * showing. It is set only when an open task is tapped and cleared only by onBack. Tasks and
 * activities are requested from StudyCoursePresenter, and the results, including the activities'
 * completions, come back through the StudyCourseView callbacks, which fill the adapters.
 * showLoading and hideLoading share one wait dialog.
 */
package com.ixlavia.study.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.androidbase.mvp.MvpFragment;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.activitys.StudyCaseAnalysisActivity;
import com.ixlavia.study.activitys.StudyDiscussionActivity;
import com.ixlavia.study.activitys.StudyEboardActivity;
import com.ixlavia.study.activitys.StudyExamActivity;
import com.ixlavia.study.activitys.StudyPracticeActivity;
import com.ixlavia.study.activitys.StudyQuestionnaireActivity;
import com.ixlavia.study.activitys.StudyVideoActivity;
import com.ixlavia.study.adapter.CourseTaskAdapter;
import com.ixlavia.study.adapter.StudyCourseAdapter;
import com.ixlavia.study.bean.StudyActCompletionBean;
import com.ixlavia.study.bean.StudyCourseTaskItemBean;
import com.ixlavia.study.bean.StudySectionActBean;
import com.ixlavia.study.event.MonitorLogoutEvent;
import com.ixlavia.study.mvp.studycourse.StudyCoursePresenter;
import com.ixlavia.study.mvp.studycourse.StudyCourseView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The course tab: the course's chapters with their tasks. A tap on an open task lists the task's
 * activities with the user's standing in each; the back button then returns to the tasks.
 */
public class StudyCourseFragment extends MvpFragment<StudyCoursePresenter> implements StudyCourseView {

    /**
     * Inflated once and kept, so the lists and the current task stay as they were when the view is
     * created again.
     */
    private View rootView;
    private TextView title;
    private RecyclerView recyclerView;
    private CourseTaskAdapter taskAdapter;
    private StudyCourseAdapter actAdapter;
    /**
     * Built on the first showLoading and reused after that.
     */
    private WaitDialog waitDialog;
    /**
     * The task whose activities are shown, or null while the tasks are shown.
     */
    private StudyCourseTaskItemBean task;

    private void initViews() {
        title = (TextView) rootView.findViewById(R.id.title);
        title.setText("课程");
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Both adapters start with no data; the presenter callbacks fill them.
        taskAdapter = new CourseTaskAdapter(null);
        taskAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                StudyCourseTaskItemBean item = (StudyCourseTaskItemBean) taskAdapter.getItem(position);
                // Only rows of item type 2 open; taps on other rows do nothing.
                if (item.getItemType() != 2) {
                    return;
                }
                // A task whose DO_FINISH is anything other than "Y", including null, only shows a
                // toast.
                if (!"Y".equals(item.getDO_FINISH())) {
                    ToastTool.showToast("本章暂未开放！", 2);
                    return;
                }
                // task is set here, the only place actAdapter gets attached, so activity taps,
                // which read task, always find it non-null.
                task = item;
                title.setText(item.getTASK_NAME());
                // Clearing first stops the previous task's activities from showing while the new
                // ones load.
                actAdapter.clearData();
                recyclerView.setAdapter(actAdapter);
                mvpPresenter.getActs(item.getTASK_ID());
            }
        });
        actAdapter = new StudyCourseAdapter(null);
        actAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                StudySectionActBean act = (StudySectionActBean) actAdapter.getItem(position);
                // Header rows and activity types with no screen both give null, and the tap then
                // does nothing.
                Class<?> screen = act.getItemType() != 2 ? null : actScreen(act.getACT_TYPE());
                if (screen == null) {
                    return;
                }
                // Completions come apart from the activities. If none matches this activity,
                // Progress is sent as an empty string.
                StudyActCompletionBean completion = actAdapter.findCompletionByActId(act.getACT_ID());
                Intent intent = new Intent(getContext(), screen);
                intent.putExtra("ActId", act.getACT_ID());
                intent.putExtra("TaskId", task.getTASK_ID());
                intent.putExtra("ActType", act.getACT_TYPE());
                intent.putExtra("Title", act.getACT_NAME());
                // OpenType is always 1 from this tab.
                intent.putExtra("OpenType", 1);
                intent.putExtra("Progress", completion == null ? "" : completion.getPro_over());
                startActivity(intent);
            }
        });
        // The tasks list is what shows first.
        recyclerView.setAdapter(taskAdapter);

        rootView.findViewById(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });
    }

    /**
     * From a task's activities back to the tasks, reloaded; from the tasks out of the study
     * platform, like the other tabs.
     */
    private void onBack() {
        if (task != null) {
            task = null;
            title.setText("课程");
            recyclerView.setAdapter(taskAdapter);
            // The tasks are requested again each time rather than kept from before.
            mvpPresenter.getTasks();
        } else {
            // Leaves the study platform as the other tabs' back buttons do, then closes the
            // hosting activity.
            EventBus.getDefault().post(new MonitorLogoutEvent());
            getActivity().finish();
        }
    }

    /**
     * The screen of an activity type, or null for a type the app has no screen for.
     */
    private static Class<?> actScreen(String actType) {
        // actType must not be null, because a switch on a null String throws NullPointerException.
        // Adding an activity screen means adding a case here.
        switch (actType) {
            case "BACT004": return StudyDiscussionActivity.class;
            case "BACT006": return StudyCaseAnalysisActivity.class;
            case "BACT001": return StudyVideoActivity.class;
            case "BACT005": return StudyQuestionnaireActivity.class;
            case "BACT014": return StudyEboardActivity.class;
            case "BACT002": return StudyExamActivity.class;
            case "BACT003": return StudyPracticeActivity.class;
            default:
                return null;
        }
    }

    @Override
    protected StudyCoursePresenter createPresenter() {
        return new StudyCoursePresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and kept, detached from any old parent when reused.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.study_fragment_course, container, false);
            initViews();
            // Tasks load only on the first creation. A reused view keeps what it shows, including
            // a task's activities.
            mvpPresenter.getTasks();
        }
        return rootView;
    }

    @Override
    public void getTasksDone(List<StudyCourseTaskItemBean> tasks) {
        taskAdapter.setNewData(tasks);
    }

    @Override
    public void getActsDone(List<StudySectionActBean> acts) {
        // Replaces the list with the activities received; the completions for them come through
        // getCompletionsDone.
        actAdapter.setNewData(acts);
    }

    @Override
    public void getCompletionsDone(List<StudyActCompletionBean> completions) {
        // actAdapter keeps these and looks one up by activity id when an activity is tapped.
        actAdapter.setCompletions(completions);
    }

    @Override
    public void showLoading() {
        // Built once; touching outside does not cancel it, and later requests show it again.
        if (waitDialog == null) {
            waitDialog = new WaitDialog(getActivity(), R.style.WaitDialog);
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing if the dialog was never built or is already hidden.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    public void getDataFail(String message) {
        // Failures only show the message in a toast; the lists keep whatever they held.
        ToastTool.showToast(message, 0);
    }
}
