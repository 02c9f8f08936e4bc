/*
 * Feeds an expandable list: one group row per course, showing the course name, and one child row
 * per kept resource, showing its name and formatted size. Children come from a map keyed by the
 * course's group position, so the list and the map must be built together, in the same order.
 */
package com.ixlavia.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ixlavia.study.activitys.StudyOfflineCacheManagerActivity;
import com.ixlavia.study.bean.StudyOfflineActBean;
import com.ixlavia.study.bean.StudyOfflineCourseInfoBean;

import java.util.List;
import java.util.Map;

/**
 * The resources kept offline, grouped by course (children keyed by the course's group position):
 * each resource with its size.
 */
public class CourseOfflineAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<StudyOfflineCourseInfoBean> courses;
    /**
     * Every group position from 0 to courses.size()-1 needs an entry, because the child methods
     * look it up without a check.
     */
    private final Map<Integer, List<StudyOfflineActBean>> acts;

    public CourseOfflineAdapter(Context context, List<StudyOfflineCourseInfoBean> courses, Map<Integer, List<StudyOfflineActBean>> acts) {
        this.context = context;
        this.courses = courses;
        this.acts = acts;
    }

    @Override
    public int getGroupCount() {
        return courses.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return acts.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return courses.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return acts.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given; otherwise inflates the platform's one-line
        // group layout.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(courses.get(groupPosition).getCOURSE_NAME());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        StudyOfflineActBean act = acts.get(groupPosition).get(childPosition);
        ((TextView) view.findViewById(android.R.id.text1)).setText(act.getACT_NAME());
        ((TextView) view.findViewById(android.R.id.text2)).setText(StudyOfflineCacheManagerActivity.formatSize(act.getResoureceSize()));
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Resource rows cannot be selected, so tapping them does nothing.
        return false;
    }
}
