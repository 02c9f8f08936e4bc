/*
 * Shows one single-choice exam question and records the learner's pick in a
 * StudyVideoTopicCheckedBean passed in through the arguments. The root view is built on the first
 * onCreateView only: that call reads the arguments, runs initViews() to set up the option list and
 * click handling, then bindData() to fill the question, the options and, in review mode, the
 * answer panel. Later calls return the same view without rereading anything. The option click
 * listener writes answer, mindAns and isRight into the bean, while the previous and next buttons
 * post bus events carrying this question's index.
 */
package com.ixlavia.study.fragment.exam;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.androidbase.widget.DividerLine;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.topic.RadioOptionAdapter;
import com.ixlavia.study.bean.StudySubjectBean;
import com.ixlavia.study.bean.StudyVideoTopicCheckedBean;
import com.ixlavia.study.event.StudyExamNextTopicEvent;
import com.ixlavia.study.event.StudyExamPrevioursTopicEvent;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;

public class StudyExamRadioFragment extends Fragment {

    @BindView(R.id.questionType)
    TextView questionType;
    @BindView(R.id.questionContent)
    TextView questionContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.previousBtn)
    Button previousBtn;
    @BindView(R.id.nextBtn)
    Button nextBtn;
    /**
     * Cached across onCreateView calls, so the inflated list and its selection survive when the
     * fragment's view is requested again.
     */
    private View rootView;

    private StudySubjectBean subject;
    private RadioOptionAdapter optionAdapter;
    private ViewStub stubAnsLayout;
    private TextView correctAnsView;
    private TextView analyAnsView;
    private StudyVideoTopicCheckedBean checkedBean;
    private int index;
    private boolean showAnswer;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the cached root is detached from its old container
        // before being returned; adding a view that still has a parent throws.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.study_fragment_exam_radio, container, false);
            ButterKnife.bind(this, rootView);
            // Arguments are read only here, once per cached view; "index" defaults to 0 and
            // "isShowAns" to false, which means answering mode.
            subject = getArguments().getParcelable("StudySubjectBean");
            checkedBean = getArguments().getParcelable("CheckedBean");
            index = getArguments().getInt("index", 0);
            showAnswer = getArguments().getBoolean("isShowAns", false);
            // initViews() must run before bindData(), since bindData() fills and reads
            // optionAdapter, which initViews() creates.
            initViews();
            bindData();
        }
        return rootView;
    }

    private void initViews() {
        questionType.setText("单选题");

        DividerLine divider = new DividerLine(LinearLayoutManager.VERTICAL);
        divider.setSize(1);
        divider.setColor(0xffdddddd);
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        optionAdapter = new RadioOptionAdapter();
        // Change animations are turned off so that redrawing an option after a selection updates
        // it in place instead of cross-fading.
        recyclerView.setAdapter(optionAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);


        // The question id and point value go on the bean up front, so it is tied to this question
        // even if no option is ever tapped.
        checkedBean.setTopicId(subject.getInfoBean().getQASTORE_ID());
        checkedBean.setSubjectPoint(subject.getInfoBean().getSUBJECT_POINT());

        optionAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // In review mode the options are read-only: taps are ignored and the bean keeps
                // what bindData() set.
                if (!showAnswer) {
                    optionAdapter.selectOption(position);
                    // The result of selectOption is read back from isChecked(). A checked option
                    // records the pick, while an unchecked one clears answer and mindAns and marks
                    // the question wrong.
                    if (optionAdapter.getItem(position).getMap().isChecked()) {
                        // The answer and mindAns keep the option ID; review mode shows mindAns as
                        // the option's label.
                        checkedBean.setAnswer(optionAdapter.getItem(position).getMap().getOPTION_ID());
                        // Correctness comes straight from the option's IS_ANSWER flag, and any
                        // value other than "Y" counts as wrong.
                        if (optionAdapter.getItem(position).getMap().getIS_ANSWER().equals("Y")) {
                            checkedBean.setIsRight("Y");
                        } else {
                            checkedBean.setIsRight("N");
                        }
                        checkedBean.setMindAns(optionAdapter.getItem(position).getMap().getOPTION_ID());
                    } else {
                        checkedBean.setAnswer(null);
                        checkedBean.setIsRight("N");
                        checkedBean.setMindAns(null);
                    }
                }
            }
        });
    }


    private void bindData() {
        if (subject != null) {
            if (!TextUtils.isEmpty(subject.getInfoBean().getQASTORE_CONTENT())) {
                RichText.from(subject.getInfoBean().getQASTORE_CONTENT()).into(questionContent);
            }
            //填充选项
            if (subject.getOptionList() != null && subject.getOptionList().size() != 0) {
                optionAdapter.setNewData(subject.getOptionList());
                // rightAns becomes the label at the correct option's position. For example, with
                // "Y" only on the third option, rightAns is OptionLabels.labels[2]; if several
                // options are flagged, the last one wins.
                for (int i = 0; i < subject.getOptionList().size(); i++) {
                    if (subject.getOptionList().get(i).getMap().getIS_ANSWER().equals("Y")) {
                        checkedBean.setRightAns(OptionLabels.labels[i]);
                    }
                }
            }
            if (showAnswer) {
                // ViewStub.inflate() replaces the stub in the hierarchy, so the answer views are
                // looked up from rootView afterwards. The stub reference is kept to record that
                // inflation already happened.
                if (stubAnsLayout == null) {
                    stubAnsLayout = (ViewStub) rootView.findViewById(R.id.stub_ansLayout);
                    stubAnsLayout.inflate();
                    correctAnsView = (TextView) rootView.findViewById(R.id.correctAns);
                    analyAnsView = (TextView) rootView.findViewById(R.id.analyAns);
                } else {
                    stubAnsLayout.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(subject.getInfoBean().getANS_ANALYZE())) {
                    RichText.from(subject.getInfoBean().getANS_ANALYZE()).into(analyAnsView);
                }

                //标记正确或错误的答案
                if (checkedBean != null) {
                    // Options are marked only when the question was answered; an empty mindAns
                    // leaves the list untouched and goes straight to the result text.
                    if (!TextUtils.isEmpty(checkedBean.getMindAns())) {
                        if (subject.getOptionList() != null && subject.getOptionList().size() != 0) {
                            for (int i = 0; i < subject.getOptionList().size(); i++) {
                                // mindAns still holds an option ID at this point, and a match
                                // turns it into that option's label for the result text. Example:
                                // picking index 1 when index 3 is correct checks item 1, checks
                                // item 3 and marks it right, and sets mindAns to labels[1].
                                if (subject.getOptionList().get(i).getMap().getOPTION_ID().equals(checkedBean.getMindAns())) {
                                    checkedBean.setMindAns(OptionLabels.labels[i]);
                                    optionAdapter.getItem(i).getMap().setChecked(true);
                                }
                                if (subject.getOptionList().get(i).getMap().getIS_ANSWER().equals("Y")) {
                                    optionAdapter.getItem(i).getMap().setChecked(true);
                                    optionAdapter.getItem(i).getMap().setRight(true);
                                }

                            }
                        }

                        // notifyDataSetChanged is needed because the checked and right flags were
                        // set directly on the items, bypassing the adapter's own update calls.
                        optionAdapter.setShowAnswer(true);
                        optionAdapter.notifyDataSetChanged();
                    }

                    // When isRight is "Y", the text reads "you got it right, correct answer:" plus
                    // rightAns in one colour. Anything else reads "you got it wrong, you chose"
                    // plus the label form of mindAns and the correct answer, in another colour.
                    if (checkedBean.getIsRight().equals("Y")) {
                        correctAnsView.setText("你答对了，正确答案：" + checkedBean.getRightAns());
                        correctAnsView.setTextColor(Color.parseColor("#4caf50"));
                    } else {
                        correctAnsView.setText("你答错了，你选择的答案是：" + checkedBean.getMindAns() + "，正确答案：" + checkedBean.getRightAns());
                        correctAnsView.setTextColor(Color.parseColor("#f4511e"));
                    }
                }
            }
        }
    }

    /**
     * The buttons do not change questions themselves; they post an event with this question's
     * index on the default EventBus and leave the move to its subscribers.
     */
    @OnClick({R.id.previousBtn, R.id.nextBtn})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.previousBtn) {
            EventBus.getDefault().post(new StudyExamPrevioursTopicEvent(index));
        } else if (id == R.id.nextBtn) {
            EventBus.getDefault().post(new StudyExamNextTopicEvent(index));
        }
    }
}
