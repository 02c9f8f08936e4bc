/*
 * Shows one questionnaire question as a fragment page. The question travels as JSON in the
 * arguments and is read back in onCreate, so the fragment gets it again when it is recreated from
 * them. Before submitting, the list offers checkbox or radio options whose checked flags answer()
 * collects into a comma list of ids. After showResult it shows the options with their percentages
 * instead; results chosen before the view exists are kept and shown when onCreateView runs.
 */
package com.ixlavia.study.questionnaire;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyQuestionNairesBean;
import com.ixlavia.study.bean.StudyQuestionNairesOptBean;

import java.util.List;

/**
 * A page of the questionnaire: one question with its options to choose, or, once submitted, with
 * the share of the answers that chose each.
 */
public class QuestionnaireFragment extends Fragment {
    /**
     * Deserialised from the arguments in onCreate; null before it.
     */
    private StudyQuestionNairesBean.Question question;
    /**
     * Null until showResult is called; once it is set, showOptions shows results instead of the
     * choice.
     */
    private List<StudyQuestionNairesOptBean> results;
    /**
     * Null until onCreateView, which is why showResult checks it.
     */
    private RecyclerView recyclerView;

    /**
     * number is the question's 1-based place shown before its title; the question is stored as
     * Gson JSON, since the arguments Bundle holds strings.
     */
    public static QuestionnaireFragment newInstance(int number, StudyQuestionNairesBean.Question question) {
        Bundle args = new Bundle();
        args.putInt("number", number);
        args.putString("question", new Gson().toJson(question));
        QuestionnaireFragment fragment = new QuestionnaireFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is only set through newInstance, so creating the fragment any other way
        // makes this line fail.
        question = new Gson().fromJson(getArguments().getString("question"), StudyQuestionNairesBean.Question.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title reads as number, ". ", title, then a marker for multiple choice when the type
        // is "checkbox" and for single choice for any other type.
        View view = inflater.inflate(R.layout.study_fragment_questionnaire, container, false);
        ((TextView) view.findViewById(R.id.questionTitle)).setText(getArguments().getInt("number") + ". "
                + question.getQUESTION_TITLE() + ("checkbox".equals(question.getQUESTION_TYPE()) ? "（多选）" : "（单选）"));
        recyclerView = (RecyclerView) view.findViewById(R.id.optionList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Runs after the layout manager is set, so the adapter has a list to fill.
        showOptions();
        return view;
    }

    /**
     * Results win over choice: with results set, a QuestionResultAdapter replaces whatever adapter
     * was there, and no click listener is set on it.
     */
    private void showOptions() {
        if (results != null) {
            QuestionResultAdapter resultAdapter = new QuestionResultAdapter();
            resultAdapter.setNewData(results);
            recyclerView.setAdapter(resultAdapter);
            return;
        }
        // The adapter is final so the click listener can reach it; the listener uses its class to
        // pick toggleItem for checkboxes and selectItem for radio buttons.
        final BaseQuickAdapter adapter = "checkbox".equals(question.getQUESTION_TYPE())
                ? new QuestionCheckboxAdapter() : new QuestionRadioAdapter();
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (adapter instanceof QuestionCheckboxAdapter) {
                    ((QuestionCheckboxAdapter) adapter).toggleItem(position);
                } else {
                    ((QuestionRadioAdapter) adapter).selectItem(position);
                }
            }
        });
        // The question's own options are the adapter's data, and answer() reads the checked flags
        // from question.getOptions() afterwards.
        adapter.setNewData(question.getOptions());
        recyclerView.setAdapter(adapter);
    }

    /**
     * The submitted questionnaire's options, with their percentages, in place of the choice.
     */
    public void showResult(List<StudyQuestionNairesOptBean> options) {
        // Stored first, so results that arrive before onCreateView are shown when the view is
        // built.
        results = options;
        if (recyclerView != null) {
            showOptions();
        }
    }

    /**
     * Appends the ids of the chosen options to ids, after a comma; false when none is chosen.
     */
    public boolean answer(StringBuilder ids) {
        // Example: with ids "12" and options 34 and 35 checked, ids becomes "12,34,35" and true is
        // returned; with none checked, ids is left as it was and false is returned.
        boolean answered = false;
        for (StudyQuestionNairesOptBean option : question.getOptions()) {
            if (option.getMap().isChecked()) {
                // A comma only when ids already holds something, so the first id of the first
                // answered question has none before it.
                ids.append(ids.length() > 0 ? "," : "").append(option.getMap().getRESULT_ID());
                answered = true;
            }
        }
        return answered;
    }
}
