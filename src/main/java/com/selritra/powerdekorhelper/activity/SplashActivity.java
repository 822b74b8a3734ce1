/*
 * Splash screen that waits 1.5 seconds, or less if tapped, and then routes by the stored login
 * flag. A logged-in user with a stored user id gets a websocket connection opened for that id,
 * unless a dialog is already showing, and is sent to MainActivity with the launch extras passed
 * on. Anyone else is sent to LoginActivity. DialogService is started here.
 */
package com.selritra.powerdekorhelper.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.activity.login.LoginActivity;
import com.selritra.powerdekorhelper.base.BaseActivity;
import com.selritra.powerdekorhelper.service.DialogService;
import com.selritra.powerdekorhelper.utils.ConnectionUtils;
import com.selritra.powerdekorhelper.utils.DialogUtils;
import com.selritra.powerdekorhelper.utils.SharePerforenceUtils;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.start_app_pbar)
    ProgressBar mProgressBar;
    String launchIntent, articleId;
    /**
     * Created along with the activity on the main thread, so handleMessage runs on the UI thread.
     * Any message triggers the routing; the what value 1 is only used to cancel the pending
     * message.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            boolean isLogin = SharePerforenceUtils.getInstance(SplashActivity.this).getLogin();
            if (isLogin) {
                Integer userId = SharePerforenceUtils.getInstance(SplashActivity.this).getUserID();
                // A stored user id of -1 skips the socket but still opens MainActivity.
                if (userId != -1) {
                    DialogUtils dialogUtils = DialogUtils.getInstance();
                    if (!dialogUtils.ispDialogShow()) {
                        ConnectionUtils connectionUtils = ConnectionUtils.getInstance();
                        // The socket path ends with the user id; for user 42 it ends in
                        // "/websocket/42".
                        connectionUtils.init(SplashActivity.this, "wss://203.0.113.10:9080/example/app/websocket/" + userId);
                        connectionUtils.connect();
                    }
                }
                startActivity(new Intent(SplashActivity.this, MainActivity.class)
                        .putExtra("LaunchIntent", launchIntent)
                        .putExtra("ArticleId", articleId));
            } else {
                toActivity(SplashActivity.this, LoginActivity.class);
            }
            mProgressBar.setVisibility(View.GONE);
            // finish removes the splash from the back stack, so Back from the next screen does not
            // return here.
            finish();
        }
    };


    @Override
    public void initView() {
        inflateLayout(R.layout.activity_splash_layout);
    }

    @Override
    public void initData() {
        launchIntent = getIntent().getStringExtra("LaunchIntent");
        articleId = getIntent().getStringExtra("ArticleId");
        mProgressBar.setVisibility(View.VISIBLE);
        // Sends message 1 after 1500 ms; onclick can replace it with an immediate one.
        handler.sendEmptyMessageDelayed(1, 1500);
        Intent intent = new Intent(this, DialogService.class);
        startService(intent);
    }

    /**
     * Tapping skips the delay: the pending message is dropped and sent at once, so the tap goes on
     * through the same path, with the launch extras and the socket.
     */
    @OnClick(R.id.start_splash_imv)
    void onclick(View view) {
        handler.removeMessages(1);
        handler.sendEmptyMessage(1);
    }


}
