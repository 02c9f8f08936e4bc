/*
 * Shows one sub-question of a composite question. The shared stem is rendered as rich text at the
 * top, and the sub-question is delegated to a child fragment chosen by its type. onCreateView
 * reads every argument, then updateHeader fills the labels and loadSubQuestion builds and commits
 * the child. The child receives the same checked-answer bean, index and show-answer flag as this
 * fragment. The root view is kept across view re-creation, so this setup runs once per fragment
 * instance.
 */
package com.ixlavia.study.fragment.exam;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyRatingBean;
import com.ixlavia.study.bean.StudySubjectBean;
import com.ixlavia.study.bean.StudyVideoTopicCheckedBean;
import com.zzhoujay.richtext.RichText;

public class StudyExamIntegratedFragment extends Fragment {

    @BindView(R.id.questionType)
    TextView questionType;
    @BindView(R.id.questionNum)
    TextView questionNum;
    @BindView(R.id.questionContent)
    TextView questionContent;
    /**
     * The composite question as a whole; only its content is shown here.
     */
    private StudySubjectBean subject;
    /**
     * The sub-question passed to the child fragment; its QASTORE_TYPE decides which child is
     * built.
     */
    private StudySubjectBean subSubject;
    private StudyVideoTopicCheckedBean checkedBean;//选中
    /**
     * Read from the arguments and 0 when absent; both appear only in the header.
     */
    private int position;
    private int totalPosition;
    private View rootView;
    private int index;
    private boolean showAnswer;//是否显示答案
    private boolean autoNext;
    private StudyRatingBean rating;


    /**
     * With position 2 and totalPosition 5 the number label reads 2/5 and the type label names
     * sub-question 2.
     */
    private void updateHeader() {
        questionType.setText("综合题" + "(第" + position + "道小题)");
        questionNum.setText(position + "/" + totalPosition);
    }

    /**
     * The child fragment manager ties the child's lifecycle to this fragment, and replace removes
     * any child already in the container. commit schedules the change rather than running it at
     * once.
     */
    private void showChildFragment(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

    private void loadSubQuestion() {
        // The stem is drawn only when the subject and its content are present; otherwise the label
        // keeps its layout text.
        if (subject != null && !TextUtils.isEmpty(subject.getInfoBean().getQASTORE_CONTENT())) {
            RichText.from(subject.getInfoBean().getQASTORE_CONTENT()).into(questionContent);
        }
        if (subSubject != null) {
            // A type that matches no case adds no child and leaves the container empty.
            switch (subSubject.getInfoBean().getQASTORE_TYPE()) {
                case "radio":// 单选
                    StudyExamRadioFragment radioFragment = new StudyExamRadioFragment();
                    Bundle radioBundle = new Bundle();
                    // Each case builds a new bundle with the keys StudyExamFillFragment reads in
                    // onCreateView.
                    radioBundle.putParcelable("StudySubjectBean", subSubject);
                    radioBundle.putParcelable("CheckedBean", checkedBean);
                    radioBundle.putBoolean("isShowAns", showAnswer);
                    radioBundle.putInt("index", index);
                    radioFragment.setArguments(radioBundle);
                    showChildFragment(radioFragment);
                    break;
                case "whether":// 是非
                    StudyExamWhetherFragment whetherFragment = new StudyExamWhetherFragment();
                    Bundle whetherBundle = new Bundle();
                    whetherBundle.putParcelable("StudySubjectBean", subSubject);
                    whetherBundle.putParcelable("CheckedBean", checkedBean);
                    whetherBundle.putBoolean("isShowAns", showAnswer);
                    whetherBundle.putInt("index", index);
                    whetherFragment.setArguments(whetherBundle);
                    showChildFragment(whetherFragment);
                    break;
                case "checkbox":// 多选
                    StudyExamCheckBoxFragment checkBoxFragment = new StudyExamCheckBoxFragment();
                    Bundle checkBoxBundle = new Bundle();
                    checkBoxBundle.putParcelable("StudySubjectBean", subSubject);
                    checkBoxBundle.putParcelable("CheckedBean", checkedBean);
                    checkBoxBundle.putBoolean("isShowAns", showAnswer);
                    checkBoxBundle.putInt("index", index);
                    checkBoxFragment.setArguments(checkBoxBundle);
                    showChildFragment(checkBoxFragment);
                    break;
                case "question":// 问答
                    StudyExamQuestionFragment questionFragment = new StudyExamQuestionFragment();
                    Bundle questionBundle = new Bundle();
                    questionBundle.putParcelable("StudySubjectBean", subSubject);
                    questionBundle.putParcelable("CheckedBean", checkedBean);
                    questionBundle.putBoolean("isShowAns", showAnswer);
                    questionBundle.putInt("index", index);
                    // Only the essay type also receives the auto-advance flag and the rating.
                    questionBundle.putBoolean("auto", autoNext);
                    questionBundle.putParcelable("Rating", rating);
                    questionFragment.setArguments(questionBundle);
                    showChildFragment(questionFragment);
                    break;
                case "fill":// 填空
                    StudyExamFillFragment fillFragment = new StudyExamFillFragment();
                    Bundle fillBundle = new Bundle();
                    fillBundle.putParcelable("StudySubjectBean", subSubject);
                    fillBundle.putParcelable("CheckedBean", checkedBean);
                    fillBundle.putBoolean("isShowAns", showAnswer);
                    fillBundle.putInt("index", index);
                    fillFragment.setArguments(fillBundle);
                    showChildFragment(fillFragment);
                    break;
                case "pull":// 拖拽
                    StudyExamPullFragment pullFragment = new StudyExamPullFragment();
                    Bundle pullBundle = new Bundle();
                    pullBundle.putParcelable("StudySubjectBean", subSubject);
                    pullBundle.putParcelable("CheckedBean", checkedBean);
                    pullBundle.putBoolean("isShowAns", showAnswer);
                    pullBundle.putInt("index", index);
                    pullFragment.setArguments(pullBundle);
                    showChildFragment(pullFragment);
                    break;

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            // A view can have only one parent, so the cached view is detached before it is
            // returned.
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.study_fragment_integrated, container, false);
            ButterKnife.bind(this, rootView);
            // getArguments must not be null, or this first read throws.
            subject = getArguments().getParcelable("StudySubjectBean");
            checkedBean = getArguments().getParcelable("CheckedBean");
            subSubject = getArguments().getParcelable("SubStudySubjectBean");
            position = getArguments().getInt("Position");
            totalPosition = getArguments().getInt("TotalPosition");
            index = getArguments().getInt("index", 0);
            showAnswer = getArguments().getBoolean("isShowAns", false);
            autoNext = getArguments().getBoolean("auto", false);
            rating = getArguments().getParcelable("Rating");
            updateHeader();
            loadSubQuestion();
        }
        return rootView;
    }
}
