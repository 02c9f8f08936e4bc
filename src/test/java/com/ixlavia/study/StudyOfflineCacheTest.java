/*
 * Robolectric tests of the offline-cache tool. They reach it through the study platform's tools
 * tab and download resources by tapping their rows. Each downloaded file is written under the
 * app's root directory in "offline/". The manager screen groups the downloads by course and sums
 * their sizes. Further tests check that a downloaded lesson plays from its file when the server
 * copy fails, and that a failed download can be retried once the server data allows it.
 */
package com.ixlavia.study;

import static com.ixlavia.study.StudyActs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.ixlavia.androidbase.BaseApplication;
import com.ixlavia.host.Screens;
import com.ixlavia.study.activitys.StudyOfflineCacheActivity;
import com.ixlavia.study.activitys.StudyOfflineCacheManagerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StudyOfflineCacheTest {
    private final Screens screens = new Screens();

    @After
    public void close() {
        screens.close();
    }

    /** The study platform's 离线缓存 tool on the course. */
    private void openTool(String userId, String courseId, String termCourseId) {
        // Grid item 6 is the tools tab's seventh tool, 离线缓存. The assertion confirms the tap opened
        // the cache activity.
        StudyActs.open(screens, userId, "CL1801", courseId, termCourseId);
        ((RadioButton) screens.view("tab_rb_tool")).setChecked(true);
        screens.settle();
        screens.item("gridView", 6);
        assertTrue(screens.current() instanceof StudyOfflineCacheActivity);
    }

    private View row(int n) {
        return StudyActs.row(screens, "recyclerView", n);
    }

    /** Taps the resource and lets its download run until it ends. */
    private String download(int n) {
        row(n).performClick();
        for (int i = 0; i < 50 && text(row(n), R.id.state).endsWith("%"); i++) {
            screens.settle();
        }
        return text(row(n), R.id.state);
    }

    @Test
    public void resourcesDownloadedAreManagedByCourse() {
        // Registers the data directory with 262144 free and available blocks. At the shadow's
        // 4096-byte block size this is 1 GiB, which the manager shows as 可用空间1G.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 600000, 262144, 262144);
        openTool("10001", "C101", "TC1001");
        assertEquals("计算机应用基础", text(screens, "txt_module"));
        assertEquals("计算机的发展", text(row(0), R.id.name));
        assertEquals("200K", text(row(0), R.id.size));
        assertEquals("已下载", download(0));
        // The 200K size in the list is 200 × 1024 = 204800 bytes, the exact length of the file
        // written for A10111.
        assertEquals(204800, new File(BaseApplication.getRootDir(), "offline/A10111.mp4").length());
        assertEquals("共3个资源，已下载1个，点击资源下载", text(screens, "loadHint"));

        openTool("10001", "C102", "TC1002");
        assertEquals("已下载", download(0));
        screens.click("rightBtn");
        assertTrue(screens.current() instanceof StudyOfflineCacheManagerActivity);
        // The two downloads, 200K from one course and 100K from the other, add up to the 300K
        // shown.
        assertEquals("已下载课程300K，可用空间1G", text(screens, "employSize"));
        String manager = screens.describe();
        // describe() lists course name, resource name and size in order, one expandable group per
        // course with downloads.
        assertTrue(manager, manager.matches("(?s).*计算机应用基础\\s+计算机的发展\\s+200K\\s+大学英语\\s+Greetings视频\\s+100K.*"));
        assertEquals(2, ((ExpandableListView) screens.view("offlineCacheList")).getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void aDownloadedLessonPlaysFromItsFile() throws IOException {
        openTool("10001", "C101", "TC1001");
        assertEquals("已下载", download(0));
        // Any playback from the remote address now throws. The clock reaching 00:01 or later after
        // five seconds therefore shows the player used the downloaded file.
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://files.example/video/A10111.mp4"), new IOException("offline"));
        StudyActs.open(screens, "10001", "CL1801", "C101", "TC1001");
        StudyActs.act(screens, 1, 1);
        screens.click("start");
        screens.settle(Duration.ofSeconds(5));
        assertTrue(text(screens, "current").matches("00:0[1-9]")); // played on without the server
    }

    @Test
    public void aDownloadThatFailsMayBeTriedAgain() {
        openTool("10001", "C101", "TC1001");
        // The test edits the server's video record in place. Without FILE_SIZE the download fails
        // with an error toast naming the resource.
        JsonObject video = screens.server.data("study_act").getAsJsonObject("videos").getAsJsonObject("A10212");
        video.remove("FILE_SIZE");
        assertEquals("下载失败", download(1));
        assertEquals("✕ 下载失败：Word排版入门", Screens.latestToast());

        // Restoring the size (153600 bytes, 150K) lets a second tap on the same row succeed, so a
        // failed row stays retryable.
        video.addProperty("FILE_SIZE", 153600);
        assertEquals("已下载", download(1));
    }
}
