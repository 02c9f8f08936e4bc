/*
 * Robolectric tests that drive the live-room screen through the Screens harness, with a loopback
 * Room acting as the host and the other members. Each test opens a room by its own number under a
 * fixed nickname and then acts on the room (messages, private messages, questions, votes,
 * broadcast state, video). It calls settle so the queued main-thread work runs, and then reads
 * views by their resource id names. The helpers flatten list rows into text by inflating each
 * adapter row and build touch sequences by hand. They also apply orientation changes the activity
 * asks for, because Robolectric does not rotate the screen by itself.
 */
package com.gensee.fastsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gensee.fastsdk.ui.LiveActivity;
import com.gensee.loopback.Room;
import com.gensee.vote.Vote;
import com.gensee.vote.VoteGroup;
import com.gensee.vote.VoteOption;
import com.ixlavia.host.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    /**
     * A fresh harness for every test, made in start and closed in stop; all launches, lookups and
     * clicks go through it.
     */
    private Screens screens;

    @Before
    public void start() {
        screens = new Screens();
    }

    @After
    public void stop() {
        screens.close();
    }

    /** The live room of this number, entered as 张明; the room as its host and other members act on it. */
    private Room open(String number) {
        // The room is looked up with the same number that is passed as the extra, so the returned
        // Room and the launched screen share one room number.
        screens.launch(new Intent(Screens.app(), LiveActivity.class).putExtra("number", number).putExtra("nickName", "张明"));
        return Room.find(number);
    }

    private String text(String id) {
        // Throws ClassCastException when the id names a view that is not a TextView; an EditText
        // passes, since it is a TextView.
        return ((TextView) screens.view(id)).getText().toString();
    }

    private boolean shown(String id) {
        // isShown is false when any ancestor is hidden, so a view inside a hidden panel counts as
        // not shown even if it is VISIBLE itself.
        return screens.view(id).isShown();
    }

    /** The texts of a list's rows (without its header and footer), inside the view of this id. */
    private String rows(String parentId) {
        // Each chat panel holds its own gs_chat_lv, so the lookup is scoped to the parent; a
        // screen-wide lookup could return the list of another panel.
        ListView list = (ListView) screens.view(parentId).findViewById(id("gs_chat_lv"));
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row for every position, so the
            // result does not depend on which rows are scrolled into view.
            View row = list.getAdapter().getView(i, null, list);
            // HeaderViewListAdapter reports ITEM_VIEW_TYPE_HEADER_OR_FOOTER (-2) for those rows.
            // Each kept row ends in a newline, so two messages give "a\nb\n" and an empty list
            // gives "".
            if (list.getAdapter().getItemViewType(i) >= 0) { // not the header or footer
                rows.append(texts(row)).append('\n');
            }
        }
        return rows.toString();
    }

    /**
     * Depth-first concatenation of the leaf TextViews, with no separator. A TextView that is not
     * VISIBLE adds "", but only leaves are checked, so a hidden ViewGroup still adds the text of
     * its children.
     */
    private static String texts(View v) {
        if (v instanceof TextView) {
            return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "";
        }
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                s.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return s.toString();
    }

    private int id(String name) {
        // getIdentifier returns 0 when no id of that name exists in the app package.
        return Screens.app().getResources().getIdentifier(name, "id", Screens.app().getPackageName());
    }

    private void send(String message) {
        // The message is typed into the input and sent with the button, the same path a user
        // takes; the screen decides whether the text is accepted.
        screens.type("chat_bottom_input_et", message);
        screens.click("chat_bottom_send_btn");
    }

    @Test
    public void publicChatTipsNewMessagesCopiesAndShowsOwnMessages() {
        // This message is said before the chat tab is opened, and it still shows up as the first
        // row once the tab opens.
        Room room = open("9102");
        room.say("李同学", "老师好");
        screens.click("lyTab2");
        send("大家好");
        assertEquals("李同学：老师好\n张明：大家好\n", rows("public_chat_ly"));

        // The self icon toggles between all messages and only the messages of the local user.
        screens.click("chat_bottom_self_iv");
        assertEquals("张明：大家好\n", rows("public_chat_my_ly"));
        room.say("王老师", "上课了");
        // settle lets the incoming message be delivered while only the user's own messages are
        // shown.
        screens.settle();
        screens.click("chat_bottom_self_iv");
        // When the full list comes back, the message that arrived meanwhile is not appended; a
        // "new messages" tip counting 1 is shown and the list keeps its two rows until the tip is
        // tapped.
        assertFalse(shown("public_chat_my_ly"));
        assertTrue(shown("new_msg_ly"));
        assertEquals("1 条新消息", text("new_msg_tv"));
        assertEquals("李同学：老师好\n张明：大家好\n", rows("public_chat_ly"));
        screens.click("new_msg_ly");
        assertEquals("李同学：老师好\n张明：大家好\n王老师：上课了\n", rows("public_chat_ly"));

        ListView list = (ListView) screens.view("public_chat_view_root").findViewById(id("gs_chat_lv"));
        // Adapter position 1 is the first message, because position 0 is the header. Subtracting
        // the first visible position turns the adapter position into a child index of the
        // ListView.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1 - list.getFirstVisiblePosition()), 1, 0);
        // Robolectric keeps the latest PopupWindow shown, which here is the copy menu opened by
        // the long press.
        View copy = shadowOf(Screens.app()).getLatestPopupWindow().getContentView();
        assertEquals("复制", texts(copy));
        ((ViewGroup) copy).getChildAt(0).performClick();
        ClipboardManager clipboard = (ClipboardManager) Screens.app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the message content is copied, without the sender prefix that the row shows.
        assertEquals("老师好", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Taps row n (from 0) of the list inside the view of this id. */
    private void tapRow(String parentId, int n) {
        // Scoped to the parent like rows, because several panels hold a list with the same id.
        ListView list = (ListView) screens.view(parentId).findViewById(id("gs_chat_lv"));
        // n + 1 skips the header for both the child index and the clicked position; the child
        // index is then shifted by the first visible position.
        list.performItemClick(list.getChildAt(n + 1 - list.getFirstVisiblePosition()), n + 1, 0);
        screens.settle();
    }

    @Test
    public void privateChatWithAMemberThenWithOneWhoLeft() {
        Room room = open("9103");
        room.say("李同学", "有人吗");
        screens.click("lyTab2");
        // Tapping a public message of another member opens a private chat with that member.
        tapRow("public_chat_view_root", 0);
        assertTrue(shown("private_chat_ly"));
        assertEquals("与 李同学 私聊", text("private_chat_to_title_tv"));
        send("你好");
        room.tell("李同学", "张明", "你好呀");
        screens.settle();
        assertEquals("你好\n你好呀\n", rows("private_chat_ly"));
        // A private message that arrives also raises a toast naming its sender.
        assertEquals("李同学 给你发来私聊", Screens.latestToast());

        room.leave("李同学");
        // After the other member has left, a message sent is not added to the private list, and
        // room.privates stays at the two messages sent before.
        send("还在吗");
        assertEquals("你好\n你好呀\n", rows("private_chat_ly"));
        assertEquals(2, room.privates.size());
        screens.click("private_chat_close");
        assertFalse(shown("private_chat_ly"));
        // After the private panel closes, the public list also shows both private messages in the
        // "A 对 B 说" form, after the public ones.
        assertEquals("李同学：有人吗\n张明 对 李同学 说：你好\n李同学 对 张明 说：你好呀\n", rows("public_chat_view_root"));
    }

    @Test
    public void inputBarSendsEmoticonsAndRefusesAnEmptyMessage() {
        Room room = open("9104");
        screens.click("lyTab2");
        // Input made only of spaces counts as empty: it raises a toast, and room.chat stays at
        // size 0, which shows nothing reached the room.
        send("   ");
        assertEquals("不能发送空消息", Screens.latestToast());
        assertEquals(0, room.chat.size());

        screens.click("gs_chat_avatar_iv");
        assertTrue(shown("gs_viewpageexpressionlinear"));
        GridView emoticons = screens.view("gs_allexpressionGrid");
        // Tapping an emoticon sends it at once, with no press of the send button; after settle the
        // room holds its tag as rich text.
        emoticons.getChildAt(0).performClick();
        screens.settle();
        assertEquals("[微笑]", room.chat.get(0).getRich());
        assertEquals("张明：[微笑]\n", rows("public_chat_view_root"));
    }

    @Test
    public void questionsOwnQuestionsAndAnswers() {
        Room room = open("9105");
        room.ask("李同学", "作业在哪交？");
        screens.click("lyTab3");
        // On the Q&A tab the same input bar asks a question instead of chatting, so room.questions
        // grows to 2.
        send("什么时候考试？");
        assertEquals(2, room.questions.size());
        assertEquals("李同学：作业在哪交？\n张明：什么时候考试？\n", rows("gs_qa_ly"));
        screens.click("chat_bottom_self_iv");
        assertEquals("张明：什么时候考试？\n", rows("public_qa_my_ly"));

        screens.click("lyTab2");
        // Index 1 is the question asked by the local user. It is answered while the chat tab is
        // shown, and the toast and the answer are checked after returning to the Q&A tab.
        room.answer(room.questions.get(1).getQuestId(), "王老师", "下周一");
        screens.settle();
        screens.click("lyTab3");
        assertEquals("王老师 回答了你的问题", Screens.latestToast());
        // The answer is added to the row of its question with no newline, so the two still count
        // as one row.
        assertEquals("李同学：作业在哪交？\n张明：什么时候考试？王老师：下周一\n", rows("gs_qa_ly"));
    }

    @Test
    public void questionsStoppedAndAllowedByTheHost() {
        Room room = open("9113");
        screens.click("lyTab3");
        // With Q&A stopped, the input is hidden only on the Q&A tab; the chat tab keeps its input,
        // as the next lines check.
        room.qa(false);
        screens.settle();
        assertEquals("问答已关闭", Screens.latestToast());
        assertFalse(shown("chat_bottom_input_et"));
        assertEquals("问答已关闭", text("chat_bottom_tip_tv"));
        screens.click("lyTab2");
        assertTrue(shown("chat_bottom_input_et"));
        screens.click("lyTab3");
        assertFalse(shown("chat_bottom_input_et"));
        room.qa(true);
        screens.settle();
        assertEquals("问答已开启", Screens.latestToast());
        assertTrue(shown("chat_bottom_input_et"));
    }

    /** Option n of question g of the vote shown (its row). */
    private View option(int g, int n) {
        // Child g of vote_options_ly is the row of question g; inside it child 0 is the question
        // title, so option n sits at n + 1.
        return ((ViewGroup) ((ViewGroup) screens.view("vote_options_ly")).getChildAt(g)).getChildAt(n + 1);
    }

    @Test
    public void forcedVoteLeftBlankThenAnsweredAndGradedThenACard() {
        Room room = open("9106");
        // The third argument true makes the vote forced: vote_force_ly is shown and the close
        // button hidden until the vote has been committed.
        room.publish(new Vote("v1", "随堂测验", true,
                new VoteGroup("single", "1+1=?", new VoteOption("2", true), new VoteOption("3", false)),
                new VoteGroup("multi", "哪些是偶数", new VoteOption("2", true), new VoteOption("3", false), new VoteOption("4", true)),
                new VoteGroup("text", "本课感想")));
        screens.settle();
        assertEquals("随堂测验", text("vote_name_tv"));
        assertTrue(shown("vote_force_ly"));
        assertFalse(shown("vote_close_iv"));
        // Committing with questions left unanswered opens a dialog and sends nothing, so
        // room.commits stays empty.
        screens.click("vote_commit_btn");
        assertEquals("请答完所有题目", ((TextView) Screens.dialog().findViewById(android.R.id.message)).getText().toString());
        screens.clickText("知道了");
        assertEquals(0, room.commits.size());

        // The first option of the single-choice question, the first and third of the multi-choice
        // question, and text for the open question.
        option(0, 0).findViewById(id("vote_child_single_iv")).performClick();
        option(1, 0).findViewById(id("vote_child_multi_iv")).performClick();
        option(1, 2).findViewById(id("vote_child_multi_iv")).performClick();
        ((TextView) option(2, 0).findViewById(id("vote_child_text_et"))).setText("很好");
        screens.click("vote_commit_btn");
        assertEquals("v1", room.commits.get(0).getId());
        // After the commit the grade text is shown, and only then can the vote be closed.
        assertEquals("非常棒", text("vote_count_tv"));
        screens.click("vote_close_iv");
        assertFalse(shown("gs_vote_ly"));

        // A card is a one-question vote answered by letter: "B" picks the second option, the one
        // at index 1, which the committed copy reports as selected.
        room.card(new Vote("c1", "", false, new VoteGroup("single", "", new VoteOption("甲", false), new VoteOption("乙", true))));
        screens.settle();
        screens.clickText("B");
        screens.click("card_publish_commit_btn");
        assertFalse(shown("gs_card_ly"));
        assertTrue(room.commits.get(1).getGroups().get(0).getOptions().get(1).isSelected());
    }

    /** Touches the view at these points, 50 ms apart: down at the first, moves through the others, up at the last. */
    private void touch(View v, float... xy) {
        // All events share one downTime, and event times step by i * 25 with i moving by 2, which
        // is 50 ms per point: four values give DOWN at +0 and UP at +50.
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            // The first pair is DOWN and the last pair is UP; any pairs between are MOVE. A call
            // with more than two pairs therefore sends at least one DOWN and one UP.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 25, action, xy[i], xy[i + 1], 0));
        }
        screens.settle();
    }

    private void doubleTap(View v) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            // The first tap uses downTime t and the second t + 100; event times are t, t+50, t+100
            // and t+150, so each tap lasts 50 ms and the second press starts 100 ms after the
            // first.
            v.dispatchTouchEvent(MotionEvent.obtain(i < 2 ? t : t + 100, t + i * 50, actions[i], 100, 100, 0));
        }
        screens.settle();
    }

    /** The screen turned as the app asked. */
    private void turn() {
        // Robolectric does not rotate on setRequestedOrientation, so the test builds a copy of the
        // current configuration and calls onConfigurationChanged directly.
        LiveActivity live = (LiveActivity) screens.current();
        Configuration config = new Configuration(live.getResources().getConfiguration());
        // Any requested orientation other than SCREEN_ORIENTATION_LANDSCAPE is applied as
        // portrait.
        config.orientation = live.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        live.onConfigurationChanged(config);
        screens.settle();
    }

    private void clock(int seconds) {
        // idleFor moves the main looper's clock forward and runs every task that falls due, such
        // as delayed hides and countdown ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        screens.settle();
    }

    @Test
    public void liveVideoItsOverlaysAndBarsThatHide() {
        Room room = open("9107");
        assertTrue(shown("txtVideoDef"));
        room.video(true);
        screens.settle();
        assertFalse(shown("txtVideoDef"));
        // Broadcast state 2 shows the pause overlay; going back to 1 and turning the video off
        // shows the default picture again.
        room.cast(2);
        screens.settle();
        assertTrue(shown("live_pause_ly"));
        room.cast(1);
        room.video(false);
        screens.settle();
        assertFalse(shown("live_pause_ly"));
        assertTrue(shown("txtVideoDef"));

        // After four seconds without a touch the floating bars are hidden; one tap (DOWN and UP at
        // the same point 50 ms apart) brings them back.
        clock(4);
        assertFalse(shown("ll_float_bottom_bar"));
        assertFalse(shown("titleLayout"));
        touch(screens.view("rlVideoView"), 100, 100, 100, 100);
        assertTrue(shown("ll_float_bottom_bar"));
        assertTrue(shown("titleLayout"));
    }

    @Test
    public void handRaisedCountsDownAndLowers() {
        Room room = open("9108");
        View bar = screens.view("ll_float_bottom_bar");
        bar.findViewById(id("linHand")).performClick();
        screens.settle();
        TextView time = (TextView) bar.findViewById(id("txtHandTime"));
        assertTrue(room.hands.contains("张明"));
        assertTrue(time.isShown());
        // The countdown starts at about sixty; "> 55" leaves room for time that passes before the
        // read.
        assertTrue(Integer.parseInt(time.getText().toString()) > 55);
        // Once 61 seconds have passed the countdown has run out: the time is hidden and the hand
        // is lowered in the room.
        clock(61);
        assertFalse(time.isShown());
        assertTrue(room.hands.isEmpty());
    }

    @Test
    public void typedChatShowsPictures() {
        // The chat type is set on the room before the screen opens, so the screen picks the typed
        // chat layout when it loads.
        Room.open("9109", "").chatType = 0;
        Room room = open("9109");
        room.say("李同学", "[微笑]好");
        screens.click("lyTab2");
        assertTrue(shown("gs_typed_chat_ly"));
        assertEquals("李同学：[微笑]好\n", rows("gs_typed_chat_ly"));
        ListView list = (ListView) screens.view("gs_typed_chat_ly").findViewById(id("gs_chat_lv"));
        // Position 1 skips the header. The emoticon tag in the content is drawn as exactly one
        // ImageSpan.
        CharSequence row = ((TextView) list.getAdapter().getView(1, null, list).findViewById(id("content_tv"))).getText();
        assertEquals(1, ((Spanned) row).getSpans(0, row.length(), ImageSpan.class).length);
    }

    @Test
    public void typedChatListKeepsToFiveRowsOnceAPageLoads() {
        Room.open("9114", "").chatType = 0;
        open("9114");
        screens.click("lyTab2");
        for (int i = 1; i <= 7; i++) {
            send("第" + i + "条");
        }
        // The list height is only fixed once this page has loaded, which is why the self icon is
        // clicked before measuring.
        screens.click("chat_bottom_self_iv"); // the own messages' newest page loads into the list
        ListView list = (ListView) screens.view("gs_typed_chat_ly").findViewById(id("gs_chat_lv"));
        int rows = 0;
        for (int i = 0; i < 5; i++) { // the list's header and its first four rows
            View row = list.getAdapter().getView(i, null, list);
            // A MeasureSpec of 0 is UNSPECIFIED in both directions, so each row reports the height
            // it wants.
            row.measure(0, 0);
            rows += row.getMeasuredHeight();
        }
        // Five items have four dividers between them, so the height is the five row heights plus 4
        // dividers; the seven rows sent do not make the list taller.
        assertEquals(rows + 4 * list.getDividerHeight(), list.getLayoutParams().height);
    }

    @Test
    public void gesturesOnTheVideo() throws Exception {
        open("9110");
        Thread.sleep(600); // a double tap counts half a second (of the wall clock) after the bars were made
        doubleTap(screens.view("rlVideoView"));
        // The double tap only asks for landscape; turn applies it, and the lower panel is hidden
        // in landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screens.current().getRequestedOrientation());
        turn();
        assertFalse(shown("gs_lower_ly"));

        Settings.System.putInt(Screens.app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        // A drag up the left edge (x = 20) from y 150 to 90 raises the system brightness setting
        // from 100 to 103.
        touch(screens.view("rlVideoView"), 20, 150, 20, 130, 20, 90, 20, 90);
        assertEquals(103, Settings.System.getInt(Screens.app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        assertEquals("39%", text("bright_tv"));
        AudioManager audio = (AudioManager) Screens.app().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // The same drag on the right side (x = 300) raises the music volume by one step, from 5 to
        // 6; the indicator is hidden again after the gesture ends.
        touch(screens.view("rlVideoView"), 300, 150, 300, 130, 300, 90, 300, 90);
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertFalse(shown("volume_bright_ly"));
    }

    @Test
    public void documentInFullScreenWithTheVideoAsItsPictureInPicture() {
        open("9111");
        View doc = screens.view("docLayout");
        assertTrue(doc.isShown());
        assertTrue(shown("tvDef"));
        // Full screen from the document makes the document fill the width and shrinks the video
        // into a smaller window.
        doc.findViewById(id("imgSwitchFull")).performClick();
        turn();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, doc.getLayoutParams().width);
        View video = screens.view("videoLayout");
        assertTrue(video.getLayoutParams().width < doc.getWidth());
        assertTrue(doc.findViewById(id("ll_float_right_bar")).isShown());
        // A tap on the document hides its right-hand floating bar.
        screens.view("docView").performClick();
        screens.settle();
        assertFalse(doc.findViewById(id("ll_float_right_bar")).isShown());

        int left = ((RelativeLayout.LayoutParams) video.getLayoutParams()).leftMargin;
        // The drag goes from x 10 to x 50, so the small video window's left margin grows by
        // exactly 40: it follows the finger.
        touch(screens.view("rlVideoView"), 10, 10, 30, 20, 50, 30, 50, 30);
        assertEquals(left + 40, ((RelativeLayout.LayoutParams) video.getLayoutParams()).leftMargin);

        // The switch swaps the two: the video fills the width and the document becomes the small
        // window.
        screens.click("iv_pip_switch");
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, video.getLayoutParams().width);
        assertTrue(doc.getLayoutParams().width < video.getWidth());
        // Back leaves full screen; after the turn the lower panel shows again.
        screens.back();
        turn();
        assertTrue(shown("gs_lower_ly"));
    }

    @Test
    public void topBarTitleStateQualityMoreDanmakuAndFullScreen() {
        Room room = open("9112");
        // Before the room sends a title, the title shows the room number, and the state reads as
        // not started until the broadcast state is 1.
        assertEquals("9112", text("gs_tv_title"));
        assertEquals("未开始", text("gs_tv_topState"));
        room.cast(1);
        room.say("李同学", "老师好");
        screens.settle();
        assertEquals("直播中", text("gs_tv_topState"));

        screens.click("imgQuality");
        popupItem("流畅");
        assertTrue(screens.view("imgQuality").isSelected());
        screens.click("imgMore");
        popupItem("关闭视频");
        screens.click("imgMore");
        popupItem("打开视频");
        screens.click("imgDanmaku");
        assertTrue(shown("gs_danmaku_lv"));
        // The danmaku list holds the one message said earlier.
        assertEquals(1, ((ListView) screens.view("gs_danmaku_lv")).getCount());

        screens.click("imgSwitchFull");
        turn();
        assertFalse(shown("gs_lower_ly"));
        screens.back();
        // Back from full screen asks for portrait again; turn then applies it.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screens.current().getRequestedOrientation());
        turn();
        assertTrue(shown("gs_lower_ly"));
    }

    /** Clicks the item of the pop-up shown showing this text. */
    private void popupItem(String text) {
        // Every item of the pop-up is taken to be a TextView. There is no break, so every item
        // that matches is clicked.
        ViewGroup items = (ViewGroup) shadowOf(Screens.app()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getChildCount(); i++) {
            if (text.equals(((TextView) items.getChildAt(i)).getText().toString())) {
                items.getChildAt(i).performClick();
            }
        }
        screens.settle();
    }
}
