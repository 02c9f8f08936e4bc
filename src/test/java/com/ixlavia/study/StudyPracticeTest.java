/*
 * Runs a practice paper through its screens under Robolectric: PaperScreens opens it, answers go
 * in page by page, and the result screen's grids are read back as question numbers. Each test gets
 * a fresh PaperScreens from start, which stop closes. The screen order the assertions check
 * (practice, answer card, result, main list) is the order in which the app hands control on.
 */
package com.ixlavia.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ixlavia.host.Screens;
import com.ixlavia.study.activitys.StudyMainActivity;
import com.ixlavia.study.activitys.StudyPracticeAnswerCardActivity;
import com.ixlavia.study.activitys.StudyPracticeDoActivity;
import com.ixlavia.study.activitys.StudyPracticeResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StudyPracticeTest {
    private PaperScreens screens;

    @Before
    public void start() {
        screens = new PaperScreens();
    }

    @After
    public void stop() {
        screens.close();
    }

    /** Windows操作练习 of user 10001: pages 0 single choice, 1 true/false, 2 multiple choice, 3 fill-in, 4-5 an integrated question's parts. */
    private void openPractice() {
        screens.openAct("10001", "CL1801", "C101", "TC1001", 2, 1);
    }

    /** The question numbers the result grid shows. */
    private String numbers(String grid) {
        GridView view = screens.view(grid);
        StringBuilder numbers = new StringBuilder();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            // Each cell comes from the adapter's getView with no recycled view. Its
            // btn_answer_card text is the question number, which is the page index plus one.
            numbers.append(((TextView) view.getAdapter().getView(i, null, view).findViewById(R.id.btn_answer_card)).getText()).append(' ');
        }
        // trim drops the trailing space, and an empty grid gives an empty string.
        return numbers.toString().trim();
    }

    @Test
    public void practiceIsAnsweredThenGradedByNumber() throws Exception {
        openPractice();
        assertTrue(screens.current() instanceof StudyPracticeDoActivity);
        assertEquals("1/6", screens.text("topicNum"));
        // options(page, n...) picks options by index: the next test reads index 1 on page 0 back
        // as B.
        screens.options(0, 0);
        screens.options(1, 1);
        screens.options(2, 0, 1);
        screens.fill(3, "f4");
        screens.options(4, 0);
        screens.options(5, 1);

        screens.click("ansCardLayout");
        assertTrue(screens.current() instanceof StudyPracticeAnswerCardActivity);
        // The answer card offers no submit, so the paper is handed in by pressing next through to
        // the last page.
        assertEquals(View.GONE, screens.view("submitBtn").getVisibility());
        screens.click("icon_colse");

        for (int page = 0; page < 6; page++) {
            screens.click(page, R.id.nextBtn);
        }
        assertTrue(screens.current() instanceof StudyPracticeResultActivity);
        // Questions 2 and 6 (pages 1 and 5) are graded wrong, and the other four are graded right.
        assertEquals("1 3 4 5", numbers("rightGridView"));
        assertEquals("2 6", numbers("warnGridView"));
        assertEquals("4", screens.caught("10001", "A10121", "P4"));
        assertNull(screens.caught("10001", "A10121", "P2"));
    }

    @Test
    public void practiceResultReviewsAndRedoes() {
        openPractice();
        screens.options(0, 1);
        // Next on the last page submits at once, with pages 1 to 5 left unanswered.
        screens.click(5, R.id.nextBtn);
        screens.click("seeanlsBtn");
        assertTrue(screens.current() instanceof StudyPracticeDoActivity);
        assertEquals("你答错了，你选择的答案是：B，正确答案：A", screens.text(0, R.id.correctAns));
        screens.click(5, R.id.nextBtn);
        // In review, next on the last page returns to the main list rather than to the result.
        assertTrue(screens.current() instanceof StudyMainActivity);

        screens.item("recyclerView", 1);
        assertTrue(screens.current() instanceof StudyPracticeResultActivity);
        screens.click("doaginBtn");
        assertTrue(screens.current() instanceof StudyPracticeDoActivity);
        screens.options(0, 0);
        screens.click(5, R.id.nextBtn);
        // Only page 0 was answered on the redo, so only question 1 counts as right.
        assertEquals("1", numbers("rightGridView"));
    }

    @Test
    public void aPaperNotYetPublishedClosesWithTheReason() {
        screens.openAct("10001", "CL1801", "C102", "TC1002", 1, 3);
        assertEquals("✕ 试卷暂未发布", Screens.latestToast());
        assertTrue(screens.current() instanceof StudyMainActivity);
    }
}
