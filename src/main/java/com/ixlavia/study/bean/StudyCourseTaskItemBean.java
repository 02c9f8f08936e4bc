/*
 * One row type of a multi-type quick adapter list, which tells headers from tasks by whether
 * pinnedHeaderName is set. The task fields are getter-only strings that header rows leave null.
 */
package com.ixlavia.study.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the course tab: a chapter header (only pinnedHeaderName set, type 1) or one of the
 * chapter's tasks with the user's standing in it (type 2).
 */
public class StudyCourseTaskItemBean implements MultiItemEntity {
    /**
     * Public and mutable, so a header row can be built by setting only this field. Any non-null
     * value, even an empty string, makes the row a header.
     */
    public String pinnedHeaderName;
    private String TASK_ID;
    private String TASK_NAME;
    private String DO_FINISH;
    private String TASK_MUST_ACT_COUNT;
    private String TASK_ALL_POINT;
    private String STARTED_DT;
    private String FINISHED_DT;
    private String USERPOINT;
    private String PRO_OVER;

    @Override
    public int getItemType() {
        // Returns 1 for headers and 2 for tasks. The adapter picks the row layout by this number.
        return pinnedHeaderName != null ? 1 : 2;
    }

    public String getTASK_ID() {
        return TASK_ID;
    }

    public String getTASK_NAME() {
        return TASK_NAME;
    }

    public String getDO_FINISH() {
        return DO_FINISH;
    }

    public String getTASK_MUST_ACT_COUNT() {
        return TASK_MUST_ACT_COUNT;
    }

    public String getTASK_ALL_POINT() {
        return TASK_ALL_POINT;
    }

    public String getSTARTED_DT() {
        return STARTED_DT;
    }

    public String getFINISHED_DT() {
        return FINISHED_DT;
    }

    public String getUSERPOINT() {
        return USERPOINT;
    }

    public String getPRO_OVER() {
        return PRO_OVER;
    }
}
