/*
 * Both getters read the default display's metrics through the window service, filling a fresh
 * DisplayMetrics on each call.
 */
package com.selritra.powerdekorhelper.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen size in pixels.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return getMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getMetrics(context).heightPixels;
    }

    private static DisplayMetrics getMetrics(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Display.getMetrics can leave out system decorations such as a navigation bar, so the
        // height may be less than the physical screen.
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics;
    }
}
