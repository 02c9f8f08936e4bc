/*
 * An ordering question. Each tapped option gets the next number through the adapter. answerOrder
 * sorts positions by those numbers, or by the numbers in IS_ANSWER for the key, so the parent's
 * comparison checks the whole sequence.
 */
package com.ixlavia.study.fragment.exam;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.study.adapter.topic.NumberedRadioOptionAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 拖拽题: the options are put in order by tapping them one after another, each numbered as tapped;
 * a tap once all are numbered starts over. Right when the order is the one the options' IS_ANSWER
 * numbers give.
 */
public class StudyExamPullFragment extends StudyExamOptionsFragment {

    @Override
    protected String typeName() {
        return "拖拽题";
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new NumberedRadioOptionAdapter();
    }

    @Override
    protected void choose(int position) {
        // The next number is one more than the count already numbered. Once all are numbered,
        // every option is cleared and the tap starts again at 1: with three options tapped B, C,
        // A, a fourth tap clears them and numbers the tapped one 1.
        int numbered = answerOrder(false).size();
        if (numbered == subject.getOptionList().size()) {
            for (int i = 0; i < numbered; i++) {
                option(i).setChecked(false);
                option(i).setCheckedNum(0);
            }
            numbered = 0;
        }
        ((NumberedRadioOptionAdapter) adapter).selectOption(position, numbered + 1);
    }

    @Override
    protected List<Integer> answerOrder(final boolean right) {
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < subject.getOptionList().size(); i++) {
            if (right || option(i).isChecked()) {
                positions.add(i);
            }
        }
        Collections.sort(positions, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return place(a, right) - place(b, right);
            }
        });
        return positions;
    }

    private int place(int position, boolean right) {
        // Every option's IS_ANSWER must parse as an integer, or building the key throws. With
        // IS_ANSWER 2, 3, 1 on A, B, C, the key is C, A, B.
        return right ? Integer.parseInt(option(position).getIS_ANSWER()) : option(position).getCheckedNum();
    }

    /** The options given show their numbers in the order given. */
    @Override
    protected void showGiven(List<Integer> given) {
        for (int i = 0; i < given.size(); i++) {
            option(given.get(i)).setChecked(true);
            option(given.get(i)).setCheckedNum(i + 1);
        }
    }
}
