/*
 * Checks the server for a newer app version and, if the user agrees, downloads and installs it.
 * The caller constructs it and calls checkVersion, which reads the local version code and asks
 * VersionUpdataPersenter for the latest version. The presenter answers through setVersionUpdata or
 * OnError. A newer version stores the download details in fields, and one second later the handler
 * shows an update dialog whose confirm button starts DownloadService. When the download finishes,
 * ApkDownloadCallback installs the APK only if it exists and has the same signing certificates as
 * the installed app.
 */
package com.selritra.powerdekorhelper.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selritra.powerdekorhelper.model.AppVersion;
import com.selritra.powerdekorhelper.persenter.VersionUpdataPersenter;
import com.selritra.powerdekorhelper.service.DownloadService;
import com.selritra.powerdekorhelper.view.VersionUpdataView;

import java.io.File;
import java.util.Arrays;

public class VersionUpdataUtil implements VersionUpdataView {

    /**
     * Filled by checkVersion; setVersionUpdata unboxes it, so it must not run before checkVersion.
     */
    Integer localVersionCode;
    private Activity mContext;
    private LoadPrograss loadPrograss;
    private VersionUpdataPersenter persenter;
    /**
     * Any other value checks silently, with no progress dialog and no up-to-date toast.
     */
    private int flag;//2 手动点击按钮检查，显示加载框和提示

    /**
     * These four fields are written by setVersionUpdata before the delayed message is posted and
     * read by the handler when it builds the dialog.
     */
    private String downloadUrl;
    private String apkName;
    private String content;
    private String savePath;

    /**
     * The no-argument Handler binds to the looper of the thread that creates this object, so
     * construction must happen on a looper thread, normally the main thread. Message contents are
     * ignored, and any message opens the dialog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs even when flag is not 2 and the progress dialog was never shown.
            loadPrograss.hide();
            DialogUtils dialogUtils = DialogUtils.getInstance();
            // The confirm listener copies the current download fields at this moment.
            dialogUtils.showCustomDialog(mContext, "版本更新", content, "立即更新", "暂不更新", new MyDialogSureListener(downloadUrl, savePath, apkName), new MyDialogCancleListener());
        }
    };

    public VersionUpdataUtil(Activity context, int flag) {
        mContext = context;
        this.flag = flag;
        loadPrograss = new LoadPrograss(context);
        if (flag == 2) {
            loadPrograss.show();
        }
    }

    public void checkVersion() {
        localVersionCode = AppUtils.getVersionCode(mContext);
        persenter = new VersionUpdataPersenter();
        persenter.getAppVersion(this, Constants.SellerAppId);//25 为管家app的编号
    }


    @Override
    public void setVersionUpdata(AppVersion appVersion) {
        // Example: server version 12 against local 11 schedules the dialog; an equal or lower
        // version falls to the else branch.
        if (appVersion.getVersoinName() > localVersionCode) {
            downloadUrl = appVersion.getAppMarketUrl();
            apkName = "powerdekor.apk";
            savePath = Constants.APK_SAVE_PATH;
            content = appVersion.getUpdateLog();
            // Delays the dialog by one second; the handler never checks the what value 1.
            handler.sendEmptyMessageDelayed(1, 1000);
        } else {
            if (flag == 2) {
                loadPrograss.hide();
                T.showShort(mContext, "当前已是最新版本");
            }
        }

    }


    @Override
    public void OnError(String errorInfo) {
        L.e("VersionUpdata", "errorInfo: " + errorInfo);
        // The error is only logged; the user sees nothing but the progress dialog closing.
        loadPrograss.hide();
    }

    class MyDialogSureListener implements SweetAlertDialog.OnSweetClickListener {
        String downloadUrl;
        String savePath;
        String apkName;

        public MyDialogSureListener(String downloadUrl, String savePath, String apkName) {
            this.downloadUrl = downloadUrl;
            this.savePath = savePath;
            this.apkName = apkName;
        }

        @Override
        public void onClick(SweetAlertDialog sweetAlertDialog) {
            //启动service下载安装包
            DownloadService.startService(mContext, downloadUrl, savePath, apkName, new ApkDownloadCallback());
            sweetAlertDialog.dismiss();
            T.showShort(mContext, "正在下载安装包");
        }


    }

    public class ApkDownloadCallback implements DownloadService.IFileDownloadCallback {
        //下载完成后的回调，安装apk
        public void fileDownloadFinish(String filePath) {
            installApk(filePath);
        }
    }

    private void installApk(String apkPath) {
        File file = new File(apkPath);
        // A missing file or a signer mismatch ends the install silently, with no message to the
        // user.
        if (file.exists() && hasSameSigner(apkPath)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // From API 23 up, openFile builds its own intent; on API 23 it still uses a file URI,
            // and only from API 24 does it switch to a content URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                openFile(file, mContext);
            } else {
                Uri apkUri = Uri.fromFile(file);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Compares the downloaded archive's signatures with the installed app's. Arrays.equals needs
     * the same count and order, and each Signature is compared by its bytes. An unparsable
     * archive, one without signatures, or a failed lookup of this app returns false.
     */
    private boolean hasSameSigner(String apkPath) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void openFile(File file, Context context) {
        Intent intent = new Intent();
        //设置FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //设置intent 的动作
        intent.setAction(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus .provider, so the APK must lie under a path
            // that provider exposes, or getUriForFile throws IllegalArgumentException.
            Uri uriForFile = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The MIME type comes from the content resolver for that URI rather than being fixed
            // as in the other branch.
            intent.setDataAndType(uriForFile, context.getContentResolver().getType(uriForFile));
        } else {
            //设置intent的Data Type
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        // A failed launch is only printed, so installation can fail without the user seeing why.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class MyDialogCancleListener implements SweetAlertDialog.OnSweetClickListener {
        @Override
        public void onClick(SweetAlertDialog sweetAlertDialog) {
            // Declining only closes the dialog; nothing is stored, so a later checkVersion offers
            // the update again.
            sweetAlertDialog.dismiss();
        }
    }
}
