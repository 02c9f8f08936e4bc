/*
 * Exercises the video lesson screen. Seeking through the seek bar is refused until the lesson is
 * watched. Playback halts at each embedded question until it is answered, then ends on a list of
 * results. Time moves only through screens.settle, and playUntil steps it one second at a time, so
 * a view that shows later than 40 seconds fails the test.
 */
package com.ixlavia.study;

import static com.ixlavia.study.StudyActs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.ixlavia.host.Screens;
import com.ixlavia.study.activitys.StudyVideoActivity;
import com.ixlavia.study.widget.StudyVideoPlayerSeekBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StudyVideoTest {
    private final Screens screens = new Screens();

    @After
    public void close() {
        screens.close();
    }

    /** Plays on until the view shows. */
    private void playUntil(String id) {
        for (int i = 0; i < 40 && !screens.view(id).isShown(); i++) {
            screens.settle(Duration.ofSeconds(1));
        }
        assertTrue(id, screens.view(id).isShown());
    }

    private boolean touchSeekBar() {
        // The return value tells whether the seek bar accepts a touch at (10, 10); a refused touch
        // returns false and shows a toast.
        return screens.<StudyVideoPlayerSeekBar>view("progress").onTouchEvent(
                MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    private void choose(int... options) {
        for (int option : options) {
            StudyActs.row(screens, "optionList", option).performClick();
        }
        // This click submits the chosen answer; a second click on the same button continues
        // playback.
        screens.click("answerBtn");
    }

    @Test
    public void seekingIsRefusedUntilTheLessonIsWatched() {
        StudyActs.open(screens, "10001", "CL1801", "C101", "TC1001");
        StudyActs.act(screens, 4, 1);
        assertFalse(touchSeekBar());
        assertEquals("未完成观看要求，不允许拖动或快进", Screens.latestToast());

        screens.back();
        screens.click("back_layout");
        StudyActs.act(screens, 1, 1);
        assertTrue(screens.current() instanceof StudyVideoActivity);
        // The lesson opened with act(1, 1) accepts the touch, so the refusal belongs to the lesson
        // opened with act(4, 1).
        assertTrue(touchSeekBar());
    }

    @Test
    public void theLessonStopsAtEachQuestionAndEndsWithTheAnswers() {
        StudyActs.open(screens, "10001", "CL1801", "C101", "TC1001");
        StudyActs.act(screens, 4, 1);
        assertEquals("单选题  ", text(StudyActs.row(screens, "topicList", 0), R.id.topicType));
        assertEquals("01:00", text(StudyActs.row(screens, "topicList", 1), R.id.topicTime));
        screens.click("start");

        playUntil("questionLayout");
        assertEquals("设置段落首行缩进，应打开哪个对话框？", text(screens, "questionContent"));
        String stoppedAt = text(screens, "current");
        screens.settle(Duration.ofSeconds(1));
        // The clock does not move while a question is shown: a second later, the current time is
        // unchanged.
        assertEquals(stoppedAt, text(screens, "current"));
        screens.click("answerBtn");
        assertEquals("请选择答案", Screens.latestToast());
        choose(0);
        assertEquals("继续观看", text(screens, "answerBtn"));
        assertEquals("N", screens.server.data("study_act").getAsJsonObject("videoAnswers").get("10001/V201").getAsString());
        screens.click("answerBtn");

        playUntil("questionLayout");
        assertEquals("下列哪些是Word的视图方式？", text(screens, "questionContent"));
        choose(0, 1);
        // choose already submitted, so this press is the continue press.
        screens.click("answerBtn");
        assertEquals("G", text(StudyActs.row(screens, "topicList", 1), R.id.stateYNIcon));

        playUntil("resultList");
        assertEquals("下列哪些是Word的视图方式？", text(StudyActs.row(screens, "resultList", 1), R.id.topicTitle));
        assertEquals("Y", StudyActs.completion(screens, "10001", "C101", "A10212").get("pro_over").getAsString());
        // Once the lesson has played to its end, the same touch that was refused earlier is
        // accepted.
        assertTrue(touchSeekBar());
    }
}
