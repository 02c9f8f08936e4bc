/*
 * Base for questions answered with several options. The subclass supplies the type label, the
 * adapter and three hooks; this class wires the list, the navigation and the recording of answers.
 * Each tap calls choose, then answerOrder(false), and writes the option ids, the chosen answer and
 * the right flag into the shared CheckedBean. answerOrder(true) gives the key, stored as letters
 * in RightAns. In review mode taps are ignored, MindAns is turned back into positions for
 * showGiven, and the result and the analysis show. The option beans hold the checked and numbered
 * state the adapters draw.
 */
package com.ixlavia.study.fragment.exam;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.androidbase.widget.DividerLine;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudySubjectBean;
import com.ixlavia.study.bean.StudyTopicOptionBean;
import com.ixlavia.study.bean.StudyVideoTopicCheckedBean;
import com.ixlavia.study.event.StudyExamNextTopicEvent;
import com.ixlavia.study.event.StudyExamPrevioursTopicEvent;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * A question answered with several of its options (multiple choice, or all of them put in order),
 * on the single-choice layout. The answer is the chosen options' ids in the subclass's order; it
 * is right when it equals the right options in that order. In review mode the options given are
 * marked and the right answer and the analysis shown.
 */
public abstract class StudyExamOptionsFragment extends Fragment {
    /**
     * Set in onCreateView from the arguments; option() and every hook rely on it, so no hook may
     * run before then.
     */
    protected StudySubjectBean subject;
    protected BaseQuickAdapter adapter;
    private StudyVideoTopicCheckedBean checkedBean;
    private View rootView;

    protected abstract String typeName();

    protected abstract BaseQuickAdapter createAdapter();

    /** Marks the option tapped while answering. */
    protected abstract void choose(int position);

    /** The positions of the options chosen (right: of the right answer), in answer order. */
    protected abstract List<Integer> answerOrder(boolean right);

    /** Marks the options given, in answer order, for review. */
    protected abstract void showGiven(List<Integer> given);

    /**
     * Unwraps the option bean at a list position. The adapter was given the same option list, so
     * changes made here are what it draws.
     */
    protected StudyTopicOptionBean option(int position) {
        return subject.getOptionList().get(position).getMap();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The kept view leaves its old parent, since a view can have only one. Reusing it also
        // keeps the review stub from being inflated a second time.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.study_fragment_exam_radio, container, false);
        subject = getArguments().getParcelable("StudySubjectBean");
        checkedBean = getArguments().getParcelable("CheckedBean");
        final int index = getArguments().getInt("index", 0);
        final boolean showAnswer = getArguments().getBoolean("isShowAns", false);
        ((TextView) rootView.findViewById(R.id.questionType)).setText(typeName());
        RichText.from(subject.getInfoBean().getQASTORE_CONTENT()).into((TextView) rootView.findViewById(R.id.questionContent));
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        DividerLine divider = new DividerLine(LinearLayoutManager.VERTICAL);
        divider.setSize(1);
        divider.setColor(0xffdddddd);
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = createAdapter();
        adapter.setNewData(subject.getOptionList());
        recyclerView.setAdapter(adapter);
        checkedBean.setTopicId(subject.getInfoBean().getQASTORE_ID());
        checkedBean.setSubjectPoint(subject.getInfoBean().getSUBJECT_POINT());
        // The key is stored as letters, e.g. "A,C" for positions 0 and 2, before any tap, so
        // RightAns is set even when the question goes unanswered.
        checkedBean.setRightAns(labels(answerOrder(true)));
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // In review mode taps change nothing, so the answer shown is the one recorded.
                if (!showAnswer) {
                    choose(position);
                    List<Integer> given = answerOrder(false);
                    // No choice stores null rather than an empty string. Otherwise the ids are
                    // joined by commas in answer order, which showAnswer later splits back into
                    // positions.
                    checkedBean.setAnswer(given.isEmpty() ? null : ids(given));
                    checkedBean.setMindAns(checkedBean.getAnswer());
                    // Compares position lists with their order. For multiple choice both lists
                    // come in option order; for ordering the key is sorted by IS_ANSWER and the
                    // answer by tap number.
                    checkedBean.setIsRight(given.equals(answerOrder(true)) ? "Y" : "N");
                }
            }
        });
        rootView.findViewById(R.id.previousBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new StudyExamPrevioursTopicEvent(index));
            }
        });
        rootView.findViewById(R.id.nextBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new StudyExamNextTopicEvent(index));
            }
        });
        if (showAnswer) {
            showAnswer();
        }
        return rootView;
    }

    private void showAnswer() {
        List<Integer> given = new ArrayList<>();
        if (!TextUtils.isEmpty(checkedBean.getMindAns())) {
            // Ids are looked up in the order stored, so the positions keep the answer order; an id
            // matching no option is dropped.
            for (String id : checkedBean.getMindAns().split(",")) {
                for (int i = 0; i < subject.getOptionList().size(); i++) {
                    if (option(i).getOPTION_ID().equals(id)) {
                        given.add(i);
                    }
                }
            }
        }
        showGiven(given);
        // showGiven changed the option beans behind the adapter, so the list must redraw.
        adapter.notifyDataSetChanged();
        ((ViewStub) rootView.findViewById(R.id.stub_ansLayout)).inflate();
        TextView correctAns = (TextView) rootView.findViewById(R.id.correctAns);
        // A wrong or empty answer shows the given letters beside the key, an empty string when
        // nothing was chosen.
        if ("Y".equals(checkedBean.getIsRight())) {
            correctAns.setText("你答对了，正确答案：" + checkedBean.getRightAns());
            correctAns.setTextColor(Color.parseColor("#4caf50"));
        } else {
            correctAns.setText("你答错了，你的答案是：" + labels(given) + "，正确答案：" + checkedBean.getRightAns());
            correctAns.setTextColor(Color.parseColor("#f4511e"));
        }
        RichText.from(subject.getInfoBean().getANS_ANALYZE()).into((TextView) rootView.findViewById(R.id.analyAns));
    }

    private String labels(List<Integer> positions) {
        List<String> labels = new ArrayList<>();
        for (int position : positions) {
            // Each position indexes OptionLabels.labels directly, so a question may have no more
            // options than that array holds.
            labels.add(OptionLabels.labels[position]);
        }
        return TextUtils.join(",", labels);
    }

    private String ids(List<Integer> positions) {
        List<String> ids = new ArrayList<>();
        for (int position : positions) {
            // Option ids, not letters, make the stored answer, and showAnswer matches them back by
            // OPTION_ID.
            ids.add(option(position).getOPTION_ID());
        }
        return TextUtils.join(",", ids);
    }
}
