// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry here serves:
// no share service is rebuilt; share() hands the title and link to the system share sheet
// (ACTION_SEND) and reports the outcome to the callback.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;
    private UMWeb mWeb;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public void share() {
        if (mListener != null) {
            mListener.onStart(mPlatform);
        }
        try {
            String title = mWeb == null ? null : mWeb.getTitle();
            String url = mWeb == null ? null : mWeb.toUrl();
            String text = title == null ? url : url == null ? title : title + "\n" + url;
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, title);
            send.putExtra(Intent.EXTRA_TEXT, text);
            // Unlike Umeng, mPlatform picks no target; the user chooses the app.
            mActivity.startActivity(Intent.createChooser(send, title));
        } catch (RuntimeException e) {
            if (mListener != null) {
                mListener.onError(mPlatform, e);
            }
            return;
        }
        // Reported once the chooser opens, not when sharing completes.
        if (mListener != null) {
            mListener.onResult(mPlatform);
        }
    }
}
