/*
 * The shared base of exam and practice papers, parcelable so a paper can be passed between
 * screens. The type parameter fixes the graded-answer type, so each subclass reads RESULT with its
 * own result type. StudyTopicPagerAdapter reads the single-question lists in the order declared
 * here and looks up RESULT by each question's QASTORE_ID.
 */
package com.ixlavia.study.bean;

import com.ixlavia.androidbase.utils.JsonParcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * An exam or practice paper: where to go (returnApp), its questions by type, and once done the
 * graded answers keyed by question id (RESULT).
 */
public abstract class StudyPaperBean<R extends StudyExamResultBean> extends JsonParcelable {
    private String returnApp;
    private List<StudyTopicInfoMapBean> radioList;
    private List<StudyTopicInfoMapBean> whetherList;
    private List<StudyTopicInfoMapBean> checkBoxList;
    private List<StudyTopicInfoMapBean> questionList;
    private List<StudyTopicInfoMapBean> fillList;
    private List<StudyTopicInfoMapBean> pullList;
    /**
     * Kept apart from the single-question lists. Each element expands into one page per
     * sub-question, placed after all single questions.
     */
    private ArrayList<StudyIntegratedBean> integratedList;
    /**
     * Null until the paper is graded. A question missing from this map counts as ungraded.
     */
    private Map<String, R> RESULT;

    public String getReturnApp() {
        return returnApp;
    }

    public List<StudyTopicInfoMapBean> getRadioList() {
        return radioList;
    }

    public List<StudyTopicInfoMapBean> getWhetherList() {
        return whetherList;
    }

    public List<StudyTopicInfoMapBean> getCheckBoxList() {
        return checkBoxList;
    }

    public List<StudyTopicInfoMapBean> getQuestionList() {
        return questionList;
    }

    public List<StudyTopicInfoMapBean> getFillList() {
        return fillList;
    }

    public List<StudyTopicInfoMapBean> getPullList() {
        return pullList;
    }

    public ArrayList<StudyIntegratedBean> getIntegratedList() {
        return integratedList;
    }

    public Map<String, R> getRESULT() {
        return RESULT;
    }
}
