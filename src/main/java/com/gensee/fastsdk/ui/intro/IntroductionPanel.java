/*
 * Fills an introduction tab from a LiveInfo with up to three sections: description, schedule and
 * speaker. Each section is a title and a body inside its own layout. initViews must run first,
 * because it looks up every view by resource name through ResourceHelper and applies the shared
 * text and divider colours. bindLiveInfo then shows a section only when its text is non-empty, and
 * shows a divider only when some section is shown above it.
 */
package com.gensee.fastsdk.ui.intro;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gensee.entity.LiveInfo;
import com.gensee.fastsdk.ui.holder.BaseHolder;
import com.gensee.fastsdk.util.ResourceHelper;
import com.gensee.utils.StringUtils;

public class IntroductionPanel extends BaseHolder {

    private TextView introductionText;
    private LinearLayout descriptionLayout;
    private LinearLayout planLayout;
    private LinearLayout speakerLayout;
    private TextView planText;
    private TextView speakerText;

    private TextView introductionTitle;
    private TextView planTitle;
    private TextView speakerTitle;

    private TextView introLine1Text;
    private TextView introLine2Text;

    private View introLine1;
    private View introLine2;

    public IntroductionPanel(View view, Object args) {
        super(view, args);
    }

    @Override
    protected void initArgs(Object args) {

    }

    @Override
    protected void initViews(Object args) {
        descriptionLayout = (LinearLayout) findView(ResourceHelper.getIdId("ll_description"));
        introductionText = (TextView) findView(ResourceHelper.getIdId("tv_introdution"));
        introductionTitle = (TextView) findView(ResourceHelper.getIdId("tv_introdution_title"));

        planLayout = (LinearLayout) findView(ResourceHelper.getIdId("ll_plan"));
        planText = (TextView) findView(ResourceHelper.getIdId("tv_plan"));
        planTitle = (TextView) findView(ResourceHelper.getIdId("tv_plan_title"));

        speakerLayout = (LinearLayout) findView(ResourceHelper.getIdId("ll_speaker"));
        speakerText = (TextView) findView(ResourceHelper.getIdId("tv_speaker"));
        speakerTitle = (TextView) findView(ResourceHelper.getIdId("tv_speaker_title"));

        introLine1 = findView(ResourceHelper.getIdId("tv_introdution_line1"));
        introLine2 = findView(ResourceHelper.getIdId("tv_introdution_line2"));


        // These look up the same ids as introLine1 and introLine2, held as TextView; bindLiveInfo
        // toggles the dividers through these references.
        introLine1Text = (TextView) findView(ResourceHelper.getIdId("tv_introdution_line1"));
        introLine2Text = (TextView) findView(ResourceHelper.getIdId("tv_introdution_line2"));

        // All three body texts share tv_introdution_color and all three titles share
        // tv_introdution_title_color, so one colour resource restyles every section.
        introductionText.setTextColor(getContext().getResources().getColor(ResourceHelper.getColorId("tv_introdution_color")));
        introductionTitle.setTextColor(getContext().getResources().getColor(ResourceHelper.getColorId("tv_introdution_title_color")));
        planText.setTextColor(getContext().getResources().getColor(ResourceHelper.getColorId("tv_introdution_color")));
        planTitle.setTextColor(getContext().getResources().getColor(ResourceHelper.getColorId("tv_introdution_title_color")));
        speakerText.setTextColor(getContext().getResources().getColor(ResourceHelper.getColorId("tv_introdution_color")));
        speakerTitle.setTextColor(getContext().getResources().getColor(ResourceHelper.getColorId("tv_introdution_title_color")));

        introLine1.setBackgroundResource(ResourceHelper.getColorId("tv_introdution_line_color"));
        introLine2.setBackgroundResource(ResourceHelper.getColorId("tv_introdution_line_color"));

        // Paints the holder's whole view with the mid_tab_bg_nor colour resource.
        view.setBackgroundResource(ResourceHelper.getColorId("mid_tab_bg_nor"));
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * liveInfo must be non-null. Each of its three strings is tested with StringUtils.isEmpty, so
     * an empty text hides the whole section rather than showing a title with no body. A section's
     * text is set only when the section is shown, so a hidden section keeps any older text.
     */
    public void bindLiveInfo(LiveInfo liveInfo) {
        String scheduleInfo = liveInfo.getScheduleInfo();
        String description = liveInfo.getDescription();
        String speakerInfo = liveInfo.getSpeakerInfo();

        if (!StringUtils.isEmpty(description)) {
            descriptionLayout.setVisibility(View.VISIBLE);
            introductionText.setText(description);
        } else {
            descriptionLayout.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(scheduleInfo)) {
            planLayout.setVisibility(View.VISIBLE);
            // The divider above the schedule appears only if the description is shown above it. A
            // divider's visibility is updated only while its own section is visible.
            introLine1Text.setVisibility(!StringUtils.isEmpty(description) ? View.VISIBLE : View.GONE);
            planText.setText(scheduleInfo);
        } else {
            planLayout.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(speakerInfo)) {
            speakerLayout.setVisibility(View.VISIBLE);
            // Example: with the description empty and the schedule and speaker set, the plan is
            // shown with its divider gone. The speaker is shown with its divider visible, because
            // the schedule sits above it.
            introLine2Text.setVisibility(!StringUtils.isEmpty(description) || !StringUtils.isEmpty(scheduleInfo) ? View.VISIBLE : View.GONE);
            speakerText.setText(speakerInfo);
        } else {
            speakerLayout.setVisibility(View.GONE);
        }
    }
}
