/*
 * Covers the questionnaire screen opened through StudyActs. The pager holds one page per question,
 * and submission is refused while any question lacks an answer. After a full submission, the
 * option rows show each option's share across all responders. option reads rows from the pager's
 * children, and answers reads what screens.server stored for A10123, keyed by user id.
 */
package com.ixlavia.study;

import static com.ixlavia.study.StudyActs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.gson.JsonObject;
import com.ixlavia.host.Screens;
import com.ixlavia.study.activitys.StudyQuestionnaireActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StudyQuestionnaireTest {
    private final Screens screens = new Screens();

    @Before
    public void open() {
        StudyActs.open(screens, "10001", "CL1801", "C101", "TC1001");
        StudyActs.act(screens, 2, 3);
    }

    @After
    public void close() {
        screens.close();
    }

    /** Option n of the questionnaire's page. */
    private View option(int page, int n) {
        // settle runs first so the pager's pages and list rows exist, since
        // findViewHolderForAdapterPosition gives null for a row not yet laid out. getChildAt(page)
        // matches the page only while every page is a child, which holds for these two pages.
        screens.settle();
        RecyclerView options = ((ViewPager) screens.view("viewPager")).getChildAt(page).findViewById(R.id.optionList);
        return options.findViewHolderForAdapterPosition(n).itemView;
    }

    private JsonObject answers() {
        return screens.server.data("study_act").getAsJsonObject("questionnaireAnswers").getAsJsonObject("A10123");
    }

    @Test
    public void aQuestionLeftUnansweredStopsTheSubmission() {
        assertTrue(screens.current() instanceof StudyQuestionnaireActivity);
        screens.click("submitBtn");
        assertEquals("请回答第1题", Screens.latestToast());

        option(0, 0).performClick();
        screens.click("submitBtn");
        assertEquals("请回答第2题", Screens.latestToast());
        // The pager moves to the first unanswered question, page 1, which shows as 2/2.
        assertEquals(1, ((ViewPager) screens.view("viewPager")).getCurrentItem());
        assertEquals("2/2", text(screens, "topicNum"));
        assertFalse(answers().has("10001"));
    }

    @Test
    public void theAnswersSubmittedShowEveryonesShares() {
        assertEquals("1. 你平时最常用的操作系统是？（单选）", text(((ViewPager) screens.view("viewPager")).getChildAt(0), R.id.questionTitle));
        option(0, 1).performClick();
        // Clicking A after B on a single-choice question replaces B, so one id per question is
        // stored.
        option(0, 0).performClick();
        option(1, 0).performClick();
        screens.click("submitBtn");

        assertEquals("[\"R101\",\"R104\"]", answers().get("10001").toString());
        assertEquals("AWindows", text(option(0, 0), R.id.questionOpt));
        // Shares are whole percents: 67 here, and 33 for the third option below.
        assertEquals(67, ((NumberProgressBar) option(0, 0).findViewById(R.id.numberbar)).getProgress());
        assertEquals(100, ((NumberProgressBar) option(1, 0).findViewById(R.id.numberbar)).getProgress());
        assertEquals(View.GONE, screens.view("submitBtn").getVisibility());
        assertEquals("Y", StudyActs.completion(screens, "10001", "C101", "A10123").get("pro_over").getAsString());

        screens.back();
        StudyActs.row(screens, "recyclerView", 3).performClick();
        screens.settle();
        assertEquals(33, ((NumberProgressBar) option(0, 2).findViewById(R.id.numberbar)).getProgress());
    }
}
