package com.selritra.powerdekorhelper.utils;

import android.os.Environment;

import java.io.File;

/**
 * The app's folders on external storage.
 */
public class SDCardUtils {

    private SDCardUtils() {
    }

    /**
     * The folder powerdekor/name on external storage, made when missing.
     */
    public static String getPath(String name) {
        // The name may hold separators: "apk/tmp" gives .../powerdekor/apk/tmp. The path returned
        // has no trailing separator.
        File dir = new File(Environment.getExternalStorageDirectory(), "powerdekor" + File.separator + name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
