/*
 * Drives LiveActivity under Robolectric against a loopback Room and checks the live room's extras:
 * lottery, roll call, rewards paid through a stub Alipay, the tip leaderboard, system notices,
 * tabs, loading, server lines, camera, microphone, heartbeat, video and the diagnosis upload. Each
 * test opens its own room number, sends host-side events through the Room, settles the screen,
 * then reads views by resource name through Screens. A fresh Screens is made before every test and
 * closed after it. Reward amounts travel in cents and are shown as yuan with two decimals.
 */
package com.gensee.fastsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gensee.fastsdk.ui.LiveActivity;
import com.gensee.loopback.Room;
import com.ixlavia.host.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import stub.pay.Alipay;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomExtrasTest {
    private Screens screens;

    @Before
    public void start() {
        screens = new Screens();
    }

    @After
    public void stop() {
        screens.close();
    }

    /** The live room of this number (opened by its host first), entered as 张明 with these fixed reward amounts. */
    private Room open(String number, int... fixedMoney) {
        Room room = Room.open(number, null);
        // An empty fixedMoney is sent as a null extra rather than an empty array, so the screen is
        // started as if no fixed amounts were given.
        screens.launch(new Intent(Screens.app(), LiveActivity.class).putExtra("number", number).putExtra("nickName", "张明")
                .putExtra("fixedMoney", fixedMoney.length == 0 ? null : fixedMoney));
        return room;
    }

    private String text(String id) {
        return ((TextView) screens.view(id)).getText().toString();
    }

    /**
     * Reads the message text of the latest dialog.
     */
    private static String message() {
        return ((TextView) Screens.dialog().findViewById(android.R.id.message)).getText().toString();
    }

    private boolean shown(String id) {
        return screens.view(id).isShown();
    }

    /**
     * Opens the more menu, finds the item in the latest popup by its resource name, clicks it and
     * settles the screen so that its effect shows.
     */
    private void more(String item) {
        screens.click("imgMore");
        PopupWindow menu = shadowOf(Screens.app()).getLatestPopupWindow();
        menu.getContentView().findViewById(Screens.app().getResources().getIdentifier(item, "id", Screens.app().getPackageName())).performClick();
        screens.settle();
    }

    @Test
    public void lotteryGoesDrawsAndPauses() {
        Room room = open("9201");
        // Lottery states 1, 2 and 3 are checked in turn: in progress, the winners list, then
        // paused by the host.
        room.lottery(1, null);
        screens.settle();
        assertEquals("抽奖进行中", text("lottery_title_tv"));
        assertTrue(shown("lottery_going_ly"));
        // Names are separated by CRLF and end with one; the list still counts 2, so the trailing
        // separator adds no empty winner.
        room.lottery(2, "李雷\r\n韩梅梅\r\n");
        screens.settle();
        assertEquals("中奖名单", text("lottery_title_tv"));
        ListView winners = screens.view("lottery_finish_lv");
        assertEquals(2, winners.getCount());
        assertEquals("韩梅梅", ((TextView) winners.getAdapter().getView(1, null, winners)).getText().toString());
        room.lottery(3, null);
        screens.settle();
        assertEquals("主持人暂停了抽奖", text("lottery_abort_tv"));
        screens.click("lottery_close_iv");
        assertFalse(shown("lottery_ly"));
    }

    @Test
    public void rollCallIsAnsweredOrTimesOut() throws InterruptedException {
        Room room = open("9202");
        // A 30-second roll call shows its countdown starting at "30"; answering it records the
        // nickname in the room and hides the roll-call layout.
        room.rollcall(30);
        screens.settle();
        assertEquals("30", text("rollcall_goint_time_tv"));
        screens.click("rollcall_poging_roll_btn");
        assertTrue(room.rollcallAnswers.contains("张明"));
        assertFalse(shown("gs_rollcall_ly"));

        room.rollcall(1);
        screens.settle();
        assertTrue(shown("rollcall_poging_roll_btn"));
        // A real-time wait past the one-second limit, after which the finish layout replaces the
        // answer button and no answer reaches the room.
        Thread.sleep(1500);
        screens.settle();
        assertTrue(shown("rollcall_finish_ly"));
        assertFalse(shown("rollcall_poging_roll_btn"));
        assertTrue(room.rollcallAnswers.isEmpty());
    }

    @Test
    public void rewardOfAFixedAmountGoesToTheHostOncePaid() {
        // Three fixed amounts, 100, 500 and 1000 cents; the slot for 500 reads "¥5.00" and the
        // 20-yuan slot stays hidden.
        Room room = open("9203", 100, 500, 1000);
        screens.click("btm_imgReward");
        assertEquals("¥5.00", text("gs_tv_sum5"));
        assertFalse(shown("gs_rl_sum20"));
        screens.click("gs_tv_sum5");
        screens.click("gs_tv_alipay_commit");
        // Confirming before the order is paid gives the "not yet paid" message and leaves
        // room.tips empty.
        screens.clickText("已完成支付");
        assertEquals("尚未支付，打赏未完成", message());
        assertTrue(room.tips.isEmpty());

        screens.clickText("知道了");
        // Committing again places a fresh order; the last one must be for 500 cents, and paying it
        // by its key lets the next confirmation succeed.
        screens.click("gs_tv_alipay_commit");
        List<Map.Entry<String, Integer>> orders = Alipay.orders();
        assertEquals(500, (int) orders.get(orders.size() - 1).getValue());
        Alipay.pay(orders.get(orders.size() - 1).getKey());
        screens.clickText("已完成支付");
        assertEquals("打赏成功，谢谢！", message());
        // After payment the host side holds the tip under the viewer's nickname, and the reward
        // layout closes.
        assertEquals(500, (int) room.tips.get("张明"));
        assertFalse(shown("gs_reward_ly"));
    }

    @Test
    public void fixedAmountIsChargedToTheCent() {
        // 115 cents shows as "¥1.15" and is ordered as exactly 115, with no rounding to whole
        // yuan.
        open("9216", 115);
        screens.click("btm_imgReward");
        assertEquals("¥1.15", text("gs_tv_sum1"));
        screens.click("gs_tv_sum1");
        screens.click("gs_tv_alipay_commit");
        List<Map.Entry<String, Integer>> orders = Alipay.orders();
        assertEquals(115, (int) orders.get(orders.size() - 1).getValue());
    }

    @Test
    public void customAmountIsKeptInRange() {
        open("9204");
        screens.click("btm_imgReward");
        // 2500 yuan disables the custom commit button; 12.345 is cut to two decimals, 12.34, and
        // ordered as 1234 cents.
        screens.type("gs_et_sponsor_sum", "2500");
        assertFalse(screens.view("gs_tv_custom_commit").isEnabled());
        screens.type("gs_et_sponsor_sum", "12.345");
        assertEquals("12.34", text("gs_et_sponsor_sum"));
        screens.click("gs_tv_custom_commit");
        List<Map.Entry<String, Integer>> orders = Alipay.orders();
        assertEquals(1234, (int) orders.get(orders.size() - 1).getValue());
        assertEquals("请在支付宝中支付 ¥12.34", message());
    }

    @Test
    public void leaderboardShowsWhoPaidMost() {
        Room room = open("9205", 100);
        // 李雷 tips 1500 + 500 = 2000 cents, more than 韩梅梅's 500, so he ranks first at "¥20.00"; the
        // total is 2500 cents, "¥25.00".
        room.tip("韩梅梅", 500);
        room.tip("李雷", 1500);
        room.tip("李雷", 500);
        screens.click("btm_imgReward");
        screens.click("gs_tv_tip_board");
        assertEquals("¥25.00", text("gs_tip_total_money"));
        ListView top = screens.view("gs_lv_tip_board");
        // Adapter position 1 holds the top-ranked entry.
        View first = top.getAdapter().getView(1, null, top);
        assertEquals("1. 李雷", ((TextView) first.findViewById(id("gs_tip_name_tv"))).getText().toString());
        assertEquals("¥20.00", ((TextView) first.findViewById(id("gs_tip_amount_tv"))).getText().toString());
    }

    /**
     * Looks up a resource id by name in the app's package, for views found inside list rows.
     */
    private static int id(String name) {
        return Screens.app().getResources().getIdentifier(name, "id", Screens.app().getPackageName());
    }

    @Test
    public void systemMessageScrollsByOnce() {
        Room room = open("9206");
        room.notice("课程将于五分钟后开始");
        // Five seconds are enough for the notice to scroll across and its layout to hide.
        screens.settle(Duration.ofSeconds(5));
        assertEquals("课程将于五分钟后开始", text("sys_msg_content_tv"));
        assertTrue(screens.view("sys_msg_content_tv").getTranslationX() < 0); // scrolled off to the left
        assertFalse(shown("sys_msg_tip_ly")); // and gone
    }

    @Test
    public void tabsShowTheIntroductionOrAnEmptyTab() {
        Room room = open("9207");
        // The introduction tab shows the empty layout until the host sends an introduction.
        screens.click("lyTab4");
        assertTrue(shown("gs_empty_ly"));
        assertFalse(shown("gs_intro_ly"));
        // The second introduction field is empty, so the plan row stays hidden while the speaker
        // is shown.
        room.intro("国家开放大学直播课", "", "王老师");
        screens.settle();
        assertFalse(shown("gs_empty_ly"));
        assertEquals("王老师", text("tv_speaker"));
        assertFalse(shown("ll_plan"));
        screens.click("lyTab3");
        assertTrue(shown("gs_qa_ly"));
        assertFalse(shown("gs_intro_ly"));
        screens.click("lyTab1");
        assertTrue(shown("docLayout"));
    }

    @Test
    public void loadingGivesWayToTheRoomOrToANetworkError() {
        open("9208");
        assertFalse(shown("linLoadView"));
        assertTrue(shown("gs_lower_ly"));
        // The first Screens is closed by hand and replaced; stop() closes the replacement.
        screens.close();

        screens = new Screens();
        // Without an active network the room opens to the disconnected layout instead of the lower
        // layout.
        shadowOf((ConnectivityManager) Screens.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open("9209");
        assertTrue(shown("linLoadNetDisconnected"));
        assertFalse(shown("gs_lower_ly"));
    }

    @Test
    public void serverLineIsChosen() {
        Room room = Room.open("9210", null);
        // Both lines are registered on the room before the activity opens, so the line dialog
        // lists them with 联通 at child index 1.
        room.line("dx", "电信");
        room.line("lt", "联通");
        open("9210");
        more("gs_more_idc_tv");
        TextView second = (TextView) ((android.view.ViewGroup) screens.view("gs_idc_content_ly")).getChildAt(1);
        assertEquals("联通", second.getText().toString());
        second.performClick();
        screens.click("gs_idc_sure_btn");
        assertFalse(shown("gs_idc_ly"));
        more("gs_more_idc_tv");
        // After confirming, reopening the dialog shows the chosen line still selected.
        assertTrue(((android.view.ViewGroup) screens.view("gs_idc_content_ly")).getChildAt(1).isSelected());
    }

    @Test
    public void cameraPreviewShowsWhileTheHostKeepsItOpen() {
        Room room = open("9211");
        room.camera("张明", true);
        screens.settle();
        assertTrue(shown("receiverlocalvideoview"));
        View preview = screens.view("gs_local_video_ly");
        // Tapping the preview shows its border; tapping the close icon through the preview removes
        // the viewer from room.cameras and hides it.
        tap(preview, preview);
        assertTrue(shown("border_rl"));
        tap(preview, screens.view("receiverLocalVideoCloseIv"));
        assertFalse(room.cameras.contains("张明"));
        assertFalse(shown("gs_local_video_ly"));
    }

    /** A quick tap, handed to the view, at the middle of the target. */
    private void tap(View view, View target) {
        int[] at = new int[2];
        target.getLocationOnScreen(at);
        float x = at[0] + target.getWidth() / 2f, y = at[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        down.setLocation(x, y);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        screens.settle();
    }

    @Test
    public void micNoticesFollowTheHost() {
        Room room = open("9212");
        room.mic("张明", true);
        screens.settle();
        assertEquals("你的麦克风已打开", Screens.latestToast());
        assertTrue(shown("gs_linMicBar"));
        room.mic("张明", false);
        screens.settle();
        assertEquals("你的麦克风已关闭", Screens.latestToast());
        assertFalse(shown("gs_linMicBar"));
    }

    @Test
    public void playerBeatsTheRoomWhileInIt() {
        Room room = open("9214");
        // the heartbeat is shared and runs one task a second: leaves that earlier tests queued go first
        for (int i = 0; i < 200 && !room.beats.containsKey("张明"); i++) {
            screens.settle(Duration.ofSeconds(1));
        }
        long first = room.beats.get("张明");
        screens.settle(Duration.ofSeconds(3));
        assertTrue(room.beats.get("张明") > first);
        screens.back();
        long last = room.beats.get("张明");
        screens.settle(Duration.ofSeconds(3));
        assertEquals(last, (long) room.beats.get("张明"));
    }

    @Test
    public void hostVideoIsDecodedOntoTheVideoView() throws InterruptedException {
        Room room = open("9215");
        room.video(true);
        // Five header bytes, then 16*16*3/2 = 384 more, all filled with 0x80 apart from the
        // header.
        byte[] frame = new byte[5 + 16 * 16 * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 0x80);
        frame[0] = frame[1] = frame[2] = 0;
        frame[3] = 1;
        frame[4] = 0x67; // a sequence parameter set first, as a decoder needs
        room.frame(frame, 16, 16);
        room.frame(frame, 16, 16); // the decoder tells its output's format first, then gives frames
        View video = screens.view("videoView");
        // Polls for up to 100 × 50 ms until the decoded frame lands as a bitmap background; its
        // width must match the 16 sent.
        for (int i = 0; i < 100 && !(video.getBackground() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            screens.settle();
        }
        assertEquals(16, ((BitmapDrawable) video.getBackground()).getBitmap().getWidth());
    }

    @Test
    public void diagnosisLogIsUploadedOrRefused() throws InterruptedException {
        open("9213");
        more("gs_more_diagnose_tv");
        assertEquals("日志已上传", awaitToast());
        // A null route makes the next upload fail, so the second attempt must show the failure
        // toast.
        screens.server.route("/gensee/diagnose", null);
        screens.settle(Duration.ofSeconds(4)); // the bars hide three seconds on
        // The tap brings the bars back before the more menu is used again.
        tap(screens.view("rlVideoView"), screens.view("rlVideoView"));
        more("gs_more_diagnose_tv");
        assertEquals("日志上传失败", awaitToast());
    }

    /** The next toast: the upload runs on its own thread. */
    private String awaitToast() throws InterruptedException {
        // Polls for up to 100 × 50 ms until the latest toast differs from the one before; on
        // timeout it returns the unchanged toast.
        String before = Screens.latestToast();
        for (int i = 0; i < 100 && java.util.Objects.equals(before, Screens.latestToast()); i++) {
            Thread.sleep(50);
            screens.settle();
        }
        return Screens.latestToast();
    }
}
