/*
 * Handles the update dialog's confirm button. It closes that dialog, shows a download progress
 * dialog kept in UpdateChecker.progressDialog, and runs itself on a new thread. The thread copies
 * the package at url into etax.apk under AppPaths.ROOT_PATH, then posts back to the main thread.
 * There the progress dialog is closed and either the package installer is opened on the file or a
 * failure toast is shown.
 */
package com.rennolio.itaxer.util;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadOnClickListener implements DialogInterface.OnClickListener, Runnable {

    final UpdateChecker checker;

    final String url;

    /**
     * Bound to the main looper, so the posted result touches dialogs and starts the installer on
     * the UI thread even though run executes on a worker thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    DownloadOnClickListener(UpdateChecker checker, String url) {
        this.checker = checker;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // 点击立即更新：下载新版本安装包
        dialogInterface.dismiss();
        // Kept in a static field so the callback posted from the worker thread can find and
        // dismiss it.
        UpdateChecker.progressDialog = DialogUtils.showDownloadDialog(checker.context);
        new Thread(this).start();
    }

    /**
     * 下载安装包到SD卡，完成后打开安装界面；下载失败时提示
     */
    @Override
    public void run() {
        File apkFile = new File(AppPaths.ROOT_PATH, "etax.apk");
        // Stays false if any step throws, such as a connection or write error, which leads to the
        // toast instead of the installer.
        boolean success = false;
        try {
            FileUtil.createDir(AppPaths.ROOT_PATH);
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(apkFile);
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.close();
            in.close();
            connection.disconnect();
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Copied into final locals so the anonymous Runnable can capture them.
        final boolean downloaded = success;
        final File apk = apkFile;
        handler.post(new Runnable() {
            @Override
            public void run() {
                DialogUtils.dismissDialog(UpdateChecker.progressDialog);
                if (downloaded) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(apk),
                            "application/vnd.android.package-archive");
                    // NEW_TASK lets the installer start from checker.context even when that
                    // context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    checker.context.startActivity(intent);
                } else {
                    DialogUtils.showToast(checker.context, "下载失败，请稍后再试", 0);
                }
            }
        });
    }
}
