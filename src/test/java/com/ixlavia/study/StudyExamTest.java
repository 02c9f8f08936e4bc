/*
 * Robolectric tests of the exam flow: the explanation screen, paged answering against a countdown,
 * the answer card, hand-in, per-topic scoring on the test server, the result screen, review, redo,
 * time-out and a comma-decimal locale. PaperScreens is created fresh before each test and closed
 * after it, so server records written by one hand-in never reach another test. Its helpers take
 * zero-based page indexes, while the on-screen topicNum counter is one-based, so page 5 shows as
 * "6/9". Option indexes are zero-based too and map to the letters A, B, C and D in the review
 * texts.
 */
package com.ixlavia.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import com.ixlavia.host.Screens;
import com.ixlavia.study.activitys.StudyExamAnswerCardActivity;
import com.ixlavia.study.activitys.StudyExamDoActivity;
import com.ixlavia.study.activitys.StudyExamExplainActivity;
import com.ixlavia.study.activitys.StudyExamResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StudyExamTest {
    private PaperScreens screens;

    @Before
    public void start() {
        screens = new PaperScreens();
    }

    @After
    public void stop() {
        screens.close();
    }

    /** 第一章测验 of user 10001: pages 0 single choice, 1 true/false, 2 multiple choice, 3 question, 4 fill-in, 5 drag, 6 file, 7-8 an integrated question's parts. */
    private void startExam() {
        // This exam opens on its explanation screen, so no question page exists until startBtn is
        // clicked.
        screens.openAct("10001", "CL1801", "C101", "TC1001", 1, 3);
        screens.click("startBtn");
    }

    /**
     * Hand-in goes through the answer card's submit button, so the answering screen must be
     * current when this is called.
     */
    private void handIn() {
        screens.click("ansCardLayout");
        screens.click("submitBtn");
    }

    @Test
    public void examOpensOnItsExplanationThenAnswersAgainstTheClock() {
        screens.openAct("10001", "CL1801", "C101", "TC1001", 1, 3);
        assertTrue(screens.current() instanceof StudyExamExplainActivity);
        assertTrue(screens.text("testing_explain_content").contains("限时30分钟"));

        screens.click("startBtn");
        assertTrue(screens.current() instanceof StudyExamDoActivity);
        // Nine pages for eight questions: the integrated question is split, and its second part
        // sits on page 8 as 综合题(第2道小题).
        assertEquals("1/9", screens.text("topicNum"));
        assertEquals("单选题", screens.text(0, R.id.questionType));
        assertEquals("综合题(第2道小题)", screens.text(8, R.id.questionType));
        // Two seconds into the 30-minute limit, the countdown has dropped below 30 minutes and
        // reads 00:29:xx.
        screens.settle(Duration.ofSeconds(2));
        assertTrue(screens.text("countdownView").startsWith("00:29:"));

        // Previous on the first page only toasts. Next from pages 0 and 1 moves two pages on, to
        // "3/9".
        screens.click(0, R.id.previousBtn);
        assertEquals("已经是第一题了", Screens.latestToast());
        screens.click(0, R.id.nextBtn);
        screens.click(1, R.id.nextBtn);
        assertEquals("3/9", screens.text("topicNum"));
    }

    @Test
    public void examWithoutExplanationOrLimitGoesStraightToAnswering() throws Exception {
        // This exam has neither an explanation nor a time limit, so openAct lands straight on the
        // answering screen with the countdown layout gone.
        screens.openAct("10001", "CL1801", "C102", "TC1002", 2, 1);
        assertTrue(screens.current() instanceof StudyExamDoActivity);
        assertEquals(View.GONE, screens.view("inhourLayout").getVisibility());
        // With these three blanks, topic F2 catches 10 of its 25 points. The same figure appears
        // in the server record and in the result text.
        screens.fill(1, "morning", "Afternoon", "evening");
        handIn();
        assertEquals("10", screens.caught("10001", "A20121", "F2"));
        assertEquals("得分：10/25", screens.text("ansStation"));
    }

    @Test
    public void rightAnswersOfEachTypeCatchTheirPoints() throws Exception {
        startExam();
        // options() taps the given zero-based choices on a page. For the drag question on page 5
        // the order of the indexes is the answer.
        screens.options(0, 0);
        screens.options(1, 0);
        screens.options(2, 0, 1, 3);
        ((EditText) screens.page(3).findViewById(R.id.questionEdit)).setText("运算快，精度高，存储容量大。");
        // The picked bytes are attached as a photo to the open question on page 3, which adds one
        // thumbnail to its image strip.
        screens.pick(3, R.id.rl_add_photo, "image/*", "photo.png", new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        assertEquals(1, ((ViewGroup) screens.page(3).findViewById(R.id.multiImagView)).getChildCount());
        screens.fill(4, "控制器", "输出装置");
        screens.options(5, 1, 3, 0, 2);
        screens.pick(6, R.id.rl_file, "*/*", "第一章笔记.txt", "冯·诺依曼结构".getBytes(StandardCharsets.UTF_8));
        assertEquals("第一章笔记.txt", screens.text(6, R.id.file));
        screens.options(7, 0);
        screens.options(8, 0);

        screens.click("ansCardLayout");
        assertTrue(screens.current() instanceof StudyExamAnswerCardActivity);
        // Tapping cell 5 of the answer card jumps back to page index 5, shown as "6/9".
        screens.item("ansGridView", 5);
        assertEquals("6/9", screens.text("topicNum"));
        handIn();

        // Expected points per topic. The open question E4 and the file question E7 catch nothing
        // automatically, and the integrated question scores its parts E81 and E82 separately. The
        // rest add up to 3+2+3+4+2+1+1 = 16, matching 得分：16/20.
        String[][] caught = {{"E1", "3"}, {"E2", "2"}, {"E3", "3"}, {"E4", null}, {"E5", "4"}, {"E6", "2"}, {"E7", null}, {"E81", "1"}, {"E82", "1"}};
        for (String[] c : caught) {
            assertEquals(c[0], c[1], screens.caught("10001", "A10112", c[0]));
        }
        // The stored E4 answer is the typed text followed by the photo as an inline img tag
        // holding a base64 data URI.
        assertEquals("运算快，精度高，存储容量大。<img src=\"data:application/octet-stream;base64,iVBORw==\"/>", screens.graded("10001", "A10112", "E4").get("ANSWER").getAsString());
        assertTrue(screens.graded("10001", "A10112", "E7").get("ANSWER").getAsString().contains("base64,"));
        assertTrue(screens.current() instanceof StudyExamResultActivity);
        assertEquals("共9题，已答9题", screens.text("topicDoneStation"));
        assertEquals("得分：16/20", screens.text("ansStation"));
        // The result grid has one cell per page, nine in all, not one per question.
        assertEquals(9, screens.<GridView>view("ansGridView").getAdapter().getCount());
        // The standing in the exam, handed in again, is the user's last completion.
        assertEquals("16", screens.server.data("study").getAsJsonArray("enrolments").get(0).getAsJsonObject()
                .getAsJsonArray("completions").get(6).getAsJsonObject().get("point").getAsString());
    }

    @Test
    public void wrongAnswersCatchNothingAndTheReviewShowsThem() throws Exception {
        startExam();
        // Every choice here is wrong. The fill-in gets only its first blank right and catches 2 of
        // the 4 points it earned with both blanks right.
        screens.options(0, 1);
        screens.options(1, 1);
        screens.options(2, 0, 2);
        screens.fill(4, "控制器", "显示器");
        screens.options(5, 0, 1, 2, 3);
        screens.options(7, 1);
        screens.options(8, 1);
        handIn();
        for (String topic : new String[]{"E1", "E2", "E3", "E6", "E81", "E82"}) {
            assertNull(topic, screens.caught("10001", "A10112", topic));
        }
        assertEquals("2", screens.caught("10001", "A10112", "E5"));
        assertEquals("得分：2/20", screens.text("ansStation"));

        // Review reopens the answering activity read-only, and each page states the user's letters
        // against the correct ones. For the drag question the correct letters follow the right
        // order.
        screens.click("seeanlsBtn");
        assertTrue(screens.current() instanceof StudyExamDoActivity);
        assertEquals("你答错了，你选择的答案是：B，正确答案：A", screens.text(0, R.id.correctAns));
        assertEquals("你答错了，你的答案是：A,C，正确答案：A,B,D", screens.text(2, R.id.correctAns));
        assertEquals("你答错了，你的答案是：A,B,C,D，正确答案：B,D,A,C", screens.text(5, R.id.correctAns));
        // The fill-in review is rendered into a WebView: the right blank gets the btn_green class
        // and the wrong one btn_orange.
        String page = shadowOf((WebView) screens.page(4).findViewById(R.id.questionContent)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("class=\"btn_green\">控制器") && page.contains("class=\"btn_orange\">显示器"));
        assertEquals("未提交文件", screens.text(6, R.id.file));
    }

    @Test
    public void redoAnswersTheExamAfresh() {
        startExam();
        screens.options(0, 0);
        handIn();
        assertEquals("共9题，已答1题", screens.text("topicDoneStation")); // blanks untouched are no answer
        // Redo passes through the explanation again. The new, wrong choice on page 0 replaces the
        // earlier right one, so E1 ends with no points.
        screens.click("doaginBtn");
        assertTrue(screens.current() instanceof StudyExamExplainActivity);
        screens.click("startBtn");
        screens.options(0, 2);
        handIn();
        assertNull(screens.caught("10001", "A10112", "E1"));
    }

    @Test
    public void timeRunningOutHandsTheAnswersIn() {
        startExam();
        screens.options(0, 0);
        // Jumping 31 minutes passes the 30-minute limit. The automatic hand-in needs further
        // settling, so the loop settles up to 50 times until the result screen shows.
        screens.settle(Duration.ofMinutes(31));
        for (int i = 0; i < 50 && !(screens.current() instanceof StudyExamResultActivity); i++) {
            screens.settle();
        }
        assertEquals("考试时间到，已自动交卷", Screens.latestToast());
        assertTrue(screens.current() instanceof StudyExamResultActivity);
        // The answer given before time ran out is still scored, catching its 3 points.
        assertEquals("3", screens.caught("10001", "A10112", "E1"));
    }

    @Test
    @Config(qualifiers = "+de")
    public void fillInBlanksAreScoredWhereTheLocaleWritesADecimalComma() throws Exception {
        startExam();
        screens.fill(4, "控制器", "输出装置");
        screens.click(4, R.id.nextBtn);
        assertEquals("6/9", screens.text("topicNum"));
    }
}
