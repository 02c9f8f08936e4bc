/*
 * Checks the version check that runs when main opens and again from settings, against the
 * "version" object in the server's oucpro data. publish changes userVersion and minVersion before
 * login, so the check that follows sees the new values. shownDialog picks the update AlertDialog
 * from the dialogs Robolectric recorded. A newer version offers an optional update that downloads
 * STUDY_APP.apk and asks to install it; a version below the minimum hides the cancel button and
 * ignores back.
 */
package com.ixlavia.oucpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixlavia.androidbase.BaseApplication;
import com.ixlavia.host.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private final Screens screens = new Screens();

    @After
    public void close() {
        screens.close();
    }

    /**
     * Must run before login, because the check is made as main opens.
     */
    private void publish(String version, String minVersion) {
        JsonObject v = screens.server.data("oucpro").getAsJsonObject("version");
        v.addProperty("userVersion", version);
        v.addProperty("minVersion", minVersion);
    }

    /**
     * Returns the first AlertDialog still showing, or null when none is, so an up-to-date start
     * can assert null.
     */
    private static AlertDialog shownDialog() {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    @Test
    public void upToDateIsSilentOnMainAndToldInSettings() {
        AccountTest.login(screens, "2018001", "123456");
        assertNull(shownDialog());
        screens.click("tab_rb_me");
        screens.click("setting");
        screens.click("checkupdate");
        assertTrue(Screens.latestToast().endsWith("当前是最新版本"));
    }

    @Test
    public void newerVersionShowsItsLogAndDownloadsTheApk() {
        publish("1.1", "1.0");
        AccountTest.login(screens, "2018001", "123456");
        AlertDialog dialog = shownDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("新增通知公告搜索"));
        assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The download finishes across settles. Up to 50 settles are allowed for the dialog to
        // close, and the assertion after the loop fails if it never does.
        for (int i = 0; i < 50 && dialog.isShowing(); i++) {
            screens.settle();
        }
        assertFalse(dialog.isShowing());
        assertTrue(new File(BaseApplication.getRootDir(), "STUDY_APP.apk").length() > 0);
        // The last intent sent outside the app is the install request: typed as an APK and
        // pointing at the downloaded file.
        Intent install = screens.outside.get(screens.outside.size() - 1);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("/STUDY_APP.apk"));
    }

    @Test
    public void versionBelowTheMinimumMustUpdate() {
        publish("1.2", "1.1");
        AccountTest.login(screens, "2018001", "123456");
        AlertDialog dialog = shownDialog();
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        // On a forced update, back must not dismiss the dialog.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }
}
