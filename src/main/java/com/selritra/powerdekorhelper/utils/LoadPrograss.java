package com.selritra.powerdekorhelper.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.selritra.powerdekorhelper.R;

/**
 * The "loading" dialog: a spinning circle on a transparent dialog. Touches outside do not close
 * it; the back key does.
 */
public class LoadPrograss {

    private Dialog dialog;

    public LoadPrograss(Context context) {
        // A Dialog needs an activity context to show its window.
        dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        // Show and hide check the state first, so repeated calls do nothing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void hide() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
