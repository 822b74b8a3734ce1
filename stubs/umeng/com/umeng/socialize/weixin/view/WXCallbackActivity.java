// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry here serves:
// the activity WeChat calls back into after a share. The stand-in never shares through WeChat,
// so a launch has nothing to handle and the activity closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
