/*
 * Extends Screens with helpers that reach into the pages of the answering screen's ViewPager. Each
 * helper finds its page's fragment view, acts on it and settles, and settle itself is stretched to
 * wait out a WaitDialog. openAct writes the same preferences the course tab writes, launches the
 * study platform and taps two rows. graded and caught read back what the server stored for the
 * user's answers, so a test can answer through the screens and then check the server's grading.
 */
package com.ixlavia.study;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixlavia.androidbase.utils.PreferencesUtils;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.host.Screens;
import com.ixlavia.study.activitys.StudyMainActivity;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.time.Duration;

/** The exam and practice screens as a user works them: opened from the course tab, a page's options tapped, blanks filled, files picked. */
class PaperScreens extends Screens {

    /** Settles, then again while a screen waits on the server (its loading dialog showing). */
    @Override
    public void settle(Duration clock) {
        super.settle(clock);
        // Allows up to 50 extra settles while a WaitDialog is the dialog on show; a screen that
        // keeps it longer returns anyway, and later lookups on it fail.
        for (int i = 0; i < 50 && dialog() instanceof WaitDialog; i++) {
            super.settle(clock);
        }
    }

    /** Opens the study platform on the course, then the task at row task of the course tab and its activity at row act. */
    void openAct(String userId, String classId, String courseId, String termCourseId, int task, int act) {
        // Keys sit at even indexes with their values right after them, so the array must keep an
        // even length for prefs[i + 1] to exist.
        String[] prefs = {"USER_ID", userId, "CLASS_ID", classId, "COURSE_ID", courseId, "TERMCOURSE_ID", termCourseId, "USER_NAME", "张明"};
        for (int i = 0; i < prefs.length; i += 2) {
            PreferencesUtils.putString(Screens.app(), prefs[i], prefs[i + 1]);
        }
        launch(new Intent(Screens.app(), StudyMainActivity.class));
        item("recyclerView", task);
        item("recyclerView", act);
    }

    /** The view of question page i of the answering screen. */
    View page(int i) {
        ViewPager pager = view("viewPager");
        // The page view is read through the adapter's getItem(i); callers assume it is not null.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /**
     * Taps each listed option position in order and settles after each tap. The list is looked up
     * again on every pass, since a tap may have rebound the page.
     */
    void options(int page, int... positions) {
        for (int n : positions) {
            RecyclerView list = (RecyclerView) page(page).findViewById(R.id.recyclerView);
            list.findViewHolderForAdapterPosition(n).itemView.performClick();
            settle();
        }
    }

    /**
     * Takes an R id rather than an id name, unlike Screens.click, and settles after the tap.
     */
    void click(int page, int id) {
        page(page).findViewById(id).performClick();
        settle();
    }

    /** Types the blanks' answers into the fill-in page, reported as its page's inputs report them: through the "input" bridge. */
    void fill(int page, String... answers) throws Exception {
        WebView web = (WebView) page(page).findViewById(R.id.questionContent);
        Object bridge = shadowOf(web).getJavascriptInterface("input");
        // checkChange is found by reflection on the object registered as "input" and made
        // accessible. Blanks are numbered from 1, so answers[0] is reported as blank "1".
        Method checkChange = bridge.getClass().getMethod("checkChange", String.class, String.class);
        checkChange.setAccessible(true);
        for (int i = 0; i < answers.length; i++) {
            checkChange.invoke(bridge, String.valueOf(i + 1), answers[i]);
        }
    }

    /** Taps the page's pick button (id), then picks a document named name holding content in the picker it opened for that type. */
    void pick(int page, int id, String type, String name, byte[] content) {
        click(page, id);
        // The content is registered under a content URI named after name. It is then delivered as
        // the OK result of the GET_CONTENT request for type, which the tapped button started, so
        // the screen reads the picked file back through the resolver.
        Uri uri = Uri.parse("content://documents/picked/" + name);
        shadowOf(app().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(content));
        shadowOf(current()).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType(type), Activity.RESULT_OK, new Intent().setData(uri));
        settle();
    }

    String text(int page, int id) {
        return ((TextView) page(page).findViewById(id)).getText().toString();
    }

    String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** The server's graded answer to the question, from the user's result of the activity. */
    JsonObject graded(String userId, String actId, String topicId) {
        for (JsonElement r : server.data("study_exam").getAsJsonArray("results")) {
            JsonObject result = r.getAsJsonObject();
            // Returns the topic from the first result matching both user and activity. It is null
            // when no result matches, and also when RESULT holds no entry for topicId.
            if (result.get("USER_ID").getAsString().equals(userId) && result.get("ACT_ID").getAsString().equals(actId)) {
                return result.getAsJsonObject("RESULT").getAsJsonObject(topicId);
            }
        }
        return null;
    }

    /** The points the server gave the answer to the question, or null when it caught none. */
    String caught(String userId, String actId, String topicId) {
        JsonObject graded = graded(userId, actId, topicId);
        // Expects a graded answer to exist; when graded returns null, the call to has throws
        // NullPointerException.
        return graded.has("CATCH_POINT") ? graded.get("CATCH_POINT").getAsString() : null;
    }
}
