/*
 * Robolectric tests of the e-board activity, driven through the shared Screens harness and the
 * StudyActs helpers. Each test opens the study platform for a user and course, steps into the
 * board, and hands it in. It then checks both the result screen and the completion record that the
 * test server keeps. Each test instance gets its own Screens, which is closed after the test so no
 * activity or server state carries over. The two users differ only in whether the board is already
 * done, and that decides whether the same act() call lands on the board or on its result.
 */
package com.ixlavia.study;

import static com.ixlavia.study.StudyActs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ixlavia.host.Screens;
import com.ixlavia.study.activitys.StudyEboardActivity;
import com.ixlavia.study.activitys.StudyEboardResultActivity;
import com.ixlavia.study.activitys.StudyMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StudyEboardTest {
    private final Screens screens = new Screens();

    @After
    public void close() {
        screens.close();
    }

    /**
     * Looks the row up by adapter position in the screen's "recyclerView" through StudyActs, which
     * also serves the other study tests.
     */
    private View row(int position) {
        return StudyActs.row(screens, "recyclerView", position);
    }

    @Test
    public void aBoardHandedInShowsItsResultAndMayBeRedone() {
        // User 10002 has not finished the board yet, so the same act(2, 2) that opens the result
        // for user 10001 lands on the board itself here.
        StudyActs.open(screens, "10002", "CL1802", "C101", "TC2001");
        StudyActs.act(screens, 2, 2);
        assertTrue(screens.current() instanceof StudyEboardActivity);
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.stateIcon).getVisibility());
        View caseAnalysis = row(2);
        assertEquals("公文排版案例分析", text(caseAnalysis, R.id.title));
        assertEquals("案例分析", text(caseAnalysis, R.id.time));
        assertEquals("40", text(caseAnalysis, R.id.totalScore));
        // Nothing has been done on the board, so the case-analysis row starts at 0% while it still
        // shows its 40-point total.
        assertEquals("0%", text(caseAnalysis, R.id.stateBar));

        // Handing in an untouched board still reaches the result screen, but it reads 未完成 and the
        // server stores pro_over "N". Submitting alone does not count as completion.
        screens.click("submitBtn");
        assertTrue(screens.current() instanceof StudyEboardResultActivity);
        assertEquals("未完成", text(screens, "doneText"));
        assertEquals("公文排版案例分析", text(row(2), R.id.topicTitle));
        assertEquals("N", StudyActs.completion(screens, "10002", "C101", "A10122").get("pro_over").getAsString());

        // Redoing goes back to the board, and its back button returns to the study main screen
        // rather than to the result.
        screens.click("doaginBtn");
        assertTrue(screens.current() instanceof StudyEboardActivity);
        screens.click("back_layout");
        assertTrue(screens.current() instanceof StudyMainActivity);
    }

    @Test
    public void aBoardDoneOpensOnItsResult() {
        // User 10001 has already completed this board, so opening it skips the board and shows the
        // result with 已完成.
        StudyActs.open(screens, "10001", "CL1801", "C101", "TC1001");
        StudyActs.act(screens, 2, 2);
        assertTrue(screens.current() instanceof StudyEboardResultActivity);
        assertEquals("已完成", text(screens, "doneText"));

        screens.click("doaginBtn");
        assertTrue(screens.current() instanceof StudyEboardActivity);
        assertEquals("文件管理白板", text(screens, "title"));
        // Submitting again and continuing returns to the main screen, and the completion stays "Y"
        // after the redo.
        screens.click("submitBtn");
        screens.click("continueBtn");
        assertTrue(screens.current() instanceof StudyMainActivity);
        assertEquals("Y", StudyActs.completion(screens, "10001", "C101", "A10122").get("pro_over").getAsString());
    }
}
