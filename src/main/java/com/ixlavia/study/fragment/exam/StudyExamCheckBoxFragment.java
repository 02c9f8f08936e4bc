/*
 * Multiple choice on the shared options layout. choose toggles an option's checked state.
 * answerOrder lists positions in option order: the checked ones for the answer, the IS_ANSWER "Y"
 * ones for the key. The parent's list comparison therefore ignores tap order.
 */
package com.ixlavia.study.fragment.exam;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.study.adapter.topic.CheckboxOptionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选题: a tap checks or unchecks an option; right when exactly the right options are checked.
 */
public class StudyExamCheckBoxFragment extends StudyExamOptionsFragment {

    @Override
    protected String typeName() {
        return "多选题";
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new CheckboxOptionAdapter();
    }

    @Override
    protected void choose(int position) {
        ((CheckboxOptionAdapter) adapter).toggleChecked(position);
    }

    @Override
    protected List<Integer> answerOrder(boolean right) {
        // Both lists are built in ascending position order, so tapping C then A still gives [0, 2]
        // and matches a key of A and C.
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < subject.getOptionList().size(); i++) {
            if (right ? "Y".equals(option(i).getIS_ANSWER()) : option(i).isChecked()) {
                positions.add(i);
            }
        }
        return positions;
    }

    /** The options given and the right ones show checked; the right ones green, the others orange. */
    @Override
    protected void showGiven(List<Integer> given) {
        for (int position : given) {
            option(position).setChecked(true);
        }
        // Runs after the given options, so a right option the user skipped also shows checked and
        // marked right.
        for (int position : answerOrder(true)) {
            option(position).setChecked(true);
            option(position).setRight(true);
        }
        ((CheckboxOptionAdapter) adapter).setShowAnswer(true);
    }
}
