/*
 * Drives the login, activation, restart and logout flows from the launcher screen. Each test
 * checks the screen that ends up current and the user held both in CurrentUser and in ACache under
 * "OucProUser". The static login helper is also called by MainScreenTest, NoticeTest and
 * UpdateTest, so its steps and its wait are shared by every signed-in test. Which route a sign-in
 * takes depends on the account used: 2018001 with 123456 reaches main, while 2018003 with 654321
 * first meets the notice dialog.
 */
package com.ixlavia.oucpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.CheckBox;

import com.ixlavia.androidbase.utils.ACache;
import com.ixlavia.host.Screens;
import com.ixlavia.oucpro.activity.OucProLoginActivity;
import com.ixlavia.oucpro.activity.OucProMainActivity;
import com.ixlavia.oucpro.activity.OucProSettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private final Screens screens = new Screens();

    @After
    public void close() {
        screens.close();
    }

    /**
     * The one sign-in path used everywhere. It launches, lets 3100 ms of clock pass before the
     * login fields are used, types both fields and submits. It asserts nothing, so each caller
     * checks whichever screen the submit leads to.
     */
    static void login(Screens screens, String account, String password) {
        screens.launch(Screens.launcherIntent());
        screens.settle(Duration.ofMillis(3100));
        screens.type("et_account", account);
        screens.type("et_password", password);
        screens.click("btn_submit");
    }

    @Test
    public void loginSavesTheUserAndOpensMain() {
        // Spaces inside both fields are expected not to matter: " 2018 001" with "123 456" still
        // signs in as USERID 10001, and the cached JSON carries state 1.
        login(screens, " 2018 001", "123 456");
        assertEquals(OucProMainActivity.class, screens.current().getClass());
        assertEquals("10001", CurrentUser.getInstance().getUser().getUSERID());
        assertTrue(ACache.get(Screens.app()).getAsString("OucProUser").contains("\"state\":\"1\""));
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsTheServersError() {
        // Each refusal keeps the login screen current, so the later type and click calls reuse its
        // fields without signing in again. The last refusal is the server's answer to a wrong
        // password, and after all three no user is set.
        login(screens, "", "123456");
        assertTrue(Screens.latestToast().endsWith("账号不能为空"));
        screens.type("et_account", "2018001");
        screens.type("et_password", "");
        screens.click("btn_submit");
        assertTrue(Screens.latestToast().endsWith("密码不能为空"));
        screens.type("et_password", "wrong");
        screens.click("btn_submit");
        assertTrue(Screens.latestToast().endsWith("账号或密码错误"));
        assertEquals(OucProLoginActivity.class, screens.current().getClass());
        assertNull(CurrentUser.getInstance().getUser());
    }

    @Test
    public void activationNeedsTheNoticeAgreedThenOpensMain() {
        login(screens, "2018003", "654321");
        // After 2018003 signs in, the fragment tagged "introduce" is looked up on the current
        // screen, and its dialog must be showing. Pressing btn_enter before ticking "checkbox"
        // must only toast; once the box is ticked, the same press opens main with state 1.
        DialogFragment notice = (DialogFragment) ((AppCompatActivity) screens.current()).getSupportFragmentManager().findFragmentByTag("introduce");
        assertTrue(notice.getDialog().isShowing());
        screens.click("btn_enter");
        assertTrue(Screens.latestToast().endsWith("请确认已同意入学须知"));
        ((CheckBox) screens.view("checkbox")).setChecked(true);
        screens.click("btn_enter");
        assertEquals(OucProMainActivity.class, screens.current().getClass());
        assertEquals("1", CurrentUser.getInstance().getUser().getState());
    }

    @Test
    public void aLoggedInUserStartsStraightOnMain() {
        login(screens, "2018001", "123456");
        // Closing the first Screens and calling the application's onCreate again plays a new start
        // of the app. The cached user alone must carry the splash to main, with nothing typed.
        screens.close();
        Screens restart = new Screens();
        Screens.app().onCreate();
        restart.launch(Screens.launcherIntent());
        restart.settle(Duration.ofMillis(3100));
        assertEquals(OucProMainActivity.class, restart.current().getClass());
        restart.close();
    }

    @Test
    public void logoutClearsTheUserAndReturnsToLogin() {
        login(screens, "2018001", "123456");
        screens.click("tab_rb_me");
        screens.click("setting");
        assertEquals(OucProSettingActivity.class, screens.current().getClass());
        screens.click("logout");
        // Logout asks for confirmation. Clicking the confirm text must end on login, with both the
        // in-memory user and the cache entry gone.
        screens.clickText("确定");
        assertEquals(OucProLoginActivity.class, screens.current().getClass());
        assertNull(CurrentUser.getInstance().getUser());
        assertNull(ACache.get(Screens.app()).getAsString("OucProUser"));
    }
}
