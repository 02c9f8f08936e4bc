/*
 * Drives a four-slot tab bar whose slots, in order, stand for the document, chat, Q&A and
 * introduction tabs. Each slot is a RelativeLayout whose first child is the label Button and whose
 * second child is the selection indicator. refreshTabs shows only the slots that LiveManager
 * enables and hides the bar when none are enabled, and onRestoreState picks the starting tab. A
 * tap on a slot goes through onClick to the listener passed as args, then to selectTab, which
 * marks that slot selected and clears the others. The selected slot's view id is kept in activeTab
 * and saved across state loss under activeid_key.
 */
package com.gensee.fastsdk.ui.tabbar;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gensee.fastsdk.core.LiveManager;
import com.gensee.fastsdk.ui.holder.BaseHolder;
import com.gensee.fastsdk.util.ResourceHelper;
import com.gensee.utils.GenseeLog;

public class TabBarPanel extends BaseHolder {

    /**
     * Taken from the constructor args in initViews; when args is not a View.OnClickListener it
     * stays null and taps only change the selection.
     */
    protected View.OnClickListener clickListener;
    /**
     * Holds the view id of the selected slot's layout (for example the id of lyTab1), not a 1 to 4
     * index; getActiveTab returns this id.
     */
    protected int activeTab;

    protected RelativeLayout tab1Layout;
    protected RelativeLayout tab2Layout;
    protected RelativeLayout tab3Layout;
    protected RelativeLayout tab4Layout;
    protected Button tab1Button;
    protected Button tab2Button;
    protected Button tab3Button;
    protected Button tab4Button;

    public TabBarPanel(View view, Object args) {
        super(view, args);
    }

    public int getActiveTab() {
        return activeTab;
    }

    @Override
    protected void initArgs(Object args) {

    }

    /**
     * tab is 1 to 4 in slot order, and any other value does nothing. A null or empty text keeps
     * the button's current label, which onRestoreState relies on when it passes null.
     */
    protected void showTab(int tab, String text) {
        if (tab == 1) {
            selectTab(tab1Layout);
            if (text != null && !"".equals(text)) {
                tab1Button.setText(text);
            }
        } else if (tab == 2) {
            selectTab(tab2Layout);
            if (text != null && !"".equals(text)) {
                tab2Button.setText(text);
            }
        } else if (tab == 3) {
            if (text != null && !"".equals(text)) {
                tab3Button.setText(text);
            }
            selectTab(tab3Layout);
        } else if (tab == 4) {
            if (text != null && !"".equals(text)) {
                tab4Button.setText(text);
            }
            selectTab(tab4Layout);
        }
    }

    @Override
    protected void initViews(Object args) {
        if (args instanceof View.OnClickListener) {
            clickListener = (View.OnClickListener) args;
        }
        tab1Button = (Button) findView(ResourceHelper.getIdId("btnTab1"));
        tab2Button = (Button) findView(ResourceHelper.getIdId("btnTab2"));
        tab3Button = (Button) findView(ResourceHelper.getIdId("btnTab3"));
        tab4Button = (Button) findView(ResourceHelper.getIdId("btnTab4"));
        tab1Layout = (RelativeLayout) findView(ResourceHelper.getIdId("lyTab1"));
        tab2Layout = (RelativeLayout) findView(ResourceHelper.getIdId("lyTab2"));
        tab3Layout = (RelativeLayout) findView(ResourceHelper.getIdId("lyTab3"));
        tab4Layout = (RelativeLayout) findView(ResourceHelper.getIdId("lyTab4"));
        // The listener goes on the slot layouts, not the buttons, so onClick receives a layout and
        // activeTab stores a layout id.
        tab1Layout.setOnClickListener(this);
        tab2Layout.setOnClickListener(this);
        tab3Layout.setOnClickListener(this);
        tab4Layout.setOnClickListener(this);
        findView(ResourceHelper.getIdId("midTabs")).setBackground(getContext().getResources().getDrawable(ResourceHelper.getDrawableId("tab_nor_bg")));
    }


    @Override
    public void setVisible(boolean visible) {
        // Uses GONE so the hidden bar takes no layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Hook for subclasses, called before the tab selection is updated.
     */
    protected void onTabsReset() {

    }

    /**
     * Reads the four flags from the LiveManager singleton on each call and maps them in slot
     * order: doc to tab 1, chat to 2, Q&A to 3 and intro to 4.
     */
    public void refreshTabs() {
        boolean bShowDoc = LiveManager.getInstance().isShowDoc();
        boolean bShowQa = LiveManager.getInstance().isShowQa();
        boolean bShowChat = LiveManager.getInstance().isShowChat();
        boolean bShowIntro = LiveManager.getInstance().isShowIntro();
        GenseeLog.log("showTabs bShowDoc = " + bShowDoc + " bShowQa = " + bShowQa + " bShowChat = " + bShowChat + " bShowIntro = " + bShowIntro);
        tab1Layout.setVisibility(bShowDoc ? View.VISIBLE : View.GONE);
        tab2Layout.setVisibility(bShowChat ? View.VISIBLE : View.GONE);
        tab3Layout.setVisibility(bShowQa ? View.VISIBLE : View.GONE);
        tab4Layout.setVisibility(bShowIntro ? View.VISIBLE : View.GONE);

        // 文档不支持显示时，涉及到布局，tab的迁移
        if (!bShowDoc) {
            // Only the first visible slot after the hidden doc slot gets the first-tab left
            // margin. With doc and chat off and Q&A on, tab3 gets midtabs_first_margin_left and
            // tab4 keeps its own margin. Nothing here resets the margin if doc is shown later.
            if (bShowChat) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tab2Layout.getLayoutParams();
                layoutParams.leftMargin = getContext().getResources().getDimensionPixelSize(ResourceHelper.getDimenId("midtabs_first_margin_left"));
                tab2Layout.setLayoutParams(layoutParams);
            } else if (bShowQa) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tab3Layout.getLayoutParams();
                layoutParams.leftMargin = getContext().getResources().getDimensionPixelSize(ResourceHelper.getDimenId("midtabs_first_margin_left"));
                tab3Layout.setLayoutParams(layoutParams);
            } else if(bShowIntro){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tab4Layout.getLayoutParams();
                layoutParams.leftMargin = getContext().getResources().getDimensionPixelSize(ResourceHelper.getDimenId("midtabs_first_margin_left"));
                tab4Layout.setLayoutParams(layoutParams);
            }
        }
        // The bar is hidden only when all four flags are false.
        boolean visible = LiveManager.getInstance().isShowDoc() || LiveManager.getInstance().isShowChat() || LiveManager.getInstance().isShowQa() || LiveManager.getInstance().isShowIntro();
        setVisible(visible);
    }

    /**
     * The external listener runs before activeTab and the selection change, so during its call
     * getActiveTab still returns the previous id.
     */
    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
        activeTab = v.getId();
        selectTab(v);
    }

    protected void selectTab(View v) {
        // All four slots are passed, so the one equal to v ends selected and the rest are cleared;
        // a v that equals none clears all four.
        onTabsReset();
        updateTabState(v, tab1Layout);
        updateTabState(v, tab2Layout);
        updateTabState(v, tab3Layout);
        updateTabState(v, tab4Layout);
    }

    /**
     * Changes only slot 4's visibility, leaving the selection and the bar's own visibility alone;
     * a later refreshTabs resets it from LiveManager.
     */
    public void setTab4Visible(boolean show) {
        tab4Layout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Relies on each slot layout holding the label Button at child 0 and the indicator at child 1;
     * a different child order breaks the Button cast.
     */
    protected void updateTabState(View v, RelativeLayout layout) {
        int txtNormalClr = getContext().getResources().getColor(ResourceHelper.getColorId("mid_tab_text_nor"));
        int txtSelectClr = getContext().getResources().getColor(ResourceHelper.getColorId("gs_tab_white"));
        layout.getChildAt(1).setBackground(getContext().getResources().getDrawable(ResourceHelper.getColorId("gs_tab_white")));
        if (v.equals(layout)) {
            // Skips restyling when the slot is already selected, so tapping the active tab again
            // only re-notifies the listener.
            if (!layout.isSelected()) {
                layout.setSelected(true);
                ((Button) layout.getChildAt(0)).setTextColor(txtSelectClr);
                layout.getChildAt(1).setVisibility(View.VISIBLE);
            }
        } else {
            layout.setSelected(false);
            ((Button) layout.getChildAt(0)).setTextColor(txtNormalClr);
            layout.getChildAt(1).setVisibility(View.GONE);
        }
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // With no saved state, the first enabled slot in the order doc, chat, Q&A, intro is
        // selected and given its string label. If none is enabled, activeTab and the selection are
        // left as they are.
        if (null == savedInstanceState) {
            if (LiveManager.getInstance().isShowDoc()) {
                activeTab = ResourceHelper.getIdId("lyTab1");
                showTab(1, getString(ResourceHelper.getStringId("doc")));
            } else if (LiveManager.getInstance().isShowChat()) {
                activeTab = ResourceHelper.getIdId("lyTab2");
                showTab(2, getString(ResourceHelper.getStringId("chat")));
            } else if (LiveManager.getInstance().isShowQa()) {
                activeTab = ResourceHelper.getIdId("lyTab3");
                showTab(3, getString(ResourceHelper.getStringId("qa")));
            } else if (LiveManager.getInstance().isShowIntro()) {
                activeTab = ResourceHelper.getIdId("lyTab4");
                showTab(4, getString(ResourceHelper.getStringId("introdution")));
            }
        } else {
            // Falls back to the lyTab1 id when the key is missing. On restore only slot 1 has its
            // label reset; slots 2 to 4 pass null and keep their current text. An id that matches
            // no slot selects nothing.
            activeTab = savedInstanceState.getInt("activeid_key", ResourceHelper.getIdId("lyTab1"));
            if (activeTab == ResourceHelper.getIdId("lyTab1")) {
                showTab(1, getString(ResourceHelper.getStringId("doc")));
            } else if (activeTab == ResourceHelper.getIdId("lyTab2")) {
                showTab(2, null);
            } else if (activeTab == ResourceHelper.getIdId("lyTab3")) {
                showTab(3, null);
            } else if (activeTab == ResourceHelper.getIdId("lyTab4")) {
                showTab(4, null);
            }
        }
    }

    @Override
    public void onSaveState(Bundle outState) {
        // Stores the layout id under the same key that onRestoreState reads.
        outState.putInt("activeid_key", activeTab);
    }
}
