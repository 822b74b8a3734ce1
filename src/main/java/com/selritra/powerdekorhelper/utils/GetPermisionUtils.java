package com.selritra.powerdekorhelper.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: asks for the missing ones with request code 0, checks the answer and, when
 * some were refused, offers the app's settings page.
 */
public class GetPermisionUtils {

    /**
     * Request code of {@link #checkPermissions(String[])}.
     */
    public static final int PERMISSON_REQUESTCODE = 0;

    private Activity mActivity;

    public GetPermisionUtils(Activity activity) {
        mActivity = activity;
    }

    /**
     * Asks for those of the permissions not granted yet; the answer comes to the activity's
     * onRequestPermissionsResult with request code 0. Asks nothing when all are granted.
     */
    public void checkPermissions(String... permissions) {
        List<String> needRequest = new ArrayList<>();
        for (String permission : permissions) {
            // Only missing permissions are collected, so granted ones are not asked for again.
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                needRequest.add(permission);
            }
        }
        // When all are granted nothing is asked, so onRequestPermissionsResult is not called.
        if (needRequest.size() > 0) {
            // Every call shares request code 0, so the activity cannot tell two requests apart by
            // their code.
            ActivityCompat.requestPermissions(mActivity, needRequest.toArray(new String[needRequest.size()]),
                    PERMISSON_REQUESTCODE);
        }
    }

    /**
     * true when every result is granted.
     */
    public boolean verifyPermissions(int[] grantResults) {
        // An empty array returns true, since no entry in it is refused.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Tells the user permissions are missing; "设置" opens the app's settings page.
     */
    public void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("提示");
        builder.setMessage("当前应用缺少必要权限，部分功能无法使用。\n请点击\"设置\"-\"权限\"打开所需权限。");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        });
        // Not cancelable, so the back key does not close it; only the two buttons do.
        builder.setCancelable(false);
        builder.show();
    }

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" scheme tells the settings screen which app to open.
        intent.setData(Uri.parse("package:" + mActivity.getPackageName()));
        mActivity.startActivity(intent);
    }
}
