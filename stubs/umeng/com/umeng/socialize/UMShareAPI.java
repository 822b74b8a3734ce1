// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry here serves:
// the share entry point whose onActivityResult the share screens forward to. The stand-in's
// shares report their outcome from ShareAction.share(), so there is nothing to handle here.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
