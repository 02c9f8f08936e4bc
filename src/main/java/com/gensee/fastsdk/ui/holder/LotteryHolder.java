/*
 * Shows a lottery panel in one of three states driven by LiveManager data: in progress, a winner
 * list, or paused. The constructor registers the holder as LiveManager's data listener. onLottery
 * wraps each event in a LotteryStateTask and posts it, and that task calls showState, which makes
 * the panel visible and shows the layout for the state. For a host user an event changes nothing.
 * The close icon only hides the panel, and the next non-host event shows it again.
 */
package com.gensee.fastsdk.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gensee.adapter.InflatingAdapter;
import com.gensee.fastsdk.core.LiveManager;
import com.gensee.fastsdk.util.ResourceHelper;
import com.gensee.routine.UserInfo;
import com.gensee.user.UserManager;

import java.util.Arrays;

public class LotteryHolder extends BaseHolder implements LiveManager.DataListener {
    private RelativeLayout goingLayout;
    private RelativeLayout finishLayout;
    private ListView finishList;
    private FinishListAdapter finishAdapter;
    private RelativeLayout abortLayout;
    private TextView titleView;
    private TextView abortText;
    private ImageView closeView;

    public LotteryHolder(View holderView, Object initParam) {
        super(holderView, initParam);
        LiveManager.getInstance().setDataListener(this);
    }

    private void hide() {
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * State codes: 1 means in progress, 2 means finished with the winner list in content, and 3
     * means paused. Any other code makes the panel visible but leaves its layouts as they were. If
     * no user info exists yet, the panel is still shown.
     */
    void showState(byte state, String content) {
        UserInfo myInfo = UserManager.getIns().getMyUserInfo();
        if (myInfo == null || !myInfo.IsHost()) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
            if (state == 1) {
                showGoing(content);
            } else if (state == 2) {
                showFinishList(content);
            } else if (state == 3) {
                showPause();
            }
        }
    }

    /** Shown on the holder's thread, as a LotteryStateTask. */
    @Override
    public void onLottery(byte state, String text) {
        LotteryStateTask task = new LotteryStateTask();
        task.holder = this;
        task.state = state;
        task.text = text;
        post(task);
    }

    @Override
    protected void initArgs(Object initParam) {

    }

    private void showGoing(String content) {

        // All three show methods set the title and show exactly one of the going, finish and abort
        // layouts.
        titleView.setText(getString(ResourceHelper.getStringId("lottery_going")));
        goingLayout.setVisibility(View.VISIBLE);
        finishLayout.setVisibility(View.GONE);
        abortLayout.setVisibility(View.GONE);
    }

    private void showFinishList(String content) {

        titleView.setText(getString(ResourceHelper.getStringId("lottery_name_list")));
        goingLayout.setVisibility(View.GONE);
        finishLayout.setVisibility(View.VISIBLE);
        abortLayout.setVisibility(View.GONE);
        // Winners arrive as one string separated by CRLF, so "A\r\nB" gives two rows, and trailing
        // empty entries are dropped by split. finishAdapter is null only before initViews has run.
        String[] strings = content.split("\r\n");

        if (finishAdapter != null) {
            finishAdapter.notifyData(Arrays.asList(strings));
        }
    }

    /**
     * The paused state reuses the abort layout with a fixed tip text.
     */
    private void showPause() {
        titleView.setText(getString(ResourceHelper.getStringId("lottery_pause")));
        goingLayout.setVisibility(View.GONE);
        finishLayout.setVisibility(View.GONE);
        abortLayout.setVisibility(View.VISIBLE);
        abortText.setText(getString(ResourceHelper.getStringId("lottery_pause_tip")));
    }

    @Override
    protected void initViews(Object initParam) {
        titleView = (TextView) findView(ResourceHelper.getIdId("lottery_title_tv"));
        closeView = (ImageView) findView(ResourceHelper.getIdId("lottery_close_iv"));
        // The holder itself is the click listener; onClick matches the icon by its id.
        closeView.setOnClickListener(this);
        goingLayout = (RelativeLayout) findView(ResourceHelper.getIdId("lottery_going_ly"));
        finishLayout = (RelativeLayout) findView(ResourceHelper.getIdId("lottery_finish_ly"));
        finishList = (ListView) findView(ResourceHelper.getIdId("lottery_finish_lv"));
        finishAdapter = new FinishListAdapter();
        finishList.setAdapter(finishAdapter);
        abortLayout = (RelativeLayout) findView(ResourceHelper.getIdId("lottery_abort_ly"));
        abortText = (TextView) findView(ResourceHelper.getIdId("lottery_abort_tv"));
    }

    /**
     * Each row is the root of the inflated item layout, used directly as a TextView that holds one
     * winner string.
     */
    private class FinishListAdapter extends InflatingAdapter {

        @Override
        protected View createView(LayoutInflater inflater) {
            return inflater.inflate(ResourceHelper.getLayoutId("gs_lottery_item"), null);
        }

        @Override
        protected ViewHolder createHolder(final View convertView) {
            return new ViewHolder() {
                @Override
                public void bind(int position) {
                    ((TextView) convertView).setText((String) getItem(position));
                }
            };
        }
    }

    @Override
    public void onClick(View v) {
        // Closing only hides the panel; the LiveManager data listener stays registered.
        if (v.getId() == ResourceHelper.getIdId("lottery_close_iv")) {
            hide();
        }
    }
}
