/*
 * Robolectric tests of the study platform's main screen and its tabs: course, tools, situation and
 * teacher. They also cover login from the host app, logout on leaving, the question form and the
 * notice adapter. Most tests put the user, class, course and term-course ids into preferences and
 * launch StudyMainActivity, because the screen reads its course from there. Each test builds a new
 * Screens and closes it afterwards, and the test server's JSON data is read back to check side
 * effects such as the online flag and stored questions.
 */
package com.ixlavia.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixlavia.androidbase.utils.PreferencesUtils;
import com.ixlavia.androidbase.utils.event.ToIMChatEvent;
import com.ixlavia.host.Screens;
import com.ixlavia.oucpro.activity.OucProLoginActivity;
import com.ixlavia.oucpro.activity.OucProMainActivity;
import com.ixlavia.study.activitys.StudyAddQuestionActivity;
import com.ixlavia.study.activitys.StudyMainActivity;
import com.ixlavia.study.adapter.NoticeAdapter;
import com.ixlavia.study.bean.StudyNoticeBean;
import com.ixlavia.study.event.StudyQuestionEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StudyPlatformTest {
    private Screens screens;

    @Before
    public void start() throws Exception {
        screens = new Screens();
    }

    @After
    public void stop() {
        screens.close();
    }

    /** Opens the study platform on a course as the app's course tab does: its preferences, then the screen. */
    private void open(String userId, String classId, String courseId, String termCourseId, boolean eeFlag) {
        String[] prefs = {"USER_ID", userId, "CLASS_ID", classId, "COURSE_ID", courseId, "TERMCOURSE_ID", termCourseId, "USER_NAME", "张明"};
        for (int i = 0; i < prefs.length; i += 2) {
            PreferencesUtils.putString(Screens.app(), prefs[i], prefs[i + 1]);
        }
        PreferencesUtils.putBoolean(Screens.app(), "EEFlag", eeFlag);
        screens.launch(new Intent(Screens.app(), StudyMainActivity.class));
    }

    private void tab(String id) {
        ((RadioButton) screens.view(id)).setChecked(true);
        screens.settle();
    }

    /**
     * Scrolls first and settles so the holder at that position has been created and bound. Without
     * this an off-screen position has no view holder, and itemView would throw.
     */
    private View row(int position) {
        RecyclerView list = screens.view("recyclerView");
        list.scrollToPosition(position);
        screens.settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String text(String id) {
        return ((TextView) screens.view(id)).getText().toString();
    }

    /**
     * The server's enrolment record at the given index; its "online" flag is what login and logout
     * toggle.
     */
    private JsonObject enrolment(int index) {
        return screens.server.data("study").getAsJsonArray("enrolments").get(index).getAsJsonObject();
    }

    @Test
    public void aCourseTapLogsInAndBackLogsOut() {
        // Logs in through the host app and taps the first course, which opens the study platform.
        // That sets the static term-course id and chat switch in OptionLabels and marks the
        // enrolment online.
        screens.launch(new Intent(Screens.app(), OucProLoginActivity.class));
        screens.type("et_account", "2018001");
        screens.type("et_password", "123456");
        screens.click("btn_submit");
        row(0).performClick();
        screens.settle();

        assertTrue(screens.current() instanceof StudyMainActivity);
        assertEquals("TC1001", OptionLabels.termCourseId);
        assertFalse(OptionLabels.eeTalkingEnabled);
        assertTrue(enrolment(0).get("online").getAsBoolean());

        // The hardware back key logs out, clearing the online flag, and returns to the host's main
        // screen.
        screens.current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screens.settle();
        assertTrue(screens.current() instanceof OucProMainActivity);
        assertFalse(enrolment(0).get("online").getAsBoolean());
    }

    @Test
    public void aTabsBackButtonLogsOutAndCloses() {
        // The back button on a tab closes the study screen entirely, leaving no current activity,
        // and logs out just as the back key does.
        open("10001", "CL1801", "C101", "TC1001", false);
        tab("tab_rb_condition");
        screens.click("back_layout");
        assertNull(screens.current());
        assertFalse(enrolment(0).get("online").getAsBoolean());
    }

    @Test
    public void courseTabListsTasksThenATasksActivities() {
        // Course rows for user 10002: row 0 is a chapter header, and row 1 is a finished task
        // scoring 26 of 30.0 with its state icon shown. Row 2 is 75% done, and row 5 belongs to a
        // chapter not yet open, which answers a tap with a toast.
        open("10002", "CL1802", "C101", "TC2001", false);
        assertEquals("第一章 计算机基础知识", text(row(0), R.id.courseName));
        View done = row(1);
        assertEquals("任务一 认识计算机", text(done, R.id.title));
        assertTrue(text(done, R.id.time).startsWith("必修 "));
        assertEquals("30.0", text(done, R.id.totalScore));
        assertEquals("26", text(done, R.id.score));
        assertEquals(View.VISIBLE, done.findViewById(R.id.stateIcon).getVisibility());
        assertEquals("75%", text(row(2), R.id.stateBar));
        assertTrue(text(row(5), R.id.time).startsWith("本章暂未开放 "));
        row(5).performClick();
        assertEquals("本章暂未开放！", Screens.latestToast());

        // Tapping a task replaces the list with its activities in the same screen, led by a 学习活动
        // section header.
        row(2).performClick();
        screens.settle();
        assertEquals("任务二 操作系统", text("title"));
        assertEquals("学习活动", text(row(0), R.id.courseName));
        assertEquals("练习 · 必修", text(row(1), R.id.time));
        assertEquals("16", text(row(1), R.id.score));
        assertEquals("50%", text(row(2), R.id.stateBar));
        assertEquals("问卷 · 选修", text(row(3), R.id.time));
        // The optional questionnaire row hides its score stub.
        assertEquals(View.GONE, row(3).findViewById(R.id.viewstub_score).getVisibility());
        row(0).performClick(); // a section header opens nothing
        screens.settle();
        assertEquals("任务二 操作系统", text("title"));

        // In the activity list the back button returns to the course list titled 课程 instead of
        // closing the screen.
        screens.click("back_layout");
        assertEquals("课程", text("title"));
        assertEquals("任务一 认识计算机", text(row(1), R.id.title));
    }

    @Test
    public void toolsTabShowsTheTools() {
        open("10001", "CL1801", "C101", "TC1001", false);
        tab("tab_rb_tool");
        String screen = screens.describe();
        // The tools appear in this order. 离线缓存, at index 6, is the item the offline-cache test
        // taps.
        for (String tool : new String[]{"教师答疑", "课程评论", "课程资料", "课程简介", "学习书签", "笔记", "离线缓存"}) {
            assertTrue(tool, screen.contains(tool));
        }
    }

    @Test
    public void situationTabShowsEachState() {
        // Five enrolments cover the five state labels. Only the last, the top student case, has
        // its tips text checked after the loop.
        String[][] cases = {{"10001", "CL1801", "C103", "TC1003", "未学习"}, {"10001", "CL1801", "C102", "TC1002", "学习落后"},
                {"10002", "CL1802", "C101", "TC2001", "学习正常"}, {"10002", "CL1802", "C201", "TC2002", "考核通过"},
                {"10001", "CL1801", "C101", "TC1001", "学霸"}};
        for (String[] c : cases) {
            open(c[0], c[1], c[2], c[3], false);
            tab("tab_rb_condition");
            assertEquals(c[4], text("stateText"));
        }
        assertEquals("你是本课程的学霸，继续保持！", text("tips"));
    }

    @Test
    public void situationTabShowsEachTrend() {
        // Each trend compares the user with the class average: 70 points against 81.5, progress
        // 100% equal to 100%, and 20 hours against 15. The icon views are compared as their plain
        // text.
        open("10002", "CL1802", "C201", "TC2002", false);
        tab("tab_rb_condition");
        assertEquals("70/100分", text("score"));
        assertEquals("=", text("markIcon"));
        assertEquals("低于班级平均 81.5分", text("markText"));
        assertEquals("100%", text("speed"));
        assertEquals("8", text("speedIcon"));
        assertEquals("持平班级平均 100%", text("speedText"));
        assertEquals("20小时", text("duration"));
        assertEquals(";", text("durationIcon"));
        assertEquals("高于班级平均 15小时", text("durationText"));
    }

    /**
     * EventBus subscriber that records chat and question events in arrival order, so the test can
     * check them by index.
     */
    public static class Received {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void on(ToIMChatEvent event) {
            events.add(event);
        }

        @Subscribe
        public void on(StudyQuestionEvent event) {
            events.add(event);
        }
    }

    @Test
    public void teachersTabChatsAndAsks() {
        Received received = new Received();
        // The subscriber is registered before the screen opens and unregistered right after the
        // submit. Events from later steps are then not recorded, leaving the chat event at index 0
        // and the question event at index 1.
        EventBus.getDefault().register(received);
        open("10001", "CL1801", "C101", "TC1001", true);
        tab("tab_rb_teacher");
        assertEquals("刘洋", text(row(0), R.id.name));
        assertEquals("周丽", text(row(1), R.id.name));
        // EEFlag was set true, so the chat entry is visible and posts the teacher's EE number.
        row(0).findViewById(R.id.ll_eeTalking).performClick();
        assertEquals("EE9001", ((ToIMChatEvent) received.events.get(0)).getEeNo());

        row(1).findViewById(R.id.ll_question).performClick();
        screens.settle();
        assertTrue(screens.current() instanceof StudyAddQuestionActivity);
        screens.type("edt_title", "第一章测验什么时候截止？");
        screens.type("edt_content", "想确认一下测验的截止时间。");
        screens.click("btn_submit");
        EventBus.getDefault().unregister(received);

        assertEquals("✓ 提问成功", Screens.latestToast());
        assertTrue(received.events.get(1) instanceof StudyQuestionEvent);
        assertTrue(screens.current() instanceof StudyMainActivity);
        // The server stores the question with the name taken from the USER_NAME preference written
        // by open().
        JsonObject question = screens.server.data("study").getAsJsonArray("questions").get(0).getAsJsonObject();
        assertEquals("第一章测验什么时候截止？", question.get("SUBJECT_TITLE").getAsString());
        assertEquals("张明", question.get("REALNAME").getAsString());
    }

    @Test
    public void chatIsHiddenWhenTheCourseTurnsItOff() {
        open("10001", "CL1801", "C101", "TC1001", false);
        tab("tab_rb_teacher");
        // With EEFlag false the chat entry of each teacher row is gone.
        assertEquals(View.GONE, row(0).findViewById(R.id.ll_eeTalking).getVisibility());
    }

    @Test
    public void aCourseNotTakenFailsToLoad() {
        // For a course the user has not enrolled in, the load fails with a toast and the list
        // stays empty.
        open("10001", "CL1801", "C105", "TC1005", false);
        assertEquals("✕ 未选修该课程", Screens.latestToast());
        assertEquals(0, ((RecyclerView) screens.view("recyclerView")).getAdapter().getItemCount());
    }

    @Test
    public void aNoticeRowShownAgainForANoticeWithEmptyFieldsKeepsNothingOfTheFormer() {
        NoticeAdapter notices = new NoticeAdapter();
        notices.setNewData(Arrays.asList(new Gson().fromJson("[{BULLETIN_TITLE: '期末考试安排', REALNAME: '刘洋', PUBLISH_DT: '2018-06-01'}, {BULLETIN_TITLE: '', REALNAME: ''}]", StudyNoticeBean[].class)));
        RecyclerView.ViewHolder reused = notices.createViewHolder(new FrameLayout(Screens.app()), notices.getItemViewType(0));
        notices.bindViewHolder(reused, 0);
        notices.bindViewHolder(reused, 1);
        assertEquals("", text(reused.itemView, R.id.txt_title));
        assertEquals("", text(reused.itemView, R.id.txt_name));
        assertEquals("", text(reused.itemView, R.id.txt_time));
    }
}
