/*
 * Builds every question page up front in the constructor and keeps the pages in a list that the
 * pager reads by position. Single questions come from singleTopics in a fixed type order; after
 * them, each integrated question expands to one page per sub-question. add creates a matching
 * answer bean for each page, seeds it from the paper's graded RESULT, and passes it to the
 * fragment through its arguments, so a page's index is also its position in checkList. Call
 * collectAnswers before reading getCheckList whenever fill-in pages may hold text that has not
 * been taken yet.
 */
package com.ixlavia.study.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;

import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyExamResultBean;
import com.ixlavia.study.bean.StudyIntegratedBean;
import com.ixlavia.study.bean.StudyPaperBean;
import com.ixlavia.study.bean.StudySubjectBean;
import com.ixlavia.study.bean.StudyTopicInfoMapBean;
import com.ixlavia.study.bean.StudyVideoTopicCheckedBean;
import com.ixlavia.study.fragment.exam.StudyExamCheckBoxFragment;
import com.ixlavia.study.fragment.exam.StudyExamFileFragment;
import com.ixlavia.study.fragment.exam.StudyExamFillFragment;
import com.ixlavia.study.fragment.exam.StudyExamIntegratedFragment;
import com.ixlavia.study.fragment.exam.StudyExamPullFragment;
import com.ixlavia.study.fragment.exam.StudyExamQuestionFragment;
import com.ixlavia.study.fragment.exam.StudyExamRadioFragment;
import com.ixlavia.study.fragment.exam.StudyExamWhetherFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The pages of an exam or practice, one question each, in the order the questions are numbered:
 * single choice, true/false, multiple choice, question, fill-in, drag, file, then the parts of
 * each integrated question; and the answer kept for each page. In review mode each page starts
 * from the graded answer.
 */
public class StudyTopicPagerAdapter extends FragmentPagerAdapter {
    /**
     * Fragments in page order. Only add appends to this list, so a page's position here equals the
     * "index" argument it received.
     */
    private final List<Fragment> pages = new ArrayList<>();
    /**
     * Parallel to pages: the bean at position i was created together with page i.
     */
    private final ArrayList<StudyVideoTopicCheckedBean> checkList = new ArrayList<>();
    private final StudyPaperBean<?> paper;
    /**
     * When true, pages start from the graded answer and receive isShowAns.
     */
    private final boolean showAnswer;

    public StudyTopicPagerAdapter(FragmentManager fm, StudyPaperBean<?> paper, List<StudyTopicInfoMapBean> fileList,
                                  List<StudyIntegratedBean> integratedList, boolean showAnswer) {
        super(fm);
        this.paper = paper;
        this.showAnswer = showAnswer;
        // page chooses the fragment from the question's QASTORE_TYPE. Questions from fileList come
        // last.
        for (StudyTopicInfoMapBean topic : singleTopics(paper, fileList)) {
            add(page(topic.getMap().getQASTORE_TYPE()), topic);
        }
        // A null integrated list means there are no integrated questions.
        if (integratedList != null) {
            for (StudyIntegratedBean integrated : integratedList) {
                List<StudyTopicInfoMapBean> parts = integrated.getSubTopicList();
                for (int i = 0; i < parts.size(); i++) {
                    // add stores the sub-question under StudySubjectBean. The next two lines move
                    // it to SubStudySubjectBean and then put the shared stem, without options,
                    // under StudySubjectBean. The order matters: reading after the overwrite would
                    // lose the sub-question. The graded lookup in add uses the sub-question's own
                    // id.
                    Bundle args = add(new StudyExamIntegratedFragment(), parts.get(i));
                    args.putParcelable("SubStudySubjectBean", args.getParcelable("StudySubjectBean"));
                    args.putParcelable("StudySubjectBean", new StudySubjectBean(integrated.getMap(), null));
                    // Position is 1-based within the integrated question. For example, the second
                    // of three parts gets Position 2 and TotalPosition 3.
                    args.putInt("Position", i + 1);
                    args.putInt("TotalPosition", parts.size());
                }
            }
        }
    }

    /** The paper's questions other than integrated ones, in page order. */
    public static List<StudyTopicInfoMapBean> singleTopics(StudyPaperBean<?> paper, List<StudyTopicInfoMapBean> fileList) {
        // Null lists are skipped, so a paper without fill questions simply has none. For example,
        // 2 radio, 1 whether and 1 file question give pages 0–1, 2 and 3.
        List<StudyTopicInfoMapBean> topics = new ArrayList<>();
        for (List<StudyTopicInfoMapBean> list : Arrays.asList(paper.getRadioList(), paper.getWhetherList(), paper.getCheckBoxList(),
                paper.getQuestionList(), paper.getFillList(), paper.getPullList(), fileList)) {
            if (list != null) {
                topics.addAll(list);
            }
        }
        return topics;
    }

    private static Fragment page(String type) {
        switch (type) {
            case "radio":
                return new StudyExamRadioFragment();
            case "whether":
                return new StudyExamWhetherFragment();
            case "checkbox":
                return new StudyExamCheckBoxFragment();
            case "question":
                return new StudyExamQuestionFragment();
            case "fill":
                return new StudyExamFillFragment();
            case "pull":
                return new StudyExamPullFragment();
            default:
                // Any type value not listed above gets the file page.
                return new StudyExamFileFragment();
        }
    }

    private Bundle add(Fragment fragment, StudyTopicInfoMapBean topic) {
        StudyVideoTopicCheckedBean checked = new StudyVideoTopicCheckedBean();
        // RESULT is null before the paper is graded. The lookup key is the question's QASTORE_ID,
        // so a question that is absent from RESULT counts as ungraded.
        StudyExamResultBean graded = paper.getRESULT() == null ? null : paper.getRESULT().get(topic.getMap().getQASTORE_ID());
        // Answers are seeded only in review mode. While the user is answering, the bean starts
        // empty.
        if (showAnswer && graded != null) {
            checked.setAnswer(graded.getANSWER());
            checked.setMindAns(graded.getANSWER());
        }
        // isRight is set in both modes. It is "Y" only when a graded entry exists with a non-empty
        // CATCH_POINT; otherwise it is "N".
        checked.setIsRight(graded != null && !TextUtils.isEmpty(graded.getCATCH_POINT()) ? "Y" : "N");
        Bundle args = new Bundle();
        args.putParcelable("StudySubjectBean", new StudySubjectBean(topic.getMap(), topic.getOptionList()));
        args.putParcelable("CheckedBean", checked);
        args.putBoolean("isShowAns", showAnswer);
        // pages.size() before the append equals the page's own position, so the first page gets 0.
        args.putInt("index", pages.size());
        fragment.setArguments(args);
        pages.add(fragment);
        checkList.add(checked);
        // Returned so the constructor can rewrite the arguments of integrated parts. setArguments
        // holds this same Bundle, so later puts reach the fragment.
        return args;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    /** The answers, one per page. */
    public ArrayList<StudyVideoTopicCheckedBean> getCheckList() {
        // Returns the live list, not a copy. Changing it breaks the pairing with pages.
        return checkList;
    }

    /** Takes what the fill-in pages hold into their answers: they keep it until next or previous is tapped. */
    public void collectAnswers() {
        // For an integrated page, the fill fragment is its child in R.id.container, which can only
        // be looked up once the page is added. Pages whose view is null are skipped.
        for (Fragment page : pages) {
            Fragment fill = page instanceof StudyExamIntegratedFragment && page.isAdded()
                    ? page.getChildFragmentManager().findFragmentById(R.id.container) : page;
            if (fill instanceof StudyExamFillFragment && fill.getView() != null) {
                ((StudyExamFillFragment) fill).collectAnswers();
            }
        }
    }
}
