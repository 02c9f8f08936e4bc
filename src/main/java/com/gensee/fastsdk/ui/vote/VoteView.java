/*
 * Shows a vote to a participant who is not the host, takes answers to single-choice,
 * multiple-choice and text groups, submits them and then scores them. The VotePresenter given as
 * args delivers votes through onVote, which posts showVote. showVote sets up the header and
 * buttons, and buildOptions creates one container per group: a GroupHolder header row followed by
 * OptionHolder rows, each holder kept in its view's tag. Answers are written straight into the
 * vote's groups and options, and each change refreshes the commit button from canCommit. After
 * submitting, showResult scores the groups and reindexOptions rebinds every row into its
 * read-only, marked state.
 */
package com.gensee.fastsdk.ui.vote;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gensee.adapter.AbstractViewHolder;
import com.gensee.fastsdk.core.LiveManager;
import com.gensee.fastsdk.ui.BaseActivity;
import com.gensee.fastsdk.ui.holder.BaseHolder;
import com.gensee.fastsdk.ui.holder.vote.presenter.VotePresenter;
import com.gensee.fastsdk.util.AppUtils;
import com.gensee.fastsdk.util.ResourceHelper;
import com.gensee.routine.UserInfo;
import com.gensee.user.UserManager;
import com.gensee.view.VoteProgressBar;
import com.gensee.vote.Vote;
import com.gensee.vote.VoteGroup;
import com.gensee.vote.VoteOption;

import java.util.List;

public class VoteView extends BaseHolder implements VotePresenter.VoteListener {

    private TextView titleText;
    private ImageView closeIcon;
    private Button commitButton;
    private LinearLayout bottomCommitLayout, optionsLayout, forceLayout, bottomCountLayout;
    private ImageView countIcon;
    private TextView countText;
    /**
     * Rows read this by index, so it must match the rows built by buildOptions.
     */
    private Vote vote;
    private ScrollView scrollView;
    /**
     * Once true, bindOption disables inputs and shows correctness marks; showVote clears it.
     */
    private boolean submitted = false;
    private VotePresenter presenter;

    /**
     * args must be a VotePresenter; registering here lets onVote arrive as soon as construction
     * ends.
     */
    public VoteView(View rootView, Object args) {
        super(rootView, args);
        presenter = (VotePresenter) args;
        presenter.setVoteListener(this);
    }


    /**
     * No range checks: List.get throws for an index outside the vote's groups or options.
     */
    private VoteOption getOption(int groupIndex, int childIndex) {
        return vote.getGroups().get(groupIndex).getOptions().get(childIndex);
    }

    private void setCommitEnabled(boolean isEnabled) {
        if (!isEnabled) {
            // Alpha 100 of 255 dims the background while the button is disabled.
            commitButton.getBackground().setAlpha(100);
            commitButton.setEnabled(false);
        } else {
            commitButton.getBackground().setAlpha(255);
            commitButton.setEnabled(true);
        }
    }

    /**
     * Despite its name, this tests whether any non-text group has an option flagged correct, that
     * is, whether the vote carries an answer key. It stops at the first such option.
     */
    private boolean hasAnySelection() {
        boolean flag = false;
        for (VoteGroup group : vote.getGroups()) {
            if (!"text".equals(group.getType())) {
                for (VoteOption option : group.getOptions()) {
                    if (option.isCorrect()) {
                        flag = true;
                        break;
                    }
                }
            }
            if (flag)
                break;
        }
        return flag;
    }

    /**
     * The parameter shadows the field; a null vote leaves the button as it is.
     */
    private void refreshCommitState(Vote vote) {
        if (vote != null) {
            setCommitEnabled(vote.canCommit());
        }
    }


    private VoteGroup getGroup(int groupIndex) {
        return vote.getGroups().get(groupIndex);
    }


    private void showVote(Vote mVote) {
        // For the host, the method returns before the view is shown or the vote stored.
        UserInfo self = UserManager.getIns().getMyUserInfo();
        if (self != null && self.IsHost()) { //主持人不显示投票界面
            return;
        }
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        // Starts disabled; the first answer that makes canCommit true enables it.
        setCommitEnabled(false);

        this.vote = mVote;
        // A published or finished vote shows neither the commit bar nor the score bar; an open
        // vote shows the commit bar.
        if (vote.isPublished() || vote.isFinished()) { //结果模式下不显示提交按钮
            bottomCountLayout.setVisibility(View.GONE);
            bottomCommitLayout.setVisibility(View.GONE);
        } else {
            bottomCountLayout.setVisibility(View.GONE);
            bottomCommitLayout.setVisibility(View.VISIBLE);
        }
        closeIcon.setVisibility(View.VISIBLE);
        // A forced vote that is still open shows the force notice and hides the close icon, so it
        // can only be left by submitting.
        forceLayout.setVisibility(vote.isFinished() || vote.isPublished() || !vote.isForce() ? View.GONE : View.VISIBLE); //强制答题
        if (!vote.isFinished() && !vote.isPublished() && vote.isForce()) {
            closeIcon.setVisibility(View.GONE);
        }
        // Cleared before buildOptions so the new rows bind in answer mode.
        submitted = false;
        titleText.setText(vote.getTitle());
        buildOptions();
    }

    private void onCommitClick() {
        // Checks run in order: network, then vote and presenter, then forced completeness; only a
        // vote that passes all of them is sent.
        if (!AppUtils.isNetworkConnected(getContext())) {
            ((BaseActivity) getContext()).showTip(getString(ResourceHelper.getStringId("gs_net_disconnect")),
                    getString(ResourceHelper.getStringId("gs_i_known")));
            return;
        }
        if (vote == null || presenter == null) {
            return;
        }
        AppUtils.hideKeyboard(getContext());
        boolean forceAnswer = vote.isForce();
        if (forceAnswer) {//强制选择判断是否已经全部选择
            List<VoteGroup> groups = vote.getGroups();
            int groupCount = groups.size();
            VoteGroup group;
            View itemView;
            // Child i of optionsLayout is group i's container, so the target is the summed height
            // of the answered groups before the first unanswered one. With containers 200 and 150
            // px tall and the third group unanswered, it scrolls to 350.
            int target = 0;
            for (int i = 0; i < groupCount; i++) {
                group = groups.get(i);
                if (!group.isAnswered()) {
                    ((BaseActivity) getContext()).showTip(getString(ResourceHelper.getStringId("vote_please_dawan_all")),
                            getString(ResourceHelper.getStringId("gs_i_known")));
                    scrollView.scrollTo(0, target);
                    return;
                } else {
                    itemView = optionsLayout.getChildAt(i);
                    if (itemView != null) {
                        target += itemView.getHeight();
                    }
                }
            }
        }

        // If the presenter returns false, the vote goes to LiveManager.submitVote instead; either
        // way, showResult runs at once.
        boolean ret = presenter.commitVote(vote.getId());
        if (ret) {
            showResult();
        } else {
            LiveManager.getInstance().submitVote(vote);
            showResult();
        }


    }

    private void showResult() {
        // Close is shown and the force notice hidden, because once submitted the vote may always
        // be closed.
        closeIcon.setVisibility(View.VISIBLE);
        forceLayout.setVisibility(View.GONE);
        int result = 0;
        int count = 0;
        // count is the number of scored groups: non-text groups with at least one correct option.
        // result counts the groups whose picks equal the correct set exactly, so one missing or
        // extra pick fails a group.
        for (VoteGroup group : vote.getGroups()) {
            if ("text".equals(group.getType()))
                continue;
            List<VoteOption> options = group.getOptions();
            boolean flag = false;
            for (VoteOption option : options) {
                if (option.isCorrect()) {
                    flag = true;
                    count++;
                    break;
                }
            }
            if (flag) {
                boolean quesResult = true;
                for (VoteOption option : options) {
                    if (option.isCorrect() && !option.isSelected()) {
                        quesResult = false;
                        break;
                    } else if (!option.isCorrect() && option.isSelected()) {
                        quesResult = false;
                        break;
                    }

                }
                if (quesResult) {
                    result++;
                }
            }

        }
        if (count > 0) {
            // Integer percent: 2 of 3 gives 66, which lands in the success band. Below 60 is
            // failure, 60–84 success and 85 or more good.
            int percent = result * 100 / count;
            String tip;
            if (percent < 60) {
                tip = getString(ResourceHelper.getStringId("vote_count_failure"));
                countIcon.setSelected(false);
            } else if (percent < 85) {
                tip = getString(ResourceHelper.getStringId("vote_count_success"));
                countIcon.setSelected(true);
            } else {
                tip = getString(ResourceHelper.getStringId("vote_count_good"));
                countIcon.setSelected(true);
            }
            bottomCommitLayout.setVisibility(View.GONE);
            bottomCountLayout.setVisibility(View.VISIBLE);
            countText.setText(tip);
            // Set before reindexOptions so the rebound rows show marks and disabled inputs.
            submitted = true;
            reindexOptions();
        } else {
            // With no answer key there is nothing to score, so the view closes right after
            // submitting.
            onCloseClick();
        }
    }


    private void onCloseClick() {
        AppUtils.hideKeyboard(getContext());
        view.setVisibility(View.GONE);
        if (presenter != null) {
            // Tells the presenter the vote view was closed; the view is already hidden by this
            // point.
            presenter.onVoteClose(true);
        }
    }


    /**
     * Header row of one group, bound by index so reindexOptions can rebind it in place.
     */
    private class GroupHolder extends AbstractViewHolder {

        private TextView titleText;

        public GroupHolder(View rootView) {
            super(rootView);
            titleText = (TextView) find("vote_group_title_tv");
        }

        /**
         * For example, index 0 of a single-choice group titled Q gives "1.  " plus the
         * single_choice string plus "  Q". An unknown type leaves the middle label empty.
         */
        public void bindGroup(int groupIndex) {
            VoteGroup group = vote.getGroups().get(groupIndex);
            String title = "";
            if ("single".equals(group.getType())) {
                title = getString(ResourceHelper.getStringId("single_choice"));

            } else if ("multi".equals(group.getType())) {
                title = getString(ResourceHelper.getStringId("multi_choice"));

            } else if ("text".equals(group.getType())) {
                title = getString(ResourceHelper.getStringId("text_choice"));

            }
            title = (groupIndex + 1) + ".  " + title + "  " + group.getTitle();
            titleText.setText(title);
        }
    }


    private void buildOptions() {
        // Old rows are removed first. In each group's vertical container, the header is always the
        // first child, which reindexOptions relies on.
        if (vote != null) {
            int groupCount = vote.getGroups().size();
            optionsLayout.removeAllViews();
            LinearLayout container;
            LinearLayout.LayoutParams containerParams;
            View itemView;
            GroupHolder groupHolder;
            VoteGroup mcq;
            LinearLayout.LayoutParams params;
            for (int i = 0; i < groupCount; i++) {
                container = new LinearLayout(getContext());
                container.setOrientation(LinearLayout.VERTICAL);
                containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                optionsLayout.addView(container, containerParams);

                // Inflated without a parent, so the LayoutParams passed to addView decide the
                // row's size.
                itemView = LayoutInflater.from(getContext()).inflate(ResourceHelper.getLayoutId("vote_group_item_layout"), null);
                groupHolder = new GroupHolder(itemView);
                mcq = vote.getGroups().get(i);
                groupHolder.bindGroup(i);
                int childCount = mcq.getOptions().size();
                itemView.setTag(groupHolder);
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Only groups after the first get the top gap.
                if (i > 0) {
                    params.topMargin = getContext().getResources().getDimensionPixelSize(ResourceHelper.getDimenId("vote_group_item_padding_top"));
                }
                container.addView(itemView, params);

                // A text group gets exactly one row, bound with option index 0, which bindOption
                // never reads for text.
                if ("text".equals(mcq.getType())) {
                    View mcqItemView = LayoutInflater.from(getContext()).inflate(ResourceHelper.getLayoutId("vote_child_item_layout"), null);
                    OptionHolder optionHolder = new OptionHolder(mcqItemView);
                    optionHolder.bindOption(i, 0);
                    mcqItemView.setTag(optionHolder);
                    container.addView(mcqItemView, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                } else {
                    View mcqItemView;
                    OptionHolder optionHolder;
                    for (int j = 0; j < childCount; j++) {
                        mcqItemView = LayoutInflater.from(getContext()).inflate(ResourceHelper.getLayoutId("vote_child_item_layout"), null);
                        optionHolder = new OptionHolder(mcqItemView);
                        optionHolder.bindOption(i, j);
                        mcqItemView.setTag(optionHolder);
                        container.addView(mcqItemView, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    }
                }
            }
        }

    }

    private void reindexOptions() {
        // Rebinds the existing rows in place instead of rebuilding them. A GroupHolder tag
        // advances the group index and restarts the option count, while an OptionHolder tag
        // advances the option index. For example, containers [G,O,O] and [G,O] bind group 0,
        // options (0,0) and (0,1), then group 1 and option (1,0).
        int gCount = optionsLayout.getChildCount();

        int gIndex = -1;
        int cIndex = -1;
        LinearLayout containerView;
        int ccount;
        for (int i = 0; i < gCount; i++) {
            containerView = (LinearLayout) optionsLayout.getChildAt(i);
            ccount = containerView.getChildCount();
            for (int j = 0; j < ccount; j++) {
                Object object = containerView.getChildAt(j).getTag();
                if (object instanceof GroupHolder) {
                    gIndex++;
                    ((GroupHolder) object).bindGroup(gIndex);
                    cIndex = -1;
                }

                if (object instanceof OptionHolder) {
                    cIndex++;
                    ((OptionHolder) object).bindOption(gIndex, cIndex);
                }
            }
        }
    }

    @Override
    public void onVote(final Vote vote) {
        // The view work is handed to post instead of running in the caller.
        post(new Runnable() {
            @Override
            public void run() {
                showVote(vote);
            }
        });

    }

    /**
     * One row; its layout holds both the choice and the text variants, toggled by the group type.
     */
    private class OptionHolder extends AbstractViewHolder {
        private LinearLayout choiceLayout, textLayout, progressLayout;
        private ImageView markIcon, singleCheck, multiCheck;
        private TextView labelText, hintText, countLabel;
        private EditText textInput;
        private VoteProgressBar progressBar;
        /**
         * Kept so a rebind can remove the old watcher first. Otherwise, each reindexOptions pass
         * would stack another watcher writing to a group on every keystroke.
         */
        private TextWatcher textWatcher;

        public OptionHolder(View rootView) {
            super(rootView);
            choiceLayout = (LinearLayout) find("vote_child_choice_ly");
            textLayout = (LinearLayout) find("vote_child_text_ly");
            progressLayout = (LinearLayout) find("vote_child_progress_ly");
            markIcon = (ImageView) find("vote_child_mark_iv");
            singleCheck = (ImageView) find("vote_child_single_iv");
            multiCheck = (ImageView) find("vote_child_multi_iv");
            labelText = (TextView) find("vote_child_label_tv");
            hintText = (TextView) find("vote_child_hint_tv");
            countLabel = (TextView) find("vote_child_count_tv");
            textInput = (EditText) find("vote_child_text_et");
            progressBar = (VoteProgressBar) find("vote_child_progress_pb");
        }

        public void bindOption(final int groupIndex, final int anIndex) {
            // Every piece of row state is set from scratch, because reindexOptions rebinds rows
            // that already show an earlier state.
            final VoteGroup groupMode = getGroup(groupIndex);
            if ("single".equals(groupMode.getType())) {
                choiceLayout.setVisibility(View.VISIBLE);
                textLayout.setVisibility(View.GONE);
                singleCheck.setVisibility(View.VISIBLE);
                multiCheck.setVisibility(View.GONE);
            } else if ("multi".equals(groupMode.getType())) {
                choiceLayout.setVisibility(View.VISIBLE);
                textLayout.setVisibility(View.GONE);
                singleCheck.setVisibility(View.GONE);
                multiCheck.setVisibility(View.VISIBLE);
            } else if ("text".equals(groupMode.getType())) {
                choiceLayout.setVisibility(View.GONE);
                textLayout.setVisibility(View.VISIBLE);
            }
            progressLayout.setVisibility(View.GONE);
            markIcon.setVisibility(View.GONE);
            singleCheck.setEnabled(true);
            multiCheck.setEnabled(true);
            textInput.setEnabled(true);
            // Inputs become read-only after scoring or once the vote is published or finished.
            if (submitted || vote.isPublished() || vote.isFinished()) {
                multiCheck.setEnabled(false);
                singleCheck.setEnabled(false);
                textInput.setEnabled(false);
            }
            if (!"text".equals(groupMode.getType())) {
                final VoteOption option = getOption(groupIndex, anIndex);
                if (!vote.isPublished() && !vote.isFinished()) {
                    // 65 + index gives the letters A, B, C and so on; answer mode shows "A.
                    // content".
                    labelText.setText(((char) (65 + anIndex)) + ".  " + option.getContent());
                } else {
                    // Results mode shows only the letter and a bar of the option's count against
                    // the group total.
                    labelText.setText((char) (65 + anIndex) + "");
                    progressLayout.setVisibility(View.VISIBLE);
                    int count = option.getCount();
                    int total = groupMode.getTotal();
                    countLabel.setText(count + "");
                    // A non-positive total becomes 100 so the bar has a usable maximum; count 3
                    // with total 0 draws 3 of 100.
                    if (total <= 0) {
                        total = 100;
                    }

                    progressBar.setMax(total);
                    progressBar.setProgress(count);
                }
                if (submitted || vote.isPublished() || vote.isFinished()) { //计算结果后
                    // With an answer key, wrong options keep an INVISIBLE mark so rows stay
                    // aligned, and the user's own picks stay visible. Without one, marks collapse
                    // and the pick boxes are hidden.
                    if (hasAnySelection()) {
                        markIcon.setVisibility(option.isCorrect() ? View.VISIBLE : View.INVISIBLE);
                        if ("single".equals(groupMode.getType())) {
                            singleCheck.setVisibility(View.VISIBLE);
                        } else {
                            multiCheck.setVisibility(View.VISIBLE);
                        }
                    } else {
                        markIcon.setVisibility(option.isCorrect() ? View.VISIBLE : View.GONE);
                        if ("single".equals(groupMode.getType())) {
                            singleCheck.setVisibility(View.GONE);
                        } else {
                            multiCheck.setVisibility(View.GONE);
                        }
                    }
                    // Published or finished votes never show pick boxes, overriding the branch
                    // above.
                    if (vote.isPublished() || vote.isFinished()) {
                        singleCheck.setVisibility(View.GONE);
                        multiCheck.setVisibility(View.GONE);
                    }
                }

                if ("single".equals(groupMode.getType())) {
                    singleCheck.setSelected(option.isSelected());
                } else {
                    multiCheck.setSelected(option.isSelected());
                }
                // Both listeners are set on every choice row; only the box shown for the group
                // type can be tapped.
                singleCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears every pick in the group, then toggles this box against its
                        // previous look, so tapping the picked option leaves the group empty.
                        // reindexOptions then redraws the other rows, whose boxes still show their
                        // old state.
                        for (VoteOption mcq : groupMode.getOptions()) {
                            if (mcq.isSelected()) {
                                mcq.setSelected(false);
                            }
                        }
                        singleCheck.setSelected(!singleCheck.isSelected());
                        option.setSelected(singleCheck.isSelected());
                        reindexOptions();
                        refreshCommitState(vote);
                        VoteView.this.view.requestFocus();
                    }
                });

                multiCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        multiCheck.setSelected(!multiCheck.isSelected());
                        // A multi-choice tap toggles only this option, so no other row needs
                        // redrawing.
                        option.setSelected(multiCheck.isSelected());
                        refreshCommitState(vote);
                    }
                });
            } else {
                if (textWatcher != null) {
                    textInput.removeTextChangedListener(textWatcher);
                }
                textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Each keystroke writes the text into the group and re-evaluates the
                        // commit button.
                        groupMode.setText(s.toString());
                        refreshCommitState(vote);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                // The watcher is attached before setText, so restoring the stored text also fires
                // onTextChanged, which writes the same text back and refreshes the commit state.
                textInput.addTextChangedListener(textWatcher);
                textInput.setText(groupMode.getText());

                if (vote.isPublished() || vote.isFinished()) {
                    textInput.setVisibility(View.GONE);
                    hintText.setVisibility(View.VISIBLE);
                    // Results mode replaces the input with the group's total, formatted into the
                    // vote_text_join_count string.
                    hintText.setText(String.format(getString(ResourceHelper.getStringId("vote_text_join_count")), groupMode.getTotal()));
                } else {
                    textInput.setVisibility(View.VISIBLE);
                    hintText.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void initArgs(Object args) {
    }

    @Override
    protected void initViews(Object args) {
        // Close and commit both route to this holder's onClick.
        titleText = (TextView) findView(ResourceHelper.getIdId("vote_name_tv"));
        closeIcon = (ImageView) findView(ResourceHelper.getIdId("vote_close_iv"));
        commitButton = (Button) findView(ResourceHelper.getIdId("vote_commit_btn"));
        bottomCommitLayout = (LinearLayout) findView(ResourceHelper.getIdId("vote_bottom_commit_ly"));
        closeIcon.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        optionsLayout = (LinearLayout) findView(ResourceHelper.getIdId("vote_options_ly"));
        forceLayout = (LinearLayout) findView(ResourceHelper.getIdId("vote_force_ly"));
        bottomCountLayout = (LinearLayout) findView(ResourceHelper.getIdId("vote_bottom_count_ly"));
        countIcon = (ImageView) findView(ResourceHelper.getIdId("vote_count_iv"));
        countText = (TextView) findView(ResourceHelper.getIdId("vote_count_tv"));
        scrollView = (ScrollView) findView(ResourceHelper.getIdId("vote_scrollview_sc"));
    }

    @Override
    public void onClick(View v) {
        // Ids come from ResourceHelper at runtime, so dispatch compares against looked-up values
        // rather than constants.
        if (v.getId() == ResourceHelper.getIdId("vote_commit_btn")) {
            onCommitClick();
        } else if (v.getId() == ResourceHelper.getIdId("vote_close_iv")) {
            onCloseClick();
        }
    }
}
