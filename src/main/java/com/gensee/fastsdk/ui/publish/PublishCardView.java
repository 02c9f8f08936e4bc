/*
 * Shows an answer card with one lettered option for each entry of its first question, lets the
 * user pick options, and submits the picks through LiveManager. The PublishPresenter passed as
 * argsObject gets this view as its listener, so each card it delivers arrives in onCard, which
 * rebuilds the options and shows the card. The close button hides the card. The lock button hides
 * it and shows the title view, and tapping the title swaps back. submitVote reads cardData, so
 * onCard must have run first.
 */
package com.gensee.fastsdk.ui.publish;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gensee.fastsdk.core.LiveManager;
import com.gensee.fastsdk.ui.holder.BaseHolder;
import com.gensee.fastsdk.ui.publish.presenter.PublishPresenter;
import com.gensee.fastsdk.util.ResourceHelper;
import com.gensee.vote.Vote;
import com.gensee.vote.VoteGroup;
import com.gensee.vote.VoteOption;

import java.util.ArrayList;
import java.util.List;

public class PublishCardView extends BaseHolder implements PublishPresenter.Listener{
    private ImageView closeIv;
    private ImageView lockIv;
    private TextView titleView;
    private LinearLayout publishLy;
    private LinearLayout publishOptionLy;
    private Button commitBtn;
    private LinearLayout resultPublishLy;
    private LinearLayout resultOptionsLy;
    private TextView teachTv;
    private ImageView teachIv;
    private LinearLayout teachLy;
    private TextView myTv;
    private ImageView myIv;
    private TextView totalTv;
    private ImageView bottomIv;
    private TextView bottomTv;
    private LinearLayout bottomTipLy;

    /**
     * Picked options as 1-based numbers, filled by taps in onCard and read by submitVote.
     */
    private List<Integer> selectedOptions;

    private PublishPresenter presenter;

    /**
     * 是否已提交过
     */
    private boolean loaded = false;

    private Vote cardData;

    public PublishCardView(View root, Object argsObject) {
        super(root, argsObject);
        this.presenter = (PublishPresenter) argsObject;
        this.presenter.setListener(this);
        selectedOptions = new ArrayList<Integer>();
    }

    /**
     * Collapses the card to the title view, if one was set.
     */
    private void showTitleAndHideTip() {
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
        }

        hideTip();
    }

    /**
     * Hides the whole card root view.
     */
    private void hideTip() {
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initArgs(Object argsObject) {

    }



    /**
     * 提交投票数据
     */
    private void submitVote() {

        // Marks each option of the first question as selected when its 1-based number is in
        // selectedOptions. E.g. options A, B, C with picks [3, 1] give true, false, true. Other
        // groups are untouched. After submitting, loaded is set and the card is hidden.
        List<VoteGroup> voteGroupList = cardData.getGroups();
        List<VoteOption> optionList = voteGroupList.get(0).getOptions();
        for (int i = 0; i < optionList.size(); i++) {

            boolean flag = false;
            for (int j = 0; j < selectedOptions.size(); j++) {
                // The Integer unboxes, so the numbers compare by value.
                if (selectedOptions.get(j) == (i + 1)) {
                    flag = true;
                    break;
                }
            }

            optionList.get(i).setSelected(flag);
        }

        loaded = true;

        LiveManager.getInstance().submitVote(cardData);

        hideTip();
    }


    /**
     * 设置标题控件
     * @param titleView
     */
    public void setTitleView(TextView titleView) {
        // A null title is kept and gets no listener; the lock action then only hides the card.
        this.titleView = titleView;
        if (this.titleView != null) {
            this.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PublishCardView.this.titleView.setVisibility(View.GONE);
                    PublishCardView.this.view.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Looks up every view by resource name. The close, lock and commit views route their clicks to
     * onClick.
     */
    @Override
    protected void initViews(Object argsObject) {
        closeIv = (ImageView) findView(ResourceHelper.getIdId("card_page_close_iv"));
        closeIv.setOnClickListener(this);

        lockIv = (ImageView) findView(ResourceHelper.getIdId("card_page_suojin_iv"));
        lockIv.setOnClickListener(this);

        publishLy = (LinearLayout) findView(ResourceHelper.getIdId("card_publish_ly"));

        publishOptionLy = (LinearLayout) findView(ResourceHelper.getIdId("card_publish_option_ly"));

        commitBtn = (Button) findView(ResourceHelper.getIdId("card_publish_commit_btn"));
        commitBtn.setOnClickListener(this);

        resultPublishLy = (LinearLayout) findView(ResourceHelper.getIdId("card_result_publish_ly"));

        resultOptionsLy = (LinearLayout) findView(ResourceHelper.getIdId("card_result_publish_options_ly"));

        teachTv = (TextView) findView(ResourceHelper.getIdId("card_result_publish_teach_tv"));
        teachIv = (ImageView) findView(ResourceHelper.getIdId("card_result_publish_teach_iv"));
        teachLy = (LinearLayout) findView(ResourceHelper.getIdId("card_result_publish_teach_ly"));

        myTv = (TextView) findView(ResourceHelper.getIdId("card_result_publish_my_tv"));
        myIv = (ImageView) findView(ResourceHelper.getIdId("card_result_publish_my_iv"));

        totalTv = (TextView) findView(ResourceHelper.getIdId("card_result_publish_total_tv"));

        bottomIv = (ImageView) findView(ResourceHelper.getIdId("card_result_publish_bottom_iv"));
        bottomTv = (TextView) findView(ResourceHelper.getIdId("card_result_publish_bottom_tv"));
        bottomTipLy = (LinearLayout) findView(ResourceHelper.getIdId("card_result_publish_bottom_tip_ly"));
    }


    /**
     * Shows a card handed out: a letter per option of its first question, each picked by a tap
     * (one at a time for a single-choice question), kept 1-based in selectedOptions.
     */
    @Override
    public void onCard(Vote card) {
        cardData = card;
        // Clears the previous card's picks and buttons so each card starts empty.
        selectedOptions.clear();
        publishOptionLy.removeAllViews();
        // Any type other than "single" allows several picks.
        final boolean single = "single".equals(card.getGroups().get(0).getType());
        for (int i = 0; i < card.getGroups().get(0).getOptions().size(); i++) {
            // Boxed, so remove(position) below removes this value rather than the element at that
            // index.
            final Integer position = i + 1;
            TextView option = new TextView(getContext());
            // Letters start at 'A'; the third option, i = 2, shows 'C'.
            option.setText(String.valueOf((char) ('A' + i)));
            option.setBackgroundResource(ResourceHelper.getDrawableId("gs_card_option_bg"));
            option.setGravity(Gravity.CENTER);
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean picked = !v.isSelected();
                    if (single) {
                        // In single mode every button is cleared first. Tapping the picked option
                        // then leaves none selected, and tapping another moves the pick.
                        selectedOptions.clear();
                        for (int j = 0; j < publishOptionLy.getChildCount(); j++) {
                            publishOptionLy.getChildAt(j).setSelected(false);
                        }
                    }
                    v.setSelected(picked);
                    // Removing before adding keeps each number in the list at most once.
                    selectedOptions.remove(position);
                    if (picked) {
                        selectedOptions.add(position);
                    }
                }
            });
            // Zero width with weight 1 gives every option button equal width.
            publishOptionLy.addView(option, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        // Shows the pick area, hides the result area and reveals the card.
        publishLy.setVisibility(View.VISIBLE);
        resultPublishLy.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Dispatches by view id; any other id does nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceHelper.getIdId("card_publish_commit_btn")) {
            // 提交投票
            submitVote();
        } else if (view.getId() == ResourceHelper.getIdId("card_page_close_iv")) {
            hideTip();
        } else if (view.getId() == ResourceHelper.getIdId("card_page_suojin_iv")) {
            showTitleAndHideTip();
        }
    }
}
