/*
 * Static helpers that let study tests reach an activity through the study platform's course tab
 * and read what the server kept. open writes the preferences and launches StudyMainActivity. act
 * then taps a task row and an activity row, each found through row, which scrolls and settles so
 * the holder exists. completion searches the server's study enrolments for the user's record of
 * one activity.
 */
package com.ixlavia.study;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixlavia.androidbase.utils.PreferencesUtils;
import com.ixlavia.host.Screens;
import com.ixlavia.study.activitys.StudyMainActivity;

/** Ways into the study activities for their tests: through the study platform's course tab. */
class StudyActs {
    /** Opens the study platform on a course as the app's course tab does: its preferences, then the screen. */
    static void open(Screens screens, String userId, String classId, String courseId, String termCourseId) {
        // Keys and values alternate, so the array must keep an even length for prefs[i + 1] to
        // exist.
        String[] prefs = {"USER_ID", userId, "CLASS_ID", classId, "COURSE_ID", courseId, "TERMCOURSE_ID", termCourseId, "USER_NAME", "张明"};
        for (int i = 0; i < prefs.length; i += 2) {
            PreferencesUtils.putString(Screens.app(), prefs[i], prefs[i + 1]);
        }
        screens.launch(new Intent(Screens.app(), StudyMainActivity.class));
    }

    /** Taps the task at taskRow of the course tab, then its activity at actRow. */
    static void act(Screens screens, int taskRow, int actRow) {
        // The task row is tapped first, and the same "recyclerView" id is then read again, so
        // actRow counts within the list shown after that tap.
        row(screens, "recyclerView", taskRow).performClick();
        screens.settle();
        row(screens, "recyclerView", actRow).performClick();
        screens.settle();
    }

    static View row(Screens screens, String listId, int position) {
        RecyclerView list = screens.view(listId);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, hence the
        // scroll and settle first.
        list.scrollToPosition(position);
        screens.settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(Screens screens, String id) {
        return ((TextView) screens.view(id)).getText().toString();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The user's completion of the activity as the server keeps it, or null. */
    static JsonObject completion(Screens screens, String userId, String courseId, String actId) {
        // Walks every enrolment matching both user and course and returns the first completion
        // whose act_id matches; null when nothing matches.
        for (JsonElement e : screens.server.data("study").getAsJsonArray("enrolments")) {
            JsonObject enrolment = e.getAsJsonObject();
            if (enrolment.get("USER_ID").getAsString().equals(userId) && enrolment.get("COURSE_ID").getAsString().equals(courseId)) {
                for (JsonElement c : enrolment.getAsJsonArray("completions")) {
                    if (c.getAsJsonObject().get("act_id").getAsString().equals(actId)) {
                        return c.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }
}
