/*
 * Builds the tools tab once: a grid of eight tiles from StudyToolBean, each a label and a built-in
 * Android icon. A tap is handled by position. Positions 0 to 6 open the screen that toolScreen
 * chooses. Position 7 shows the course's live classes inside this fragment as a child fragment.
 * The back button leaves the study platform as the other tabs do.
 */
package com.ixlavia.study.fragment;

import android.widget.AdapterView;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.ixlavia.androidbase.BaseFragment;
import com.ixlavia.geesen.AppConfig;
import com.ixlavia.geesen.fragment.TutoringFragment;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.R;
import com.ixlavia.study.activitys.StudyCourseCommentActivity;
import com.ixlavia.study.activitys.StudyCourseDataActivity;
import com.ixlavia.study.activitys.StudyCourseInfoActivity;
import com.ixlavia.study.activitys.StudyMarkerActivity;
import com.ixlavia.study.activitys.StudyNoteActivity;
import com.ixlavia.study.activitys.StudyOfflineCacheActivity;
import com.ixlavia.study.activitys.StudySolveQuestionActivity;
import com.ixlavia.study.adapter.StudyToolAdapter;
import com.ixlavia.study.bean.StudyToolBean;
import com.ixlavia.study.event.MonitorLogoutEvent;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

/**
 * The tools tab: a grid of the course's tools.
 */
public class StudyToolFragment extends BaseFragment {

    /**
     * Inflated once and kept, as in the course tab.
     */
    private View rootView;

    private void initViews() {
        ((TextView) rootView.findViewById(R.id.title)).setText("工具");
        GridView gridView = (GridView) rootView.findViewById(R.id.gridView);
        // toolScreen and the position 7 check both rely on the order of this list, so reordering
        // or inserting a tile means changing both.
        gridView.setAdapter(new StudyToolAdapter(getContext(), Arrays.asList(
                new StudyToolBean("教师答疑", android.R.drawable.ic_menu_help),
                new StudyToolBean("课程评论", android.R.drawable.sym_action_chat),
                new StudyToolBean("课程资料", android.R.drawable.ic_menu_agenda),
                new StudyToolBean("课程简介", android.R.drawable.ic_menu_info_details),
                new StudyToolBean("学习书签", android.R.drawable.star_big_on),
                new StudyToolBean("笔记", android.R.drawable.ic_menu_edit),
                new StudyToolBean("离线缓存", android.R.drawable.stat_sys_download),
                new StudyToolBean("直播辅导", android.R.drawable.presence_video_online))));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The live tile is handled before toolScreen, which returns null for 7.
                if (position == 7) {
                    showLiveClasses();
                    return;
                }
                Class<?> screen = toolScreen(position);
                // Positions with no screen do nothing.
                if (screen != null) {
                    startActivity(new Intent(getContext(), screen));
                }
            }
        });

        rootView.findViewById(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Out of the study platform, like the other tabs.
                EventBus.getDefault().post(new MonitorLogoutEvent());
                getActivity().finish();
            }
        });
    }

    /**
     * The course's live classes (com.ixlavia.geesen), under the tools, for the session's user.
     */
    private void showLiveClasses() {
        // The session's user is copied into AppConfig's static fields before the live list is
        // created. The live list gets only the course in its arguments.
        AppConfig.userId = OptionLabels.userId;
        // userName and selfName both take the same name.
        AppConfig.userName = AppConfig.selfName = OptionLabels.userName;
        Bundle args = new Bundle();
        // The course id goes under the key "courseType".
        args.putString("courseType", OptionLabels.courseId);
        TutoringFragment live = new TutoringFragment();
        live.setArguments(args);
        // replace drops any live list shown before, so repeated taps leave only one. commit runs
        // the change later, not at once.
        getChildFragmentManager().beginTransaction().replace(R.id.live_list_container, live).commit();
    }

    /**
     * The screen of the tool at this place of the grid, or null while it has none.
     */
    private static Class<?> toolScreen(int position) {
        // The cases follow the grid's order, with 0 as the first tile.
        switch (position) {
            case 0: return StudySolveQuestionActivity.class;
            case 1: return StudyCourseCommentActivity.class;
            case 2: return StudyCourseDataActivity.class;
            case 3: return StudyCourseInfoActivity.class;
            case 4: return StudyMarkerActivity.class;
            case 5: return StudyNoteActivity.class;
            case 6: return StudyOfflineCacheActivity.class;
            default:
                return null;
        }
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
            // Unlike the course tab, nothing is requested here; the grid is fixed in code.
            rootView = inflater.inflate(R.layout.study_fragment_tool, container, false);
            initViews();
        }
        return rootView;
    }
}
