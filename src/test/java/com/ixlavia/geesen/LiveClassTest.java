/*
 * Robolectric tests of the live tutoring feature, reached from the study app's tool tab. A fake
 * server supplies the class lists, and the loopback Room carries the live chat. Each test signs in
 * a fixed user by storing preferences and a user bean, then opens the list of live classes for a
 * course. From there it goes to the detail, member, live and replay screens. Assertions read list
 * rows, which are brought into view by scrolling the RecyclerView first. They also read the
 * session records the fake server keeps (joined members, replay views). The live screen's
 * ViewPager pages are switched by index: 1 for chat, 2 for questions.
 */
package com.ixlavia.geesen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.gensee.loopback.Room;
import com.ixlavia.androidbase.utils.PreferencesUtils;
import com.ixlavia.geesen.activity.LiveTutorDeatilActivity;
import com.ixlavia.geesen.activity.LiveTutorNumberActivity;
import com.ixlavia.geesen.activity.LiveTutoringLiveActivity;
import com.ixlavia.geesen.activity.LiveVodActivity;
import com.ixlavia.geesen.activity.RtmpSourceActivity;
import com.ixlavia.geesen.fragment.TutoringFragment;
import com.ixlavia.host.Screens;
import com.ixlavia.oucpro.CurrentUser;
import com.ixlavia.oucpro.bean.OucProUserBean;
import com.ixlavia.study.activitys.StudyMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class LiveClassTest {
    private Screens screens;

    @Before
    public void start() {
        screens = new Screens();
    }

    @After
    public void stop() {
        screens.close();
    }

    /** The study platform of a course for 张明 (10001, logged in), its tools tab, and the live classes tool. */
    private void openLiveClasses(String courseId, String termCourseId) {
        // The user bean is parsed from the first entry of the server's "oucpro" users, so the
        // signed-in user matches the server data.
        CurrentUser.getInstance().setUser(new Gson().fromJson(screens.server.data("oucpro").getAsJsonArray("users").get(0), OucProUserBean.class));
        // Key and value pairs, written two at a time below; the course and term course ids choose
        // which list the server returns.
        String[] prefs = {"USER_ID", "10001", "CLASS_ID", "CL1801", "COURSE_ID", courseId, "TERMCOURSE_ID", termCourseId, "USER_NAME", "张明"};
        for (int i = 0; i < prefs.length; i += 2) {
            PreferencesUtils.putString(Screens.app(), prefs[i], prefs[i + 1]);
        }
        screens.launch(new Intent(Screens.app(), StudyMainActivity.class));
        ((RadioButton) screens.view("tab_rb_tool")).setChecked(true);
        screens.settle();
        // Position 7 of the tool grid opens the live classes.
        screens.item("gridView", 7);
    }

    private View row(String listId, int position) {
        RecyclerView list = screens.view(listId);
        // A RecyclerView binds only rows near the screen; scrolling then settling lays the row out
        // so findViewHolderForAdapterPosition does not return null. Scrolling to the last row also
        // asks for the next page.
        list.scrollToPosition(position);
        screens.settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, String id) {
        // The id is resolved by name in the parent's own package, and the lookup stays inside that
        // row or screen.
        View v = parent.findViewById(parent.getResources().getIdentifier(id, "id", parent.getContext().getPackageName()));
        return ((TextView) v).getText().toString();
    }

    private String text(String id) {
        return ((TextView) screens.view(id)).getText().toString();
    }

    private int count(String listId) {
        // The count includes the extra row at the end that loads more or shows an empty note.
        return ((RecyclerView) screens.view(listId)).getAdapter().getItemCount();
    }

    /** The live class of the list's row, from its detail screen. */
    private void enterLiveClass(int position) {
        openLiveClasses("C101", "TC1001");
        row("recylerView", position).performClick();
        screens.settle();
        // Enters from the detail screen, so back from the live screen returns there.
        screens.click("live_enter");
    }

    private void page(int page) {
        ((ViewPager) screens.view("mViewPager")).setCurrentItem(page);
        screens.settle();
    }

    /** Types into the live screen's input bar and sends. */
    private void send(String message) {
        ((EditText) screens.view("editor")).append(message);
        screens.click("send");
    }

    private JsonObject session(String room) {
        // A linear search of the fake server's live sessions by room number; returns null when no
        // session has that room.
        for (Object s : screens.server.data("live").getAsJsonArray("sessions")) {
            if (((JsonObject) s).get("room").getAsString().equals(room)) {
                return (JsonObject) s;
            }
        }
        return null;
    }

    /** The page of the emoticon pager that holds this many emoticons. */
    private static GridView emoticonPage(ViewPager pager, int emoticons) {
        // Only pages the pager has already created as children are searched. The pages are told
        // apart by how many emoticons their grid holds; null when none matches.
        for (int i = 0; i < pager.getChildCount(); i++) {
            GridView grid = (GridView) pager.getChildAt(i).findViewById(R.id.allexpressionGrid);
            if (grid.getAdapter().getCount() == emoticons) {
                return grid;
            }
        }
        return null;
    }

    @Test
    public void theListPagesRefreshesAndShowsWhenEmpty() {
        openLiveClasses("C101", "TC1001");
        assertEquals(11, count("recylerView")); // ten classes and the row that loads more
        View latest = row("recylerView", 0);
        assertEquals("[在线辅导]计算机应用基础", text(latest, "course"));
        assertEquals("11月", text(latest, "month"));
        assertEquals("22", text(latest, "date"));
        assertEquals("辅导老师：周丽", text(latest, "teacher"));
        assertEquals("辅导开始时间：2018-11-22 19:00", text(latest, "tv_starTime"));
        assertEquals("辅导人数：2人", text(row("recylerView", 2), "counts"));

        // Scrolling to the loading row at position 10 loads the next page, so the list grows to
        // 12.
        row("recylerView", 10);
        assertEquals(12, count("recylerView"));
        assertEquals("9月", text(row("recylerView", 11), "month"));

        FragmentActivity study = (FragmentActivity) screens.current();
        // The tools fragment is found by tag "1", and the list is the child fragment in
        // live_list_container.
        TutoringFragment list = (TutoringFragment) study.getSupportFragmentManager().findFragmentByTag("1")
                .getChildFragmentManager().findFragmentById(R.id.live_list_container);
        ((RecyclerView) screens.view("recylerView")).scrollToPosition(0); // pulled at the top
        // Refreshing reloads only the first page, so the count drops back to 11 and the newest
        // class is first again.
        list.onRefresh();
        screens.settle();
        assertEquals(11, count("recylerView"));
        assertEquals("22", text(row("recylerView", 0), "date"));

        // A course with no live classes shows a single placeholder row.
        openLiveClasses("C102", "TC1002");
        assertEquals(1, count("recylerView"));
        assertEquals("暂无直播辅导", ((TextView) row("recylerView", 0)).getText().toString());
    }

    @Test
    public void aFailedRefreshOrLoadMoreStopsItsSpinner() {
        openLiveClasses("C101", "TC1001");
        TutoringFragment list = (TutoringFragment) ((FragmentActivity) screens.current()).getSupportFragmentManager().findFragmentByTag("1")
                .getChildFragmentManager().findFragmentById(R.id.live_list_container);
        SwipeRefreshLayout swipe = screens.view("swipeLayout");
        // The list route is given null, so the refresh and the next-page request both fail.
        screens.server.route("/training/api/liveList", null);
        swipe.setRefreshing(true); // pulled
        list.onRefresh();
        screens.settle();
        // The failed refresh turns the spinner off instead of leaving it running.
        assertFalse(swipe.isRefreshing());
        RecyclerView rows = screens.view("recylerView");
        rows.scrollToPosition(10); // the loading row asks for page 2, which fails too
        screens.settle();
        assertEquals(10, rows.getAdapter().getItemCount()); // no loading row left spinning
    }

    @Test
    public void aClassShowsItsPeopleAndLeadsToItsLiveClassAndReplay() {
        openLiveClasses("C101", "TC1001");
        row("recylerView", 2).performClick();
        screens.settle();
        assertTrue(screens.current() instanceof LiveTutorDeatilActivity);
        assertEquals("辅导老师：周丽", text("teacher"));
        // The detail screen adds " >" to the count, since the count leads to the member list.
        assertEquals("辅导人数：2人 >", text("counts"));

        screens.click("live_members");
        assertTrue(screens.current() instanceof LiveTutorNumberActivity);
        assertEquals("辅导人数：2人", text("tv_name"));
        assertEquals("李华", text(row("recylerView", 0), "tv_name"));
        assertEquals("陈晨", text(row("recylerView", 1), "tv_name"));
        screens.click("ll_back_icon");

        screens.click("live_enter");
        assertTrue(screens.current() instanceof LiveTutoringLiveActivity);
        assertEquals("计算机应用基础", text("txt_title"));
        assertEquals(View.GONE, screens.view("live_loading").getVisibility());
        // Joining adds the signed-in user as the third member of the session's record on the
        // server, with the name and mobile number taken from the stored user.
        JsonArray members = session("36150110").getAsJsonArray("members");
        assertEquals("张明", members.get(2).getAsJsonObject().get("USER_NAME").getAsString());
        assertEquals("13800000001", members.get(2).getAsJsonObject().get("MOBILE").getAsString());
        screens.back();
        // Back from the live screen asks to confirm; the exit button returns to the detail screen.
        screens.clickText("退出");

        screens.click("live_replay");
        assertTrue(screens.current() instanceof LiveVodActivity);
        assertTrue(screens.view("start").isSelected());
        // Opening the replay records one view on the session, with the user id and mobile number.
        assertEquals("10001", session("36150110").getAsJsonArray("views").get(0).getAsJsonObject().get("USER_ID").getAsString());
        assertEquals("13800000001", session("36150110").getAsJsonArray("views").get(0).getAsJsonObject().get("MOBILE").getAsString());
    }

    @Test
    public void aLiveClassChatsAndAsksWithEmoticonsTurnsAndExits() {
        enterLiveClass(3);
        LiveTutoringLiveActivity live = (LiveTutoringLiveActivity) screens.current();
        assertEquals(View.GONE, screens.view("editor_layout").getVisibility()); // the document has no input

        page(1);
        assertEquals("输入聊天内容", ((EditText) screens.view("editor")).getHint().toString());
        // A message made only of spaces is not sent, so the chat list stays empty.
        send("   ");
        ListView chat = screens.view("gs_talkingcontext");
        assertEquals(0, chat.getAdapter().getCount());

        screens.click("shift");
        assertEquals(View.VISIBLE, screens.view("emoji_container").getVisibility());
        ViewPager emoticons = (ViewPager) screens.view("keyboard").findViewById(R.id.viewpager);
        assertEquals(2, emoticons.getAdapter().getCount());
        assertNotNull(emoticonPage(emoticons, 4)); // 40 emoticons: 36, then 4
        // The first emoticon goes into the editor and is sent together with the text typed after
        // it; the sent row shows it as one ImageSpan.
        emoticonPage(emoticons, 36).getChildAt(0).performClick();
        send("大家好");
        TextView said = (TextView) chat.getAdapter().getView(0, null, chat);
        assertEquals("我 说：[微笑]大家好", said.getText().toString());
        assertEquals(1, ((Spanned) said.getText()).getSpans(0, said.length(), ImageSpan.class).length);

        page(2);
        assertEquals("有问题及时问老师", ((EditText) screens.view("editor")).getHint().toString());
        send("这一章期末考吗？");
        ListView questions = screens.view("gsQaListView");
        TextView asked = (TextView) questions.getAdapter().getView(0, null, questions).findViewById(R.id.question);
        assertEquals("我 问：这一章期末考吗？", asked.getText().toString());

        View video = screens.view("video_view");
        long now = SystemClock.uptimeMillis();
        // Two DOWN events 300 ms apart, with no UP between them, are enough to ask for landscape.
        video.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, live.getRequestedOrientation());
        // The requested orientation is applied by calling onConfigurationChanged with a copied
        // configuration. In landscape the input panel and the video's surrounding layout are
        // hidden.
        Configuration land = new Configuration(live.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        live.onConfigurationChanged(land);
        assertEquals(View.GONE, screens.view("keyboard").getVisibility());
        assertEquals(View.GONE, screens.view("ll_video_view").getVisibility());
        screens.back(); // the first back turns to portrait
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, live.getRequestedOrientation());
        land.orientation = Configuration.ORIENTATION_PORTRAIT;
        live.onConfigurationChanged(land);
        assertEquals(View.VISIBLE, screens.view("keyboard").getVisibility());

        // Back on the live screen asks to confirm; cancel stays on the live screen, and exit
        // returns to the detail screen.
        screens.back();
        screens.clickText("取消");
        assertTrue(screens.current() instanceof LiveTutoringLiveActivity);
        screens.back();
        screens.clickText("退出");
        assertTrue(screens.current() instanceof LiveTutorDeatilActivity);
    }

    @Test
    public void theChatKeepsAWindowOfItsNewestMessagesAndPagesBack() {
        // The room is opened and filled with 25 messages before the screen is launched, so they
        // are all there when it joins.
        Room room = Room.open("36159901", "");
        for (int i = 1; i <= 25; i++) {
            room.say("李华", "第" + i + "条");
        }
        screens.launch(new Intent(Screens.app(), LiveTutoringLiveActivity.class).putExtra("room_number", "36159901").putExtra("user_name", "张明"));
        page(1);
        ListView chat = screens.view("gs_talkingcontext");
        // Only the newest 20 messages are shown, so the first row is the sixth message.
        assertEquals(20, chat.getAdapter().getCount());
        assertEquals("李华 说：第6条", ((TextView) chat.getAdapter().getView(0, null, chat)).getText().toString());
        drag(chat, 400); // pulled past its top
        // Pulling past the top loads older messages but keeps the window at 20 rows, which now
        // starts at the first message.
        assertEquals("李华 说：第1条", ((TextView) chat.getAdapter().getView(0, null, chat)).getText().toString());
        assertEquals(20, chat.getAdapter().getCount());
    }

    /** A finger drawn down (or up, negative) over the view. */
    private void drag(View view, int by) {
        long now = SystemClock.uptimeMillis();
        // The drag starts at the middle of the width and a quarter of the height, then moves in
        // ten equal steps 10 ms apart; the UP comes at +120 ms, exactly `by` below the start.
        float x = view.getWidth() / 2f, y = view.getHeight() / 4f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 10, MotionEvent.ACTION_MOVE, x, y + by * step / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, x, y + by, 0));
        screens.settle();
    }

    @Test
    public void aFailedJoinIsRetried() {
        ConnectivityManager network = (ConnectivityManager) Screens.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be put back; a null active network makes joining
        // fail.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        enterLiveClass(4);
        assertEquals("直播加载失败，点击重试", text("live_loading_msg"));

        shadowOf(network).setActiveNetworkInfo(online);
        // After the network is restored, tapping the failure message joins again and hides the
        // loading layer.
        screens.click("live_loading");
        assertEquals(View.GONE, screens.view("live_loading").getVisibility());
    }

    private String vodRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        screens.settle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // Load-more and end rows are plain TextViews; message rows hold their text in their first
        // child.
        return ((TextView) (row instanceof TextView ? row : ((android.view.ViewGroup) row).getChildAt(0))).getText().toString();
    }

    @Test
    public void aReplayPlaysGoesFullScreenAndPagesItsHistory() {
        enterLiveClass(5);
        page(1);
        // Twelve chat messages and one question are sent on the live screen so the replay has
        // history to page through.
        for (int i = 1; i <= 12; i++) {
            send("第" + i + "条");
        }
        page(2);
        send("作业什么时候交？");
        screens.back();
        screens.clickText("退出");
        screens.click("live_replay");

        View start = screens.view("start");
        assertTrue(start.isSelected());
        // The start button toggles selection between playing and paused.
        start.performClick();
        assertFalse(start.isSelected());
        start.performClick();
        assertTrue(start.isSelected());

        LiveVodActivity vod = (LiveVodActivity) screens.current();
        // In landscape full screen the content panel gives up its child; back in portrait it holds
        // it again.
        screens.click("fullscreen");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, vod.getRequestedOrientation());
        assertEquals(0, ((android.view.ViewGroup) screens.view("voc_content")).getChildCount());
        screens.click("fullscreen");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, vod.getRequestedOrientation());
        assertEquals(1, ((android.view.ViewGroup) screens.view("voc_content")).getChildCount());

        page(1);
        RecyclerView chat = (RecyclerView) screens.view("vod_chat").findViewById(R.id.list);
        assertEquals(11, chat.getAdapter().getItemCount()); // the first page of ten, and the row that loads more
        assertEquals("张明：第1条", vodRow(chat, 0));
        // Scrolling to the loading row loads the remaining two messages, and an end row takes the
        // place of the loading row.
        vodRow(chat, 10);
        assertEquals(13, chat.getAdapter().getItemCount()); // twelve, and the end
        assertEquals("张明：第12条", vodRow(chat, 11));
        assertEquals("—— 没有更多了 ——", vodRow(chat, 12));
        vod.onVodObject("36150107"); // the replay reported again: its chat starts over, without the end
        screens.settle();
        assertEquals(11, chat.getAdapter().getItemCount());

        page(2);
        RecyclerView qa = (RecyclerView) screens.view("vod_qa").findViewById(R.id.list);
        assertEquals("张明 问：作业什么时候交？", vodRow(qa, 0));
    }

    @Test
    public void aPastClassReplaysItsRecordedHistory() {
        openLiveClasses("C101", "TC1001");
        // The chat and questions shown come from the recorded history on the server, not from
        // messages sent in this test.
        row("recylerView", 7).performClick(); // a class no other test enters
        screens.settle();
        screens.click("live_replay");
        page(1);
        assertEquals("刘洋：今天讲 Excel 图表", vodRow((RecyclerView) screens.view("vod_chat").findViewById(R.id.list), 0));
        page(2);
        assertEquals("李华 问：图表能改配色吗？", vodRow((RecyclerView) screens.view("vod_qa").findViewById(R.id.list), 0));
    }

    @Test
    public void aReplayThatCantBeHadIsToasted() {
        // A room number with no replay only raises a toast.
        screens.launch(new Intent(Screens.app(), LiveVodActivity.class).putExtra("room_number", "36990001"));
        assertEquals("✕ 视频不存在", Screens.latestToast());

        enterLiveClass(6);
        screens.back();
        screens.clickText("退出");
        // A room that has a replay, asked for with a token that does not match, fails with a
        // different toast.
        screens.launch(new Intent(Screens.app(), LiveVodActivity.class).putExtra("room_number", "36150106").putExtra("room_token", "000000"));
        assertEquals("✕ 认证失败", Screens.latestToast());
    }

    @Test
    public void rtmpSourceOpensWithItsMenu() {
        RtmpSourceActivity rtmp = (RtmpSourceActivity) screens.launch(new Intent(Screens.app(), RtmpSourceActivity.class));
        // describe returns text of the screen, which must include the push title.
        assertTrue(screens.describe().contains("RTMP 推流"));
        // A RoboMenu lets onCreateOptionsMenu run without a real action bar, and the first item it
        // adds can then be read.
        RoboMenu menu = new RoboMenu(rtmp);
        assertTrue(rtmp.onCreateOptionsMenu(menu));
        assertEquals("设置", menu.getItem(0).getTitle().toString());
    }
}
