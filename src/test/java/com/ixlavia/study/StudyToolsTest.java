/*
 * Opens each tool from the tools tab of the study main screen as a user would, then checks lists,
 * detail screens and posts against the data held by screens.server. tool sets the user's
 * preferences, launches StudyMainActivity, selects the tools tab and clicks a grid cell. The cell
 * positions map to Q&A (0), course comments (1), materials (2), introduction (3), bookmarks (4)
 * and notes (5). row scrolls a list before reading a row, and scrolling onto a list's last row is
 * what asks for the next page, so paging is driven through row and scrollToPosition.
 */
package com.ixlavia.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixlavia.androidbase.utils.PreferencesUtils;
import com.ixlavia.host.Screens;
import com.ixlavia.study.activitys.StudyAddQuestionActivity;
import com.ixlavia.study.activitys.StudyCourseInfoActivity;
import com.ixlavia.study.activitys.StudyImageActivity;
import com.ixlavia.study.activitys.StudyMainActivity;
import com.ixlavia.study.activitys.StudyMarkerActivity;
import com.ixlavia.study.activitys.StudyNoteActivity;
import com.ixlavia.study.activitys.StudyNoteDetailActivity;
import com.ixlavia.study.activitys.StudyPublishNoteActivity;
import com.ixlavia.study.activitys.StudyQuestionDetailActivity;
import com.ixlavia.study.activitys.StudySolveQuestionActivity;
import com.ixlavia.study.fragment.StudySolveQuestionItemFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tools tab's screens, each opened from the tab on a course as the user does. */
@RunWith(RobolectricTestRunner.class)
public class StudyToolsTest {
    private Screens screens;

    @Before
    public void start() {
        screens = new Screens();
    }

    @After
    public void stop() {
        screens.close();
    }

    /** The study platform on a course of user 10001 in class CL1801, then the tool at this place of the tools tab. */
    private void tool(String courseId, String termCourseId, int position) {
        // Keys and values alternate, so the loop steps by two, and an odd-length array would throw
        // at prefs[i + 1]. The course ids passed in pick the server's data; for example, C105
        // gives a course the user has not taken.
        String[] prefs = {"USER_ID", "10001", "CLASS_ID", "CL1801", "COURSE_ID", courseId, "TERMCOURSE_ID", termCourseId, "USER_NAME", "张明"};
        for (int i = 0; i < prefs.length; i += 2) {
            PreferencesUtils.putString(Screens.app(), prefs[i], prefs[i + 1]);
        }
        screens.launch(new Intent(Screens.app(), StudyMainActivity.class));
        ((RadioButton) screens.view("tab_rb_tool")).setChecked(true);
        // settle lets the tool grid lay out before its cell is clicked.
        screens.settle();
        screens.item("gridView", position);
    }

    private View row(RecyclerView list, int position) {
        // Scrolling first makes the row exist, since findViewHolderForAdapterPosition gives null
        // for rows not laid out. Scrolling onto a loading row also starts the next page's load.
        list.scrollToPosition(position);
        screens.settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** The text of the end footer, at this place of the list. */
    private String footer(RecyclerView list, int position) {
        // The footer row wraps its text in a ViewGroup whose first child is the TextView.
        return ((TextView) ((ViewGroup) row(list, position)).getChildAt(0)).getText().toString();
    }

    private String text(String id) {
        return ((TextView) screens.view(id)).getText().toString();
    }

    /** The list of the Q&A tab at this place, shown. */
    private RecyclerView questionTab(int position) {
        ViewPager pager = screens.view("viewpager");
        pager.setCurrentItem(position);
        screens.settle();
        // getItem must hand back the fragment the pager shows, because a fragment not yet attached
        // has no view; the settle above gives that fragment time to create it.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position).getView().findViewById(R.id.recyclerView);
    }

    private JsonArray stored(String name) {
        return screens.server.data("study_tools").getAsJsonArray(name);
    }

    @Test
    public void teacherQuestionsByTabWithAnswersAndANewQuestionReloadsItsTabs() {
        tool("C101", "TC1001", 0);
        assertTrue(screens.current() instanceof StudySolveQuestionActivity);
        RecyclerView answered = questionTab(0);
        assertEquals(3 + 1, answered.getAdapter().getItemCount()); // one page, then the end footer
        assertEquals("Excel中如何冻结首行？", text(answered, 0, R.id.txt_subject_title));
        assertEquals("2018-04-02", text(answered, 0, R.id.txt_time));
        assertEquals("没有更多了", footer(answered, 3));

        row(answered, 0).performClick();
        screens.settle();
        assertTrue(screens.current() instanceof StudyQuestionDetailActivity);
        assertEquals("陈晨", text("txt_real_name"));
        RecyclerView replies = screens.view("recyclerView");
        assertEquals("刘洋", text(replies, 0, R.id.txt_real_name_answer));
        // A comment on a reply shows as the commenter's name, a full-width colon and the text, as
        // the first child of commentView.
        assertEquals("陈晨：谢谢老师，已经解决了。", ((TextView) ((ViewGroup) row(replies, 0).findViewById(R.id.commentView)).getChildAt(0)).getText().toString());
        assertEquals("也可以先选中第二行，再选“冻结拆分窗格”。", text(replies, 1, R.id.txt_content_answer));
        screens.click("back_layout");

        screens.click("rightIcon");
        assertTrue(screens.current() instanceof StudyAddQuestionActivity);
        screens.type("edt_title", "Word怎样插入目录？");
        screens.type("edt_content", "论文需要自动生成目录。");
        screens.click("btn_submit");
        assertTrue(screens.current() instanceof StudySolveQuestionActivity);
        // After submitting, the list screen reloads. The new question heads tabs 1 and 2, ahead of
        // the older ones, while tab 3 keeps its two questions and footer.
        RecyclerView unanswered = questionTab(1);
        assertEquals("Word怎样插入目录？", text(unanswered, 0, R.id.txt_subject_title));
        assertEquals("操作系统的视频打不开", text(unanswered, 1, R.id.txt_subject_title));
        assertEquals("Word怎样插入目录？", text(questionTab(2), 0, R.id.txt_subject_title));
        assertEquals("第一章测验可以做几次？", text(questionTab(2), 1, R.id.txt_subject_title));
        assertEquals(2 + 1, questionTab(3).getAdapter().getItemCount());
    }

    @Test
    public void courseCommentsPageAndAPostReloadsFromTheFirstPage() {
        tool("C101", "TC1001", 1);
        RecyclerView list = screens.view("recyclerView");
        assertEquals("课程评论", text("title"));
        assertEquals(10 + 1, list.getAdapter().getItemCount()); // a page, then the loading row
        assertEquals("整体很好，推荐大家学习。", text(list, 0, R.id.content));
        assertEquals("学生", text(list, 0, R.id.type));
        row(list, 10); // the loading row asks for page 2, the last
        // Page 2 added one comment, making 11 in all, and the loading row turned into the end
        // footer.
        assertEquals(11 + 1, list.getAdapter().getItemCount());
        assertEquals("课程内容很实用，讲得很清楚。", text(list, 10, R.id.content));
        assertEquals("没有更多了", footer(list, 11));

        screens.click("txt_reply");
        assertEquals("评论内容不能为空", Screens.latestToast());
        // An empty box and a box of spaces give different messages. Only the second carries the ✕
        // mark, so spaces get past the first check.
        screens.type("edt_reply", "   ");
        screens.click("txt_reply");
        assertEquals("✕ 评论内容不能为空", Screens.latestToast());

        // The plus and percent signs check that the text comes back unchanged.
        screens.type("edt_reply", "讲得好 + 例子多 100%");
        screens.click("txt_reply");
        assertEquals("✓ 评论成功", Screens.latestToast());
        assertEquals("", text("edt_reply"));
        assertEquals("讲得好 + 例子多 100%", text(list, 0, R.id.content));
        assertEquals("张明", text(list, 0, R.id.name));
        // A post reloads the list from page 1. The new comment tops it, named from USER_NAME in
        // the preferences, and the count is back to one page plus the loading row, while the
        // server now stores 12.
        assertEquals(10 + 1, list.getAdapter().getItemCount());
        assertEquals(12, stored("comments").size());
    }

    @Test
    public void aFailedLoadMoreOfCommentsOrBookmarksEndsIt() {
        tool("C101", "TC1001", 1);
        RecyclerView list = screens.view("recyclerView");
        screens.server.route("/mobileStudy/comments.do", null); // the next page fails to come
        list.scrollToPosition(10); // the loading row asks for page 2
        screens.settle();
        assertEquals(10, list.getAdapter().getItemCount()); // no loading row left spinning
        screens.click("back_layout");

        // back_layout returns to the main screen with the tools tab still shown, so cell 4, the
        // bookmarks, opens directly.
        screens.item("gridView", 4);
        list = screens.view("recyclerView");
        screens.server.route("/mobileStudy/markers.do", null);
        list.scrollToPosition(10); // the loading row asks for page 2
        screens.settle();
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void materialsShowOneTabPerRecordAndAPictureOpensInTheViewer() {
        tool("C101", "TC1001", 2);
        String screen = screens.describe();
        for (String tab : new String[]{"教学大纲", "考核说明", "学习指南"}) {
            assertTrue(tab, screen.contains(tab));
        }
        ViewPager pager = screens.view("mViewPager");
        pager.setCurrentItem(2);
        screens.settle();
        WebView page = (WebView) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(2).getView();
        // The tab's page is a WebView loaded with the record's HTML through loadDataWithBaseURL.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("学习路线"));

        // A link to a picture is taken over by the page's WebViewClient, which returns true and
        // opens the image viewer instead of loading the link in place.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://files.example/photo/avatar.png"));
        screens.settle();
        assertTrue(screens.current() instanceof StudyImageActivity);
        Drawable shown = ((ImageView) screens.view("img_show")).getDrawable();
        if (shown instanceof TransitionDrawable) {
            shown = ((TransitionDrawable) shown).getDrawable(1); // faded in over the placeholder
        }
        assertTrue(shown instanceof GlideBitmapDrawable); // the picture, not the placeholder
        screens.click("img_back");
        // Leaving the viewer lands back on the materials screen.
        assertEquals("课程资料", text("title"));
    }

    @Test
    public void materialsOfACourseNotTakenFailToLoad() {
        tool("C105", "TC1005", 2);
        assertEquals("✕ 未选修该课程", Screens.latestToast());
        // With the load refused, the pager never gets an adapter, so no tabs show.
        assertNull(((ViewPager) screens.view("mViewPager")).getAdapter());
    }

    @Test
    public void introductionComesFromTheServerOrTheStarter() {
        tool("C101", "TC1001", 3);
        assertEquals("课程简介", text("title"));
        assertTrue(shadowOf((WebView) screens.view("webView")).getLastLoadDataWithBaseURL().data.contains("熟练使用计算机"));

        screens.launch(new Intent(Screens.app(), StudyCourseInfoActivity.class).putExtra("intro", "<p>given</p>"));
        // An intro passed in the starting intent is loaded exactly as given.
        assertEquals("<p>given</p>", shadowOf((WebView) screens.view("webView")).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void anIntroductionTheCourseLacksIsReported() {
        tool("C103", "TC1003", 3);
        assertEquals("✕ 暂无课程简介", Screens.latestToast());
    }

    @Test
    public void bookmarksPageOneAfterAnotherAndASearchStaysOnRefresh() {
        tool("C101", "TC1001", 4);
        RecyclerView list = screens.view("recyclerView");
        assertEquals(10 + 1, list.getAdapter().getItemCount());
        // Each bookmark's name joins its title and the video time, and its time line ends in 记录
        // after the record time.
        assertEquals("Excel图表 10:01", text(list, 0, R.id.name));
        assertEquals("2018-03-12 20:00:00记录", text(list, 0, R.id.time));
        row(list, 10);
        assertEquals(12 + 1, list.getAdapter().getItemCount()); // page 2 came, the last: the end footer
        assertEquals("计算机的发展 03:15", text(list, 11, R.id.name));

        EditText search = screens.view("txt_seachStr");
        search.setText("操作系统");
        shadowOf(screens.current()).setCurrentFocus(search); // the box the user types in has the focus
        // The search action fires on the focused box and reloads the list with matching bookmarks
        // only: three, plus the footer.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        screens.settle();
        assertEquals(3 + 1, list.getAdapter().getItemCount());
        assertEquals("操作系统的设置 01:30", text(list, 0, R.id.name));
        ((StudyMarkerActivity) screens.current()).onRefresh();
        screens.settle();
        assertEquals(3 + 1, list.getAdapter().getItemCount());
    }

    @Test
    public void notesOpenEditAndPublishWithTheirVisibility() {
        tool("C101", "TC1001", 5);
        assertTrue(screens.current() instanceof StudyNoteActivity);
        RecyclerView list = screens.view("recyclerView");
        assertEquals("快捷键整理", text(list, 0, R.id.title));
        assertEquals("我", text(list, 0, R.id.name));
        assertEquals(2, list.getAdapter().getItemCount());
        screens.click("txt_others");
        assertEquals(1, list.getAdapter().getItemCount()); // 陈晨's private note stays hers
        assertEquals("陈晨", text(list, 0, R.id.name));
        row(list, 0).performClick();
        screens.settle();
        // A note of another user opens without the edit button.
        assertEquals(View.GONE, screens.view("rightBtn").getVisibility());
        screens.click("back_layout");

        screens.click("txt_mine");
        row(list, 1).performClick();
        screens.settle();
        assertTrue(screens.current() instanceof StudyNoteDetailActivity);
        assertEquals("冯·诺依曼结构", text("notetitle"));
        assertEquals("我", text("name"));
        // rightBtn on the detail screen opens the publish form, filled in with this note.
        screens.click("rightBtn");
        assertTrue(screens.current() instanceof StudyPublishNoteActivity);
        assertEquals("冯·诺依曼结构", text("notetitle"));
        // A title of a single space counts as empty.
        screens.type("notetitle", " ");
        screens.click("rightBtn");
        assertEquals("标题不能为空", Screens.latestToast());
        screens.type("notetitle", "冯·诺依曼体系");
        // secret toggles the shared flag, so the edited note is stored with IS_COMMUNION N.
        screens.click("secret");
        screens.click("rightBtn");
        assertTrue(screens.current() instanceof StudyNoteDetailActivity);
        assertEquals("冯·诺依曼体系", text("notetitle"));
        screens.click("back_layout");
        assertEquals("冯·诺依曼体系", text(list, 1, R.id.title));
        // The edited note is the first stored record, changed in place rather than added.
        JsonObject edited = stored("notes").get(0).getAsJsonObject();
        assertEquals("冯·诺依曼体系", edited.get("NOTE_TITLE").getAsString());
        assertEquals("N", edited.get("IS_COMMUNION").getAsString());

        // Back on the notes list, rightBtn opens a blank form for a new note.
        screens.click("rightBtn");
        screens.type("notetitle", "Excel图表");
        screens.click("rightBtn");
        assertEquals("内容不能为空", Screens.latestToast());
        screens.type("content", "选中数据后插入图表。");
        screens.click("rightBtn");
        assertTrue(screens.current() instanceof StudyNoteActivity);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Excel图表", text(list, 0, R.id.title));
        // The new note is appended as the fifth stored record and, with secret left alone, is
        // shared (Y).
        assertEquals("Y", stored("notes").get(4).getAsJsonObject().get("IS_COMMUNION").getAsString());
    }

    @Test
    public void aQuestionPageThatFailedIsAskedForAgainAfterARefresh() {
        // Ten answerless questions by another user fill the unanswered tab's first page, so a
        // loading row follows them.
        for (int i = 1; i <= 10; i++) {
            JsonObject question = new JsonObject();
            question.addProperty("SUBJECT_ID", "QA20" + i);
            question.addProperty("USER_ID", "10002");
            question.addProperty("COURSE_ID", "C101");
            question.addProperty("SUBJECT_TITLE", "问题" + i);
            question.addProperty("CREATED_DT", "2018-03-01 08:00:00");
            question.add("REPLIES", new JsonArray());
            stored("questions").add(question);
        }
        tool("C101", "TC1001", 0);
        RecyclerView unanswered = questionTab(1);
        assertEquals(10 + 1, unanswered.getAdapter().getItemCount()); // a page, then the loading row
        JsonObject enrolment = screens.server.data("study").getAsJsonArray("enrolments").get(0).getAsJsonObject();
        // Moving the first enrolment to another user makes the server refuse the next page with
        // the not-taken message.
        enrolment.addProperty("USER_ID", "10009"); // the server refuses page 2
        unanswered.scrollToPosition(10);
        screens.settle();
        assertEquals("✕ 未选修该课程", Screens.latestToast());
        assertEquals(10, unanswered.getAdapter().getItemCount()); // no loading row left waiting

        enrolment.addProperty("USER_ID", "10001");
        ((StudySolveQuestionItemFragment) ((FragmentStatePagerAdapter) ((ViewPager) screens.view("viewpager")).getAdapter()).getItem(1)).onRefresh();
        screens.settle();
        // The ten seeded questions plus one already in the data give 11 across the two pages.
        row(unanswered, 10);
        assertEquals(11 + 1, unanswered.getAdapter().getItemCount()); // page 2, then the end footer
    }

    @Test
    public void aReplyRowShownAgainForAReplyWithoutCommentsShowsNoComments() {
        tool("C101", "TC1001", 0);
        row(questionTab(0), 0).performClick();
        screens.settle();
        RecyclerView replies = screens.view("recyclerView");
        RecyclerView.ViewHolder commented = replies.findContainingViewHolder(row(replies, 0));
        replies.getAdapter().bindViewHolder(commented, 1); // the row reused for 周丽's reply
        assertEquals("周丽", ((TextView) commented.itemView.findViewById(R.id.txt_real_name_answer)).getText().toString());
        // Binding a reply that has no comments clears the comment views left on the reused row by
        // the previous reply.
        assertEquals(0, ((ViewGroup) commented.itemView.findViewById(R.id.commentView)).getChildCount());
    }
}
