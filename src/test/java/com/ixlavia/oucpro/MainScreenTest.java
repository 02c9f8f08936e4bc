/*
 * Exercises the signed-in main screen. It covers the course and me tabs, the course list's figures
 * and row states, opening courses of different kinds, the web course page, and the profile,
 * settings and agreement pages. Every test starts from AccountTest.login as 2018001, so all of
 * them see user 10001's fixtures. Rows are found by adapter position after a scroll and settle. A
 * few tests change the server's data before tapping, to reach its error paths.
 */
package com.ixlavia.oucpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixlavia.androidbase.utils.PreferencesUtils;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.host.Screens;
import com.ixlavia.oucpro.activity.OucCustomWebActivity;
import com.ixlavia.oucpro.activity.OucProMainActivity;
import com.ixlavia.oucpro.fragment.OucProCourseFragment;
import com.ixlavia.study.activitys.StudyMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Screens screens = new Screens();

    @Before
    public void login() {
        AccountTest.login(screens, "2018001", "123456");
    }

    @After
    public void close() {
        screens.close();
    }

    /**
     * Reads the text of a view found by id name on the current screen; a view that is not a
     * TextView throws ClassCastException.
     */
    private String text(String id) {
        return ((TextView) screens.view(id)).getText().toString();
    }

    /**
     * The row's child id is resolved by name through getIdentifier.
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
     * must scroll and settle before reading far rows.
     */
    private static TextView row(RecyclerView list, int n, String id) {
        return (TextView) list.findViewHolderForAdapterPosition(n).itemView.findViewById(
                list.getResources().getIdentifier(id, "id", list.getContext().getPackageName()));
    }

    @Test
    public void tabsSwitchAndBackTwiceWithinTwoSecondsExits() {
        screens.click("tab_rb_me");
        assertTrue(screens.view("woName").isShown());
        screens.click("tab_rb_course");
        assertTrue(screens.view("courseTotal").isShown());
        // The first back only shows the press-again toast.
        screens.back();
        assertTrue(Screens.latestToast().contains("在按一次退出"));
        // A real sleep rather than a settle is used here. After 2100 ms the second back falls
        // outside the two-second window, so it counts as a new first press and must not finish the
        // screen. Only the third back, inside the window, ends the activity and leaves no current
        // screen.
        try {
            Thread.sleep(2100); // the screen reads the wall clock
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        screens.back();
        assertFalse(screens.current().isFinishing());
        screens.back();
        assertTrue(screens.current() == null);
    }

    @Test
    public void courseTabShowsFiguresAndEachCoursesState() {
        // All four figures come from user 10001's fixtures: 6 courses, 2 done, 21 in total and 8
        // points.
        assertEquals("6", text("courseTotal"));
        assertEquals("2", text("courseDone"));
        assertEquals("21", text("scoreTotal"));
        assertEquals("8", text("scorePoint"));
        RecyclerView list = screens.view("recyclerView");
        // Row 1 is part learned at 45.0 percent and row 2 is not started. Row 4 lies below the
        // first screenful, so the list is scrolled and settled before its holder exists.
        assertEquals("已学45.0%", row(list, 1, "txt_progress").getText().toString());
        assertEquals("未学习", row(list, 2, "txt_progress").getText().toString());
        list.scrollToPosition(4);
        screens.settle();
        assertEquals("暂未开放", row(list, 4, "txt_progress").getText().toString());
    }

    @Test
    public void waitDialogStillShowsAfterAPullToRefresh() {
        // The course tab is the fragment tagged "0". After a pull-to-refresh has run and settled,
        // showLoading must still bring up a WaitDialog as the dialog on show.
        OucProCourseFragment tab = (OucProCourseFragment) ((FragmentActivity) screens.current()).getSupportFragmentManager().findFragmentByTag("0");
        tab.onRefresh();
        screens.settle();
        tab.showLoading();
        assertTrue(Screens.dialog() instanceof WaitDialog);
    }

    @Test
    public void openingCoursesByPlatformAndState() {
        // Each row's kind leads somewhere else. Row 4 is a closed course and only toasts. Row 3
        // opens OucCustomWebActivity with a URL built from userId 10001 and courseId C104. Row 1
        // hands over to StudyMainActivity after writing the term course, class and course ids into
        // the same preferences that StudyDiscussionTest.open writes before it launches that
        // screen.
        screens.item("recyclerView", 4);
        assertTrue(Screens.latestToast().contains("课程未开放"));

        screens.item("recyclerView", 3);
        assertEquals(OucCustomWebActivity.class, screens.current().getClass());
        // The WebView is the first child of the first child of web_container.
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) screens.view("web_container")).getChildAt(0)).getChildAt(0);
        assertEquals("http://zsol.example/learn/course.do?userId=10001&courseId=C104", shadowOf(web).getLastLoadedUrl());
        // back_layout closes the web page, so the next item tap lands on the main list again.
        screens.click("back_layout");

        screens.item("recyclerView", 1);
        assertEquals(StudyMainActivity.class, screens.current().getClass());
        assertEquals("TC1002", PreferencesUtils.getString(Screens.app(), "TERMCOURSE_ID"));
        assertEquals("CL1801", PreferencesUtils.getString(Screens.app(), "CLASS_ID"));
        assertEquals("C102", PreferencesUtils.getString(Screens.app(), "COURSE_ID"));
    }

    @Test
    public void webPageShowsThePagesTitleAndGoesBackThroughItsHistory() {
        screens.item("recyclerView", 3);
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) screens.view("web_container")).getChildAt(0)).getChildAt(0);
        // Feeds a title through the WebChromeClient the screen installed, as a page load would,
        // and expects it in tv_title.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "管理学基础");
        assertEquals("管理学基础", text("tv_title"));
        // With two history entries, the first back_layout goes back a page and keeps the web
        // screen open; the second, with no history left, closes it and returns to main.
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory("http://zsol.example/learn/chapter1.html");
        screens.click("back_layout");
        assertEquals(OucCustomWebActivity.class, screens.current().getClass());
        screens.click("back_layout");
        assertEquals(OucProMainActivity.class, screens.current().getClass());
    }

    @Test
    public void aLearnUrlTheServerRefusesIsToldAsBusy() {
        // Sets synchroplatform to "1" on the sixth of user 10001's courses in the server's data,
        // so tapping row 5 asks for a learn URL the server refuses. The user sees the busy toast
        // and stays on main.
        JsonObject course = screens.server.data("oucpro").getAsJsonObject("courses").getAsJsonArray("10001").get(5).getAsJsonObject();
        course.addProperty("synchroplatform", "1");
        screens.item("recyclerView", 5);
        assertTrue(Screens.latestToast().contains("系统繁忙，请稍后再试"));
        assertEquals(OucProMainActivity.class, screens.current().getClass());
    }

    @Test
    public void meTabAndProfileShowTheUser() {
        screens.click("tab_rb_me");
        assertEquals("张明", text("woName"));
        screens.click("wo");
        assertEquals("张明", text("name"));
        assertEquals("男", text("sex"));
        assertEquals("1995-03-12", text("birthday"));
        // The expected age is the current year minus 1995, so the month and day of the birthday
        // are not taken into account.
        assertEquals(String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 1995), text("age"));
        assertEquals("13800000001", text("phone"));
    }

    @Test
    public void settingsSwitchIsKeptAndAboutShowsTheVersion() {
        screens.click("tab_rb_me");
        screens.click("setting");
        // The switch's state is kept in the FrameDrop boolean preference, which defaults to false
        // when unset.
        screens.click("switchButton");
        assertTrue(PreferencesUtils.getBoolean(Screens.app(), "FrameDrop", false));
        screens.click("aboutus");
        assertEquals("当前版本：1.0", text("txt_vserion"));
    }

    @Test
    public void myDealShowsTheAgreementPage() {
        screens.click("tab_rb_me");
        screens.click("deal");
        assertEquals("我的协议", text("title"));
        assertEquals("file:///android_asset/oucpro_deal.html", shadowOf((WebView) screens.view("webView")).getLastLoadedUrl());
    }
}
