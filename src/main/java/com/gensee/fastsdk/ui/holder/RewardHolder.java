/*
 * Drives the reward panel where a viewer picks a tip amount and pays it through Alipay. initViews
 * binds two parallel sets of amount labels, a portrait set and a side set for landscape, and
 * loadAmounts then fills them from LiveManager's fixed amounts and hides the slots that have no
 * amount. A tap on a label in either set updates the shared selectedAmount, in cents, and marks
 * the matching label in both sets, so the choice carries over when updateOrientation switches
 * layouts. The pay button hands selectedAmount to the hosting BaseWatchActivity. When there is no
 * fixed amount, setVisible opens AmountDialog in place of the panel.
 */
package com.gensee.fastsdk.ui.holder;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gensee.fastsdk.core.LiveManager;
import com.gensee.fastsdk.ui.BaseWatchActivity;
import com.gensee.fastsdk.ui.view.AmountDialog;
import com.gensee.fastsdk.util.AppUtils;
import com.gensee.fastsdk.util.ResourceHelper;
import com.gensee.utils.GenseeLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 打赏（自定义面板）
 *
 * @hidden
 */

public class RewardHolder extends BaseHolder {
    /**
     * Cents; becomes selectedAmount when every fixed amount from LiveManager is zero.
     */
    private final int DEFAULT_TIP_AMOUNT = 100; // 默认支付金额
    /**
     * Amount in cents handed to startAlipay. It is set from the first fixed amount, from a tapped
     * label, or back to defaultAmount by resetSelection.
     */
    private int selectedAmount; // 所选金额

    /**
     * Upper bound in cents that clampAmount applies to every fixed amount before it is shown or
     * made the default, e.g. 250000 becomes 200000.
     */
    private final int MAX_TIP_AMOUNT = 200000; // 金额最大值200000分

    /**
     * First non-zero fixed amount after clamping; resetSelection restores selectedAmount to it.
     */
    private int defaultAmount;
    /**
     * Number of non-zero fixed amounts. At 0, setVisible shows AmountDialog instead of the panel;
     * values 1 to 5 decide which slots loadAmounts hides.
     */
    private int amountCount;

    // 有固定金额
    private View coverView;
    /**
     * Visible only in portrait; updateOrientation puts sponsorLineLand in its place in landscape.
     */
    private View sponsorAll;
    private TextView sponsorNickname;
    private TextView alipayButton;
    private TextView customSumView;
    private TextView label1;
    private TextView label5;
    private TextView label10;
    private TextView label20;
    private TextView label50;
    private TextView label100;
    private RelativeLayout item1;
    private View item5;
    private View item10;
    private View item20;
    private View item50;
    private View item100;
    private View sponsorLineBottom;
    private View sponsorLineLand;


    // 有固定金额横屏
    private View sideItem1;
    private View sideItem5;
    private View sideItem10;
    private View sideItem20;
    private View sideItem50;
    private View sideItem100;
    private TextView sideLabel1;
    private TextView sideLabel5;
    private TextView sideLabel10;
    private TextView sideLabel20;
    private TextView sideLabel50;
    private TextView sideLabel100;


    /**
     * Custom-amount dialog, rebuilt each time it opens and kept so setVisible(false) and
     * dismissDialog can close the one that is showing.
     */
    private AmountDialog amountDialog;

    public RewardHolder(View rootView, Object args) {
        super(rootView, args);
    }

    @Override
    protected void initArgs(Object args) {
    }

    @Override
    protected void initViews(Object args) {
        coverView = findView(ResourceHelper.getIdId("gs_view_cover"));
        sponsorNickname = (TextView) findView(ResourceHelper.getIdId("gs_tv_sponsor_nickname"));
        alipayButton = (TextView) findView(ResourceHelper.getIdId("gs_tv_alipay_commit"));
        customSumView = (TextView) findView(ResourceHelper.getIdId("gs_tv_custom_sum"));
        label1 = (TextView) findView(ResourceHelper.getIdId("gs_tv_sum1"));
        label5 = (TextView) findView(ResourceHelper.getIdId("gs_tv_sum5"));
        label10 = (TextView) findView(ResourceHelper.getIdId("gs_tv_sum10"));
        label20 = (TextView) findView(ResourceHelper.getIdId("gs_tv_sum20"));
        label50 = (TextView) findView(ResourceHelper.getIdId("gs_tv_sum50"));
        label100 = (TextView) findView(ResourceHelper.getIdId("gs_tv_sum100"));
        item1 = (RelativeLayout) findView(ResourceHelper.getIdId("gs_rl_sum1"));
        item5 = findView(ResourceHelper.getIdId("gs_rl_sum5"));
        item10 = findView(ResourceHelper.getIdId("gs_rl_sum10"));
        item20 = findView(ResourceHelper.getIdId("gs_rl_sum20"));
        item50 = findView(ResourceHelper.getIdId("gs_rl_sum50"));
        item100 = findView(ResourceHelper.getIdId("gs_rl_sum100"));

        // Landscape set: each label mirrors the portrait label at the same index, shows the same
        // amount and is selected together with it.
        sideLabel1 = (TextView) findView(ResourceHelper.getIdId("gs_tv_sum1_1"));
        sideLabel5 = (TextView) findView(ResourceHelper.getIdId("gs_tv_sum5_1"));
        sideLabel10 = (TextView) findView(ResourceHelper.getIdId("gs_tv_sum10_1"));
        sideLabel20 = (TextView) findView(ResourceHelper.getIdId("gs_tv_sum20_1"));
        sideLabel50 = (TextView) findView(ResourceHelper.getIdId("gs_tv_sum50_1"));
        sideLabel100 = (TextView) findView(ResourceHelper.getIdId("gs_tv_sum100_1"));

        sideItem1 = findView(ResourceHelper.getIdId("gs_rl_sum1_1"));
        sideItem5 = findView(ResourceHelper.getIdId("gs_rl_sum5_1"));
        sideItem10 = findView(ResourceHelper.getIdId("gs_rl_sum10_1"));
        sideItem20 = findView(ResourceHelper.getIdId("gs_rl_sum20_1"));
        sideItem50 = findView(ResourceHelper.getIdId("gs_rl_sum50_1"));
        sideItem100 = findView(ResourceHelper.getIdId("gs_rl_sum100_1"));

        // The one view that loadAmounts checks for null before hiding it.
        sponsorLineBottom = findView(ResourceHelper.getIdId("gs_ll_sponsor_line2"));
        sponsorAll = findView(ResourceHelper.getIdId("gs_ll_sponsor_all"));
        sponsorLineLand = findView(ResourceHelper.getIdId("gs_ll_sponsor_line_land"));

        // A single handler, this holder's onClick, serves both label sets, the pay button, the
        // custom amount entry and the cover.
        alipayButton.setOnClickListener(this);
        customSumView.setOnClickListener(this);
        label1.setOnClickListener(this);
        label5.setOnClickListener(this);
        label10.setOnClickListener(this);
        label20.setOnClickListener(this);
        label50.setOnClickListener(this);
        label100.setOnClickListener(this);

        sideLabel1.setOnClickListener(this);
        sideLabel5.setOnClickListener(this);
        sideLabel10.setOnClickListener(this);
        sideLabel20.setOnClickListener(this);
        sideLabel50.setOnClickListener(this);
        sideLabel100.setOnClickListener(this);

        // Tapping the cover view hides the panel, see onClick.
        coverView.setOnClickListener(this);

        // Only the portrait first label is marked here; resetSelection marks both sets.
        label1.setSelected(true);
        // Runs after all views are bound, because it writes label text and hides slots.
        loadAmounts();
    }

    /**
     * Caps only the upper end. Zero never reaches here because loadAmounts drops it, and negative
     * values pass through unchanged.
     */
    private int clampAmount(int value) {
        return value > MAX_TIP_AMOUNT ? MAX_TIP_AMOUNT : value;
    }

    /**
     * Fills the slots in order from LiveManager's fixed amounts, with zero entries skipped. The
     * first amount goes to label1 and sideLabel1, the second to label5, and so on up to label100,
     * so amounts past the sixth are not shown. A null or empty array skips all of this and
     * amountCount stays 0.
     */
    private void loadAmounts() {
        int[] array = LiveManager.getInstance().getFixedMoneyArray();
        if (array != null && array.length != 0) {
            List amounts = new ArrayList();

            // E.g. {500, 0, 1000} yields amounts [500, 1000] and amountCount 2.
            for (int index = 0; index < array.length; ++index) {
                if (index < array.length && array[index] != 0) {
                    amounts.add(Integer.valueOf(array[index]));
                }
            }
            amountCount = amounts.size();
            // Every entry was zero: sharing is switched off, the tip falls back to
            // DEFAULT_TIP_AMOUNT, and the labels keep their layout text.
            if (amountCount <= 0) {
                LiveManager.getInstance().setShareOn(false);
                selectedAmount = DEFAULT_TIP_AMOUNT;
            } else {
                LiveManager.getInstance().setShareOn(true);
                // The first amount is clamped before it becomes both the default and the current
                // selection, e.g. 300000 becomes 200000.
                int defaultTipAmount = clampAmount((int) amounts.get(0));
                selectedAmount = defaultTipAmount;
                defaultAmount = defaultTipAmount;
                // Labels show the formatted amount after a one-character ¥ prefix. onClick reads
                // the number back from this text, so the prefix and format must stay parseable.
                label1.setText("¥" + AppUtils.formatPrice(defaultAmount));
                sideLabel1.setText("¥" + AppUtils.formatPrice(defaultAmount));
                if (amountCount > 1) {
                    label5.setText("¥" + AppUtils.formatPrice(clampAmount((int) amounts.get(1))));
                    sideLabel5.setText("¥" + AppUtils.formatPrice(clampAmount((int) amounts.get(1))));
                }

                if (amountCount > 2) {
                    label10.setText("¥" + AppUtils.formatPrice(clampAmount((int) amounts.get(2))));
                    sideLabel10.setText("¥" + AppUtils.formatPrice(clampAmount((int) amounts.get(2))));
                }

                if (amountCount > 3) {
                    label20.setText("¥" + AppUtils.formatPrice(clampAmount((int) amounts.get(3))));
                    sideLabel20.setText("¥" + AppUtils.formatPrice(clampAmount((int) amounts.get(3))));
                }

                if (amountCount > 4) {
                    label50.setText("¥" + AppUtils.formatPrice(clampAmount((int) amounts.get(4))));
                    sideLabel50.setText("¥" + AppUtils.formatPrice(clampAmount((int) amounts.get(4))));
                }

                if (amountCount > 5) {
                    label100.setText("¥" + AppUtils.formatPrice(clampAmount((int) amounts.get(5))));
                    sideLabel100.setText("¥" + AppUtils.formatPrice(clampAmount((int) amounts.get(5))));
                }

                // With 3 amounts, sponsorLineBottom and landscape slots four to six are removed.
                // With 2, the third slot also goes in both sets and item1 is centered. With 1, the
                // second slot goes too, leaving only the first.
                if (amountCount > 0 && amountCount <= 3) {
                    if (sponsorLineBottom != null) {
                        sponsorLineBottom.setVisibility(View.GONE);
                    }

                    sideItem20.setVisibility(View.GONE);
                    sideItem50.setVisibility(View.GONE);
                    sideItem100.setVisibility(View.GONE);
                    if (amountCount <= 2) {
                        item1.setGravity(Gravity.CENTER);
                        item10.setVisibility(View.GONE);
                        sideItem10.setVisibility(View.GONE);
                    }

                    if (amountCount == 1) {
                        item5.setVisibility(View.GONE);
                        sideItem5.setVisibility(View.GONE);
                    }
                }

                // With four amounts, slots five and six are removed in both sets.
                if (amountCount == 4) {
                    item50.setVisibility(View.GONE);
                    sideItem50.setVisibility(View.GONE);
                    item100.setVisibility(View.GONE);
                    sideItem100.setVisibility(View.GONE);
                }

                // With five amounts, the sixth portrait slot becomes INVISIBLE rather than GONE,
                // so it still takes up layout space, while the landscape one is removed. With six
                // or more, nothing is hidden.
                if (amountCount == 5) {
                    item100.setVisibility(View.INVISIBLE);
                    sideItem100.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Deselects every label in both sets; callers then select one pair, so one amount shows as
     * chosen per orientation.
     */
    private void clearSelection() {
        label1.setSelected(false);
        label5.setSelected(false);
        label10.setSelected(false);
        label20.setSelected(false);
        label50.setSelected(false);
        label100.setSelected(false);


        sideLabel1.setSelected(false);
        sideLabel5.setSelected(false);
        sideLabel10.setSelected(false);
        sideLabel20.setSelected(false);
        sideLabel50.setSelected(false);
        sideLabel100.setSelected(false);
    }

    /**
     * Returns both sets to the first amount. defaultAmount is still 0 when loadAmounts set no
     * fixed amount.
     */
    public void resetSelection() {
        clearSelection();
        label1.setSelected(true);
        sideLabel1.setSelected(true);
        selectedAmount = defaultAmount;
    }


    /***
     * 横竖屏切换
     * @param newConfig
     */
    public void updateOrientation(Configuration newConfig) {
        // Landscape swaps sponsorAll for sponsorLineLand and gives the pay button a fixed width
        // from the alipay_commit_btn_width dimension. Orientation values other than landscape and
        // portrait change nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            sponsorAll.setVisibility(View.GONE);
            sponsorLineLand.setVisibility(View.VISIBLE);
            // This cast holds only while the pay button's parent is a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) alipayButton.getLayoutParams();
            layoutParams.width = getContext().getResources().getDimensionPixelSize(ResourceHelper.getDimenId("alipay_commit_btn_width"));
            alipayButton.setLayoutParams(layoutParams);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            sponsorAll.setVisibility(View.VISIBLE);
            sponsorLineLand.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) alipayButton.getLayoutParams();
            // Portrait restores the full-width pay button.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            alipayButton.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setVisible(boolean isVisible) {
        // With no fixed amounts, a request to show opens a fresh AmountDialog and leaves the panel
        // itself untouched.
        if (amountCount <= 0 && isVisible) {
            amountDialog = new AmountDialog.AmountDialogBuilder(this.getContext()).build();
            amountDialog.show();
        } else {
            super.setVisible(isVisible);
        }
        // Hiding also closes a dialog that is still open, whether it was opened here or from the
        // custom amount entry.
        if (!isVisible && amountDialog != null && amountDialog.isShowing()) {
            amountDialog.dismiss();
        }
    }

    public void dismissDialog() {
        if (amountDialog != null && amountDialog.isShowing()) {
            amountDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // Pays selectedAmount, in cents, through the hosting activity; getContext must be a
        // BaseWatchActivity or the cast throws.
        if (view.getId() == ResourceHelper.getIdId("gs_tv_alipay_commit")) {
            GenseeLog.log("RewardHolder", "alipay fixed amount onClick");
            ((BaseWatchActivity) getContext()).startAlipay(selectedAmount, " "); // 支付宝付款
        } else if (view.getId() == ResourceHelper.getIdId("gs_tv_custom_sum")) { // 自定义金额
            // Hides the panel first. That setVisible(false) call also dismisses any dialog already
            // open before a new one is built.
            setVisible(false);
            amountDialog = new AmountDialog.AmountDialogBuilder(this.getContext()).build();
            amountDialog.show();
        } else if (view.getId() == ResourceHelper.getIdId("gs_tv_sum1") || view.getId() == ResourceHelper.getIdId("gs_tv_sum1_1")) { // 恒定金额的第一个
            // The text after ¥ is parsed as a decimal and scaled to cents with rounding. E.g.
            // "¥0.29" gives 29, where a plain cast of 28.999… would give 28. The labels in both
            // sets at this index are then selected, so either orientation shows the choice.
            selectedAmount = (int) Math.round(Double.valueOf(label1.getText().toString().substring(1)) * 100);
            clearSelection();
            label1.setSelected(true);
            sideLabel1.setSelected(true);
        } else if (view.getId() == ResourceHelper.getIdId("gs_tv_sum5") || view.getId() == ResourceHelper.getIdId("gs_tv_sum5_1")) { // 恒定金额的第二个
            selectedAmount = (int) Math.round(Double.valueOf(label5.getText().toString().substring(1)) * 100);
            clearSelection();
            label5.setSelected(true);
            sideLabel5.setSelected(true);
        } else if (view.getId() == ResourceHelper.getIdId("gs_tv_sum10") || view.getId() == ResourceHelper.getIdId("gs_tv_sum10_1")) { // 恒定金额的第三个
            selectedAmount = (int) Math.round(Double.valueOf(label10.getText().toString().substring(1)) * 100);
            clearSelection();
            label10.setSelected(true);
            sideLabel10.setSelected(true);
        } else if (view.getId() == ResourceHelper.getIdId("gs_tv_sum20") || view.getId() == ResourceHelper.getIdId("gs_tv_sum20_1")) { // 恒定金额的第四个
            selectedAmount = (int) Math.round(Double.valueOf(label20.getText().toString().substring(1)) * 100);
            clearSelection();
            label20.setSelected(true);
            sideLabel20.setSelected(true);
        } else if (view.getId() == ResourceHelper.getIdId("gs_tv_sum50") || view.getId() == ResourceHelper.getIdId("gs_tv_sum50_1")) { // 恒定金额的第五个
            selectedAmount = (int) Math.round(Double.valueOf(label50.getText().toString().substring(1)) * 100);
            clearSelection();
            label50.setSelected(true);
            sideLabel50.setSelected(true);
        } else if (view.getId() == ResourceHelper.getIdId("gs_tv_sum100") || view.getId() == ResourceHelper.getIdId("gs_tv_sum100_1")) { // 恒定金额的第六个
            selectedAmount = (int) Math.round(Double.valueOf(label100.getText().toString().substring(1)) * 100);
            clearSelection();
            label100.setSelected(true);
            sideLabel100.setSelected(true);
        } else if (view.getId() == ResourceHelper.getIdId("gs_view_cover")) {
            GenseeLog.log("RewardHolder", "gs_view_cover onClick");
            setVisible(false);
        }
    }
}
