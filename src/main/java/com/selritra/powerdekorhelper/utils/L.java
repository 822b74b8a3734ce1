/*
 * Thin wrappers over android.util.Log for info and error lines, each taking a tag and a message.
 */
package com.selritra.powerdekorhelper.utils;

import android.util.Log;

/**
 * Logging.
 */
public class L {

    private L() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
