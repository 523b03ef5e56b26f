/*
 * Shows an update prompt for a new app version, downloads the APK into the public Downloads folder
 * with a progress dialog, and launches the system installer. checkUpdateInfo stores the URL,
 * description and version item, then opens the notice dialog. Its accept button opens the download
 * dialog, which starts downloadApk at once. Both dialogs read the stored fields, so those fields
 * must be set first. The download runs through RxHttp bound to the given LifecycleOwner, updates
 * the progress bar on the main thread, and on success records the saved path and calls installApk.
 */
package com.braralor.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxLife;
import com.braralor.R;
import com.braralor.model.LastestVersion;
import com.braralor.widget.MaterialDialog;
import com.braralor.widget.NumberProgressBar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.StringTokenizer;

import rxhttp.wrapper.param.RxHttp;

/**
 * 升级检查工具类
 */
public class UpdateManager {
    /**
     * Progress bar inside the download dialog; showDownloadDialog sets it before downloadApk runs,
     * so the progress callback can use it.
     */
    private NumberProgressBar mProgress;
    private Activity mContext;
    private MaterialDialog dialog, downloadDialog;
      private String mApkUrl = "", newupdateDescription = "";
    private LastestVersion.ItemBean lastestVersion;
    private LifecycleOwner owner;

    public UpdateManager(Activity context, LifecycleOwner owner) {
        this.mContext = context;
        this.owner = owner;
    }


    public void checkUpdateInfo(String url, String description, LastestVersion.ItemBean lastestVersion) {
        mApkUrl = url;
        this.lastestVersion = lastestVersion;
        this.newupdateDescription = description;
            showNoticeDialog();
    }


    /**
     * 显示软件更新对话框
     */
    private void showNoticeDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.check, null);
        TextView newupdate_description = view.findViewById(R.id.newupdate_description);
        newupdate_description.setText(newupdateDescription);
        dialog = new MaterialDialog(mContext, "软件版本更新", view, false);
        // Consuming every key event, including Back, leaves the two buttons as the only way to
        // close the notice dialog.
        dialog.setOnKeyListener(((DialogInterface dialog, int keyCode, KeyEvent event) -> {
            return true;
        }));

        dialog.setOnCancelButtonClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                // Declining an update whose type is 1 also calls finishAllActivity on
                // ActivityManager; a null version item or any other type only closes the dialog.
                if (!CheckUtils.isNull(lastestVersion)) {
                    if (lastestVersion.getUpdateType() == 1) {
                        ActivityManager.getAppManager().finishAllActivity();
                    }
                }
            }
        }); // 关闭升级提示框
        dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                showDownloadDialog(); // 显示下载对话框
            }
        }); // 继续
        // Button labels are set only after show returns; if show throws, the exception is dropped
        // and no labels are set.
        try {
            dialog.show();
            dialog.getButtonAccept().setText("下载");
            dialog.getButtonCancel().setText("取消");
        } catch (Exception e) {
        }
    }

    // 用户选择立即更新后， 显示下载进度条
    private void showDownloadDialog() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.progress,
                null);
        mProgress = view.findViewById(R.id.progressbar1);
        TextView newupdate_description = view.findViewById(R.id.newupdate_description);
        newupdate_description.setText(newupdateDescription);
        downloadDialog = new MaterialDialog(mContext, "软件版本更新", view, false);
        downloadDialog.setCancelable(false);
        // The accept button is the dialog's only visible button and is relabelled as cancel; it
        // applies the same type 1 rule as the notice dialog's cancel button.
        downloadDialog.setOnAcceptButtonClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                downloadDialog.dismiss();
                if (!CheckUtils.isNull(lastestVersion)) {
                    if (lastestVersion.getUpdateType() == 1) {
                        ActivityManager.getAppManager().finishAllActivity();
                    }
                }
            }
        });
        downloadDialog.show();
        downloadDialog.getButtonAccept().setText("取消");
        downloadDialog.getButtonCancel().setVisibility(View.GONE);
        downloadApk();
    }

    private String getPdfName(String url) {
        String path = url;
        StringTokenizer st = new StringTokenizer(url, "/");
        while (st.hasMoreTokens()) {
            path = st.nextToken();
        }
        return path;
    }

    /**
     * 下载apk
     */
    private void downloadApk() {
        // 定义下载后的apk文件路径
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "");
        // Creates the Downloads folder if it is absent; mkdir creates only the last directory
        // level.
        if (!file.exists()) {
            file.mkdir();
        }
        String fileSavePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + getPdfName(mApkUrl);
        File destFile = new File(fileSavePath);
        // A finished earlier download (saved under "down_file") is fetched afresh; a partial one is resumed.
        if (fileSavePath.equals(SPUtils.get("down_file", ""))) {
            destFile.delete();
        }
        // The range starts at the current length of the target file, so a partial file is resumed;
        // a deleted or missing file has length 0 and downloads from the start. The timeouts are
        // 100 s for connect and write and 120 s for read.
        RxHttp.get(mApkUrl)
                .setAssemblyEnabled(false)
                .connectTimeout(100000)
                .readTimeout(120000)
                .writeTimeout(100000)
                .setRangeHeader(destFile.length(), -1, true)
                .asDownload(fileSavePath, AndroidSchedulers.mainThread(), progress -> {
                    // Runs on the main thread because asDownload was given
                    // AndroidSchedulers.mainThread(), so the view can be touched directly.
                    int currentProgress = progress.getProgress();
                    mProgress.setProgress(currentProgress);
                })
                .to(RxLife.to(owner))
                .subscribe(path -> {
                    if (downloadDialog != null) {
                        downloadDialog.dismiss();
                    }
                    // 成功
                    SPUtils.put("down_file", path);
                    installApk(path);
                }, throwable -> {
                    ToastUtil.show(mContext, "下载失败");
                    if (downloadDialog != null) {
                        downloadDialog.dismiss();
                    }
                });
    }

    /**
     * Public so callers can call it again after the user grants install permission; a missing file
     * returns without doing anything.
     */
    public void installApk(String apkPath) {
        File apkFile = new File(apkPath);
        if (!apkFile.exists()) {
            return;
        }
        // 通过Intent安装APK文件
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android N on, a content URI from FileProvider is used; the authority string must
        // match the provider the app declares.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(mContext, "com.braralor.fileProvider", apkFile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O on, if the app may not install unknown apps, the settings screen
                // opens and this call returns without installing, so installApk must be called
                // again once permission is granted.
                boolean hasInstallPermission = mContext.getPackageManager().canRequestPackageInstalls();
                if (!hasInstallPermission) {
                    // 通过跳转授权
                    startInstallPermissionSettingActivity();
                    return;
                }
            }
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    private void startInstallPermissionSettingActivity() {
        //注意这个是8.0新API
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + mContext.getPackageName()));
        // Request code 1 comes back to the activity's onActivityResult.
        mContext.startActivityForResult(intent,1);
    }
}
