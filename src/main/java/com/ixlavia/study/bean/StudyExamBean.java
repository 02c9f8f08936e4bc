/*
 * Adds exam-only data to the shared paper: graded results typed as StudyExamResultBean, settings
 * nested under workList.map, and file questions, which the pager places after all other single
 * types.
 */
package com.ixlavia.study.bean;

import java.util.List;

/**
 * An exam: returnApp "doWork" to answer it, "workResult" once done; the paper's description and
 * time limit, and its file questions besides the practice's types.
 */
public class StudyExamBean extends StudyPaperBean<StudyExamResultBean> {
    public static final Creator<StudyExamBean> CREATOR = new Creator<>(StudyExamBean.class);
    private WorkList workList;
    private List<StudyTopicInfoMapBean> fileList;

    public WorkList getWorkList() {
        return workList;
    }

    public List<StudyTopicInfoMapBean> getFileList() {
        return fileList;
    }

    /**
     * Mirrors a map wrapper in the data, so the settings are read as getWorkList().getMap().
     */
    public static class WorkList {
        private StudyExamWorkListBean map;

        public StudyExamWorkListBean getMap() {
            return map;
        }
    }
}
