/*
 * Drives topic discussions and case analyses. It covers posting and commenting within a
 * discussion's rules, editing the user's own replies, reading the teacher's score bands, and
 * rewriting a failed analysis. It also checks that rows bound again for a new item clear what the
 * earlier one left. Tests either go through StudyMainActivity's course tab with the four-argument
 * open, or launch an activity directly with the course tab's extras after setting OptionLabels'
 * static ids. Rows are always reached through row, and completion reads back the server's standing
 * so a test can check progress and points.
 */
package com.ixlavia.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixlavia.androidbase.utils.PreferencesUtils;
import com.ixlavia.host.Screens;
import com.ixlavia.study.activitys.StudyCaseAnalysisActivity;
import com.ixlavia.study.activitys.StudyCaseEssenceDetailActivity;
import com.ixlavia.study.activitys.StudyCaseStudentDetailActivity;
import com.ixlavia.study.activitys.StudyDiscussionActivity;
import com.ixlavia.study.activitys.StudyDiscussionReplyDetailActivity;
import com.ixlavia.study.activitys.StudyMainActivity;
import com.ixlavia.study.activitys.StudyUpdateMyReplyActivity;
import com.ixlavia.study.fragment.discussion.StudyDiscussionReplyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Topic discussions and case analyses, reached from the course tab or opened as the course tab opens them, on a phone's screen. */
@RunWith(RobolectricTestRunner.class)
public class StudyDiscussionTest {
    private Screens screens;

    @Before
    public void start() {
        screens = new Screens();
    }

    @After
    public void stop() {
        screens.close();
    }

    /** The study platform on a course of the user's, as the app's course tab opens it. */
    private void open(String userId, String classId, String courseId, String termCourseId) {
        // Unlike StudyActs.open and PaperScreens.openAct, this version writes no USER_NAME.
        String[] prefs = {"USER_ID", userId, "CLASS_ID", classId, "COURSE_ID", courseId, "TERMCOURSE_ID", termCourseId};
        for (int i = 0; i < prefs.length; i += 2) {
            PreferencesUtils.putString(Screens.app(), prefs[i], prefs[i + 1]);
        }
        screens.launch(new Intent(Screens.app(), StudyMainActivity.class));
    }

    /** An activity's screen opened with the extras the course tab puts, in a course the study platform has open. */
    private void open(Class<?> screen, String userId, String classId, String courseId, String termCourseId, String taskId, String actId, String actType) {
        // The four static ids on OptionLabels are set before launch and take the place of opening
        // the study platform on that course. The extras match those the course tab puts, with
        // OpenType 1 and an empty Progress.
        OptionLabels.userId = userId;
        OptionLabels.classId = classId;
        OptionLabels.courseId = courseId;
        OptionLabels.termCourseId = termCourseId;
        screens.launch(new Intent(Screens.app(), screen).putExtra("ActId", actId).putExtra("TaskId", taskId)
                .putExtra("ActType", actType).putExtra("Title", "活动").putExtra("OpenType", 1).putExtra("Progress", ""));
    }

    /**
     * Scrolls and settles first, since findViewHolderForAdapterPosition is null for rows that are
     * not laid out.
     */
    private View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        screens.settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private View row(String listId, int position) {
        return row((RecyclerView) screens.view(listId), position);
    }

    /** The list of the discussion tab on show. */
    private RecyclerView replies() {
        // Several reply fragments are attached, one per tab. Only the one whose user-visible hint
        // is set counts as the tab on show; when none is, the method throws.
        for (Fragment tab : ((FragmentActivity) screens.current()).getSupportFragmentManager().getFragments()) {
            if (tab instanceof StudyDiscussionReplyFragment && tab.getUserVisibleHint()) {
                return (RecyclerView) tab.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new IllegalStateException("no tab on show");
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String text(String id) {
        return ((TextView) screens.view(id)).getText().toString();
    }

    private void tap(View view) {
        view.performClick();
        screens.settle();
    }

    /** The user's standing in an activity as the server keeps it. */
    private JsonObject completion(int enrolment, String actId) {
        // enrolment is an index into the server's enrolments array, not an id; the posting test
        // reads index 2 for C102.
        JsonObject e = screens.server.data("study").getAsJsonArray("enrolments").get(enrolment).getAsJsonObject();
        for (JsonElement c : e.getAsJsonArray("completions")) {
            if (c.getAsJsonObject().get("act_id").getAsString().equals(actId)) return c.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void aDiscussionIsRepliedToWithinItsRulesAndCommented() {
        open("10001", "CL1801", "C102", "TC1002");
        // Task row 2, then activity row 2 within that task.
        tap(row("recyclerView", 2));
        tap(row("recyclerView", 2));
        assertTrue(screens.current() instanceof StudyDiscussionActivity);
        assertEquals("自我介绍讨论", text("discussionTitle"));
        assertEquals("要求：发表主帖不少于1个，主帖不少于30字；回复同学的帖子不少于1个", text("commentReq"));
        assertEquals("1", text("commentNum"));
        assertEquals("My introduction", text(row(replies(), 0), R.id.replyTitle));

        screens.type("edt_title", "About me");
        screens.type("edt_reply", "Hello, I am Zhang Ming.");
        // The first post is refused because its content is under the 30-character rule that
        // commentReq shows.
        screens.click("txt_reply");
        assertEquals("回复内容不能少于30字", Screens.latestToast());
        screens.type("edt_reply", "Hello everyone, I am Zhang Ming. I work in an office and read English documents.");
        screens.click("txt_reply");
        assertEquals("✓ 发表成功", Screens.latestToast());
        // The new post is listed first. Progress on A20122 becomes 50 with the post done but no
        // comment made yet. Commenting on someone else's reply then turns it to Y with 25 points.
        assertEquals("About me", text(row(replies(), 0), R.id.replyTitle));
        assertEquals("张明", text(row(replies(), 0), R.id.replyName));
        assertEquals("50", completion(2, "A20122").get("pro_over").getAsString());

        // Row 1 is now the earlier reply, pushed down by the new post.
        tap(row(replies(), 1));
        assertTrue(screens.current() instanceof StudyDiscussionReplyDetailActivity);
        assertEquals("My introduction", text("detailTitle"));
        screens.click("addEdit");
        screens.type("edt_comment", "Nice to meet you, Chen Chen!");
        screens.click("txt_send");
        assertEquals("✓ 评论成功", Screens.latestToast());
        View comment = row("recyclerView", 0);
        assertEquals("Nice to meet you, Chen Chen!", text(comment, R.id.commentContent));
        assertEquals("张明", text(comment, R.id.commentName));
        assertEquals("#1", text(comment, R.id.commentNum));
        assertEquals("Y", completion(2, "A20122").get("pro_over").getAsString());
        assertEquals("25", completion(2, "A20122").get("point").getAsString());
    }

    @Test
    public void myRepliesAreEditedButNotCommented() {
        open(StudyDiscussionActivity.class, "10001", "CL1801", "C101", "TC1001", "T1011", "A10113", "BACT004");
        screens.clickText("我的回复");
        View mine = row(replies(), 0);
        assertEquals("工作中的计算机", text(mine, R.id.replyTitle));
        ViewGroup comments = (ViewGroup) mine.findViewById(R.id.commentList);
        // Child 2 of commentList links to all three comments. The detail screen it opens hides
        // addComment for the user's own reply.
        assertEquals("查看全部3条评论", ((TextView) comments.getChildAt(2)).getText().toString());
        tap(comments.getChildAt(2));
        assertTrue(screens.current() instanceof StudyDiscussionReplyDetailActivity);
        assertEquals("视频会议确实方便，省去了很多路上的时间。", text(row("recyclerView", 0), R.id.commentContent));
        assertEquals(View.GONE, screens.view("addComment").getVisibility());
        screens.back();

        // Tapping one's own reply opens the edit screen rather than the detail screen.
        tap(row(replies(), 0));
        assertTrue(screens.current() instanceof StudyUpdateMyReplyActivity);
        assertEquals("工作中的计算机", text("replyTitle"));
        screens.type("replyContent", "用计算机办公。");
        screens.click("rightBtn");
        // Editing asks for at least 20 characters, fewer than the 30 a new post needs.
        assertEquals("✕ 回复内容不能少于20字", Screens.latestToast());
        screens.type("replyContent", "我在单位每天用计算机处理公文、收发邮件、开视频会议，还用它做报表。");
        screens.click("rightBtn");
        assertTrue(screens.current() instanceof StudyDiscussionActivity);
        assertEquals("我在单位每天用计算机处理公文、收发邮件、开视频会议，还用它做报表。", text(row(replies(), 0), R.id.replyContent));

        // Another tab is chosen by its text, and replies() follows whichever fragment is now
        // visible.
        screens.clickText("我的评论");
        assertEquals("手机也是计算机", text(row(replies(), 0), R.id.replyTitle));
    }

    @Test
    public void caseAnalysesShowTheTeachersScoreBands() {
        open("10001", "CL1801", "C101", "TC1001");
        // Task row 4, then activity row 3, opens the case analysis.
        tap(row("recyclerView", 4));
        tap(row("recyclerView", 3));
        assertTrue(screens.current() instanceof StudyCaseAnalysisActivity);
        View mine = row("myList", 0);
        // A graded analysis shows its score and band in teacherText, the teacher's remark in
        // teacherMarkText, and hides teacherBtn.
        assertEquals("老师己评：95，优秀", text(mine, R.id.teacherText));
        assertEquals("分析全面，格式要求引用准确。", text(mine, R.id.teacherMarkText));
        assertEquals(View.GONE, mine.findViewById(R.id.teacherBtn).getVisibility());

        tap(row("essenceList", 0));
        assertTrue(screens.current() instanceof StudyCaseEssenceDetailActivity);
        assertEquals("教师推荐", text("commentReq"));
        assertEquals("老师己评：85，良好", text("teacherText"));
        screens.back();

        // Each student's row opens a detail screen with that student's score band: 85, 45 and 72
        // in list order.
        String[][] students = {{"陈晨", "老师己评：85，良好"}, {"李华", "老师己评：45，不及格"}, {"王磊", "老师己评：72，合格"}};
        for (int i = 0; i < students.length; i++) {
            assertEquals(students[i][0], text(row("studentList", i), R.id.essecnceName));
            tap(row("studentList", i));
            assertTrue(screens.current() instanceof StudyCaseStudentDetailActivity);
            assertEquals(students[i][1], text("teacherText"));
            screens.back();
        }
    }

    @Test
    public void aFailedAnalysisIsRewrittenThenEditedUntilGraded() {
        // User 10002 in TC2001 holds a failed analysis, so teacherBtn offers a rewrite prefilled
        // with the old title and content.
        open(StudyCaseAnalysisActivity.class, "10002", "CL1802", "C101", "TC2001", "T1021", "A10211", "BACT006");
        View mine = row("myList", 0);
        assertEquals("老师己评：45，不及格", text(mine, R.id.teacherText));
        assertEquals("重写", text(mine, R.id.teacherBtn));
        tap(mine.findViewById(R.id.teacherBtn));
        assertEquals("我对公文排版的理解", text("replyTitle"));
        assertEquals("排版要整齐美观。", text("replyContent"));
        screens.type("replyContent", "案例中的通知标题字号不统一、行距过小、缺少页码，应按公文格式标准逐项修改。");
        screens.click("rightBtn");

        // The row is fetched again after the rewrite. It now waits for a score, the button edits
        // instead of rewriting, and the remark is hidden.
        mine = row("myList", 0);
        assertEquals("请等待老师评分", text(mine, R.id.teacherText));
        assertEquals("修改", text(mine, R.id.teacherBtn));
        assertEquals(View.GONE, mine.findViewById(R.id.teacherMarkText).getVisibility());
        tap(mine.findViewById(R.id.teacherBtn));
        screens.type("replyTitle", "公文排版问题与修改");
        screens.click("rightBtn");
        // Changing only the title updates replyProblem in the list.
        assertEquals("公文排版问题与修改", text(row("myList", 0), R.id.replyProblem));
    }

    /** Whether the avatar shows a loaded picture rather than the head drawable. */
    private static boolean picture(View row) {
        Drawable shown = ((ImageView) row.findViewById(R.id.essecnceIcon)).getDrawable();
        if (shown instanceof TransitionDrawable) {
            shown = ((TransitionDrawable) shown).getDrawable(1); // faded in over the placeholder
        }
        // A placeholder or default drawable is not a GlideDrawable, so false means no picture was
        // loaded.
        return shown instanceof GlideDrawable;
    }

    @Test
    public void caseRowsShownAgainForAnotherAnalysisKeepNothingOfTheFormer() {
        // Blanks the third case's title and date and marks it recommended, so it is bound at
        // position 1 in both essenceList and studentList with no avatar.
        JsonObject plain = screens.server.data("study_discussion").getAsJsonObject("cases").getAsJsonArray("A10211").get(2).getAsJsonObject();
        plain.addProperty("REPLY_TITLE", ""); // 李华's, without an avatar
        plain.addProperty("CREATED_DT", "");
        plain.addProperty("IS_RECOMMEND", "教师推荐");
        open(StudyCaseAnalysisActivity.class, "10001", "CL1801", "C101", "TC1001", "T1021", "A10211", "BACT006");
        for (String listId : new String[]{"essenceList", "studentList"}) {
            RecyclerView list = screens.view(listId);
            // Takes row 0's holder, which shows an avatar, and binds position 1 into it directly,
            // as recycling would. Every field must then show the new case rather than the former
            // one.
            RecyclerView.ViewHolder reused = list.findContainingViewHolder(row(list, 0));
            assertTrue(picture(reused.itemView)); // 陈晨's avatar
            list.getAdapter().bindViewHolder(reused, 1); // the row reused for 李华's analysis
            // Settles so any image loading started by the new binding has run before the avatar is
            // checked.
            screens.settle();
            assertEquals("李华", text(reused.itemView, R.id.essecnceName));
            assertEquals("", text(reused.itemView, R.id.essecnceTitle));
            assertEquals("", text(reused.itemView, R.id.essecnceTime));
            assertFalse(picture(reused.itemView));
        }
    }

    @Test
    public void aCommentRowShownAgainForAnotherCommentKeepsNothingOfTheFormer() {
        // The second comment on the second reply of forum A10113 is blanked, so binding it shows
        // whether title and content are cleared.
        JsonObject plain = screens.server.data("study_discussion").getAsJsonObject("forums").getAsJsonObject("A10113").getAsJsonArray("replies")
                .get(1).getAsJsonObject().getAsJsonArray("REPLY_LIST").get(1).getAsJsonObject().getAsJsonObject("map");
        plain.addProperty("REPLY_TITLE", ""); // 王磊's comment on 张明's reply
        plain.addProperty("FORUM_CONTENT", "");
        open(StudyDiscussionActivity.class, "10001", "CL1801", "C101", "TC1001", "T1011", "A10113", "BACT004");
        screens.clickText("我的回复");
        // Child 2 of commentList opens all comments on the user's reply.
        tap(((ViewGroup) row(replies(), 0).findViewById(R.id.commentList)).getChildAt(2));
        RecyclerView comments = screens.view("recyclerView");
        RecyclerView.ViewHolder reused = comments.findContainingViewHolder(row(comments, 0));
        comments.getAdapter().bindViewHolder(reused, 1); // the row reused for 王磊's comment
        assertEquals("王磊", text(reused.itemView, R.id.commentName));
        assertEquals("", text(reused.itemView, R.id.commentTitle));
        assertEquals("", text(reused.itemView, R.id.commentContent));
    }
}
