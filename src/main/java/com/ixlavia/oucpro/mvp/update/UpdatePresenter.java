/*
 * Checks the update server for a newer app build and offers it. The version the server reports is
 * compared with the installed one. If they are equal, a toast confirms this only when isShow is
 * true. Otherwise the download URL, change log and mandatory flag are passed to a
 * VersionAlertDialog. If any of these three fields is empty, the check ends silently. Loading and
 * failure go through the same view callbacks as the other presenters.
 */
package com.ixlavia.oucpro.mvp.update;

import android.content.Context;
import android.text.TextUtils;

import com.ixlavia.androidbase.callback.ApiCallback;
import com.ixlavia.androidbase.utils.PhoneInfomation;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.VersionAlertDialog;
import com.ixlavia.oucpro.mvp.BasePresenter;
import com.ixlavia.oucpro.bean.OucProVersionBean;

public class UpdatePresenter extends BasePresenter<UpdateView> {

    public UpdatePresenter(UpdateView view) {
        attachView(view);
    }

    /**
     * isShow only controls the up-to-date toast; an available update always opens the dialog.
     */
    public void checkUpdate(final Context context, final boolean isShow) {
        addSubscription(api.getNewVersion("YOUR_APP_CODE",
                PhoneInfomation.getAppVersion()), new ApiCallback<OucProVersionBean>() {
            @Override
            public void onBegin() {
                mvpView.showLoading();
            }

            @Override
            public void onSuccess(OucProVersionBean returnProVension) {
                if (returnProVension != null) {
                    String userVersion = returnProVension.getUserVersion();
                    // A null server version counts as different, so it falls through to the field
                    // checks below.
                    if (userVersion != null && userVersion.equals(PhoneInfomation.getAppVersion())) {
                        if (isShow) {
                            ToastTool.showToast("当前是最新版本", 2);
                        }
                    } else {
                        String url = returnProVension.getUrl();
                        String upDataLog = returnProVension.getUpDataLog();
                        String mustUpdate = returnProVension.getMustUpdate();
                        // A reply with a missing URL, log or flag returns without a dialog or any
                        // message.
                        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(upDataLog) || TextUtils.isEmpty(mustUpdate)) {
                            return;
                        }
                        boolean setMustUpdate = false;
                        // Only the exact string "Y" makes the update mandatory; any other value,
                        // including "y", makes it optional.
                        if (mustUpdate.equals("Y")) {
                            setMustUpdate = true;
                        }
                        // The file name "STUDY_APP.apk" is passed to the dialog together with the
                        // URL, log and mandatory flag.
                        VersionAlertDialog updateDialog = new VersionAlertDialog(context, url,
                                "STUDY_APP.apk", upDataLog, setMustUpdate);
                        updateDialog.updateDialog();
                    }
                }
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }
        });
    }
}
