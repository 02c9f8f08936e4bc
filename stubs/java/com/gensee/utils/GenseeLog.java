/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.utils;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.gensee.common.ServiceType;
import com.gensee.fastsdk.util.LogPaths;
import com.gensee.http.AbsHttpAction;
import com.gensee.http.HttpSession;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The SDK's log: each line goes to the system log under its tag ("GenseeLog" when none) and to the
 * log file in the fast SDK's log folder (LogPaths). A diagnosis packs that folder, its files older
 * than a week dropped first, into a zip beside it, and posts the zip with its description to the
 * diagnosis service (a form post to DIAGNOSE), handing back the service's answer. The SDK keeps no
 * crash-stack or pending logs here.
 */
public class GenseeLog {
    private static final String TAG = "GenseeLog";
    private static final String DIAGNOSE = "http://diagnose.gensee.example/gensee/diagnose";
    private static final long WEEK = 7L * 24 * 3600 * 1000;

    public static void log(String msg) {
        write(Log.DEBUG, TAG, msg);
    }

    public static void warn(String msg) {
        write(Log.WARN, TAG, msg);
    }

    public static void log(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void info(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void warn(String tag, String msg) {
        write(Log.WARN, tag, msg);
    }

    public static void error(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void trace(String msg) {
        write(Log.VERBOSE, TAG, msg);
    }

    public static void logException(String tag, Throwable e) {
        write(Log.ERROR, tag, Log.getStackTraceString(e));
    }

    private static synchronized void write(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
        new File(LogPaths.logDir).mkdirs();
        try (OutputStream out = new FileOutputStream(LogPaths.logDir + "gensee.log", true)) {
            out.write((System.currentTimeMillis() + " " + tag + ": " + msg + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.w(TAG, "log not written: " + e);
        }
    }

    /** Packs the log folder for a report, with who it comes from (site, room, user). */
    public static synchronized void zipFile(boolean withVideo, String siteId, String confId, String userId, String userName) {
        File logs = new File(LogPaths.logDir);
        FileUtil.deleteExpired(logs, System.currentTimeMillis(), WEEK);
        File[] files = logs.listFiles();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(LogPaths.rootDir + "diagnose.zip"))) {
            zip.putNextEntry(new ZipEntry("user.txt"));
            zip.write(("site=" + siteId + "\nconf=" + confId + "\nuser=" + userId + "\nname=" + userName + "\n").getBytes(StandardCharsets.UTF_8));
            for (File file : files == null ? new File[0] : files) {
                zip.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        zip.write(buffer, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            Log.w(TAG, "log not packed: " + e);
        }
    }

    public static boolean hasStackLog() {
        return false;
    }

    public static boolean hasPendingLog() {
        return false;
    }

    /** Posts the packed log to the diagnosis service and waits for its answer; null when it failed or refused. */
    public static String reportDiagonse(Context context, String info, ServiceType type, boolean withVideo, boolean auto) {
        final File zip = new File(LogPaths.rootDir + "diagnose.zip");
        final String[] answer = {null};
        final CountDownLatch done = new CountDownLatch(1);
        try {
            String param = "desc=" + StringUtils.urlEncode(info) + "&type=" + type + "&auto=" + auto
                    + "&log=" + StringUtils.urlEncode(Base64.encodeToString(Files.readAllBytes(zip.toPath()), Base64.NO_WRAP));
            new Report(new HttpSession(context)).post(param, new HttpSession.RequestCallback() {
                @Override
                public void onResult(String result) {
                    answer[0] = result;
                    done.countDown();
                }

                @Override
                public void onError(int code, String msg) {
                    done.countDown();
                }
            });
            done.await(30, TimeUnit.SECONDS);
        } catch (IOException | InterruptedException e) {
            Log.w(TAG, "no report: " + e);
        }
        if (answer[0] != null && answer[0].contains("<result>ok</result>")) {
            FileUtil.deletePath(zip.getPath());
        }
        return answer[0];
    }

    private static class Report extends AbsHttpAction {
        Report(HttpSession session) {
            super(session);
        }

        void post(String param, HttpSession.RequestCallback callback) {
            postRequest(DIAGNOSE, param, callback);
        }
    }
}
