package com.selritra.powerdekorhelper.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.selritra.powerdekorhelper.utils.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the update package to savePath + apkName on a background thread, then reports the
 * file path to the callback on the main thread and stops.
 */
public class DownloadService extends Service {

    /**
     * Told the saved file's path once the download has finished.
     */
    public interface IFileDownloadCallback {
        void fileDownloadFinish(String filePath);
    }

    /**
     * A callback cannot travel in an intent, so the latest one is kept here for the service.
     */
    private static IFileDownloadCallback downloadCallback;

    /**
     * A main-thread handler, so the callback and stopSelf run on the UI thread whichever thread
     * downloads.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public static void startService(Activity activity, String url, String savePath, String apkName, IFileDownloadCallback callback) {
        downloadCallback = callback;
        Intent intent = new Intent(activity, DownloadService.class);
        intent.putExtra("Url", url);
        intent.putExtra("SavePath", savePath);
        intent.putExtra("ApkName", apkName);
        activity.startService(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String url = intent.getStringExtra("Url");
        final String savePath = intent.getStringExtra("SavePath");
        final String apkName = intent.getStringExtra("ApkName");
        // Read once per start, so a later startService call does not change where this download
        // reports.
        final IFileDownloadCallback callback = downloadCallback;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Network and file work stay off the main thread, since Android refuses network
                // calls there.
                final String filePath = download(url, savePath, apkName);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed download gives no callback, so nothing is installed.
                        if (filePath != null && callback != null) {
                            callback.fileDownloadFinish(filePath);
                        }
                        // Runs on failure too. stopSelf(startId) stops the service only if no
                        // later start came in, so a newer download keeps it alive.
                        stopSelf(startId);
                    }
                });
            }
        }).start();
        // Not restarted if the system kills the process, so that download is simply lost.
        return START_NOT_STICKY;
    }

    /**
     * Returns the saved file's path, or null when the download failed.
     */
    private String download(String url, String savePath, String apkName) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Any response code but 200 counts as a failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                L.e("DownloadService", "download failed: " + connection.getResponseCode());
                return null;
            }
            // savePath ends with a separator, as Constants.APK_SAVE_PATH does.
            String filePath = savePath + apkName;
            // Makes missing parent folders. Its false return when the folder already exists is
            // ignored.
            new File(savePath).mkdirs();
            InputStream in = connection.getInputStream();
            // Overwrites a file of the same name left by an earlier download.
            OutputStream out = new FileOutputStream(filePath);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                // Closed in finally, so a read or write error does not leave the file open. The
                // IOException still reaches the catch.
                out.close();
                in.close();
            }
            return filePath;
        } catch (IOException e) {
            L.e("DownloadService", "download failed: " + e.getMessage());
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
