package com.selritra.powerdekorhelper.activity.mine;

import android.app.Activity;

/*
    意见反馈
 */
public class FeedBackActivity extends Activity {
}
