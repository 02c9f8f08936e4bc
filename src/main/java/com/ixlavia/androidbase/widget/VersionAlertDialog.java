/*
 * Shows the update log in an AlertDialog; the positive button downloads apkUrl with FileDownloader
 * to apkFileName under BaseApplication.getRootDir, with percent progress in the message. On
 * completion the dialog closes and the APK opens through an ACTION_VIEW intent; on error the
 * button comes back for a retry. updateDialog must run first, since download uses the dialog it
 * shows.
 */
package com.ixlavia.androidbase.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.ixlavia.androidbase.BaseApplication;
import com.ixlavia.androidbase.utils.ToastTool;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

/**
 * Tells of a new version with its log and downloads the APK into the app's folder. A forced update
 * can't be put off: the dialog stays until the download is done.
 */
public class VersionAlertDialog {
    private final Context context;
    private final String apkUrl;
    private final String apkFileName;
    private final String updateLog;
    private final boolean mustUpdate;
    private AlertDialog dialog;

    public VersionAlertDialog(Context context, String apkUrl, String apkFileName, String updateLog, boolean mustUpdate) {
        this.context = context;
        this.apkUrl = apkUrl;
        this.apkFileName = apkFileName;
        this.updateLog = updateLog;
        this.mustUpdate = mustUpdate;
    }

    public void updateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage(updateLog)
                .setCancelable(!mustUpdate)
                .setPositiveButton("立即更新", null);
        if (!mustUpdate) {
            builder.setNegativeButton("以后再说", null);
        }
        dialog = builder.show();
        // Buttons exist only after show; a listener set on the button itself replaces the dialog's
        // own, so pressing it no longer dismisses the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks repeat presses from starting a second download.
                v.setEnabled(false);
                download();
            }
        });
    }

    private void download() {
        final File apk = new File(BaseApplication.getRootDir(), apkFileName);
        dialog.setMessage("正在下载…");
        FileDownloader.getImpl().create(apkUrl).setPath(apk.getAbsolutePath()).setListener(new FileDownloadSampleListener() {
            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // A total of 0 or less means the size is unknown, and skipping it avoids dividing
                // by zero.
                if (totalBytes > 0) {
                    // Multiplied as long so big files can't overflow int: 15,000,000 of 60,000,000
                    // bytes shows 25%.
                    dialog.setMessage("正在下载… " + soFarBytes * 100L / totalBytes + "%");
                }
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                dialog.dismiss();
                ToastTool.showToast("下载完成：" + apk.getAbsolutePath(), 1);
                // The package installer takes the APK over.
                Uri uri = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk) : Uri.fromFile(apk);
                // From API 24 up a FileProvider content URI is used, whose authority must match a
                // provider the app declares; NEW_TASK lets a non-activity context start the
                // intent, and the read grant lets the installer open the URI.
                context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                dialog.setMessage("下载失败，请稍后再试");
                // Re-enabled so the user can retry from the still-open dialog.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
            }
        }).start();
    }
}
