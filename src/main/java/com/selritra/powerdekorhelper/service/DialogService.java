/*
 * Runs in the background to show a dialog when a "DisConnection" broadcast arrives, letting the
 * user either log in again or reconnect the websocket. onStartCommand registers the receiver once,
 * and each broadcast calls disConnect, which shows the dialog unless ispDialogShow says one is
 * already up. The exit button and a failure to show the dialog both lead to reLogin, which clears
 * the login flag and starts LoginActivity. The relogin button reconnects through ConnectionUtils.
 * onDestroy unregisters the receiver.
 */
package com.selritra.powerdekorhelper.service;

import android.app.AlertDialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.activity.login.LoginActivity;
import com.selritra.powerdekorhelper.utils.ConnectionUtils;
import com.selritra.powerdekorhelper.utils.DialogUtils;
import com.selritra.powerdekorhelper.utils.L;
import com.selritra.powerdekorhelper.utils.SharePerforenceUtils;

public class DialogService extends Service {

    /**
     * Created lazily on the first start command; the null check keeps repeated starts from
     * registering a second receiver.
     */
    private DisConnectBroadCastReceiver broadCastReceiver;

    private DialogUtils dialogUtils;
    /**
     * Set when a disconnect is first handled and cleared by reLogin or the reconnect button; while
     * set, further disconnect broadcasts are ignored.
     */
    private boolean ispDialogShow;
    /**
     * Context of the latest broadcast. reLogin and both buttons use it, so they rely on a
     * broadcast having arrived first.
     */
    private Context mContext;

    AlertDialog alert;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so binding returns null.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (broadCastReceiver == null) {
            broadCastReceiver = new DisConnectBroadCastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("DisConnection");
            registerReceiver(broadCastReceiver, intentFilter);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    class DisConnectBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            mContext = context;
            disConnect(mContext);
        }
    }

    private void disConnect(Context context) {
        L.i("DisConnect", "exit");
        dialogUtils = DialogUtils.getInstance();
        if (!ispDialogShow) {
            L.i("DisConnect", "disConnect------------>");
            ispDialogShow = true;
            if (mContext != null) {
                L.i("DisConnect", "DialogShow------------>");
                LayoutInflater inflater = LayoutInflater.from(mContext);
                View view = inflater.inflate(R.layout.disconect_dialog_layout, null);
                view.findViewById(R.id.disconnect_dialog_exit_tv).setOnClickListener(new MyDialogCancleListener());
                view.findViewById(R.id.disconnect_dialog_relogin_tv).setOnClickListener(new MyDialogSureListener());
                // The dialog is built on the application context rather than an activity, so its
                // window type is changed below before showing.
                AlertDialog.Builder builder = new AlertDialog.Builder(getApplicationContext());
                try {
                    alert = builder.create();
                    alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alert.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
                    alert.setCancelable(false);
                    alert.show();
                    // Setting the custom layout after show keeps it from being replaced when the
                    // AlertDialog installs its own content during show.
                    alert.setContentView(view);
                } catch (Exception error) {
                    // If the dialog cannot be shown, the user gets a short toast and is sent
                    // straight to login instead.
                    Toast.makeText(this,"您的账号在其他设备登录，请重新登录",Toast.LENGTH_SHORT).show();
                    reLogin();
                }
            }
        }
    }

    private class MyDialogCancleListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            reLogin();
        }
    }

    private void reLogin() {
        // Clears the stored login flag before opening login. FLAG_ACTIVITY_NEW_TASK is needed
        // because the activity is started from a service, not an activity.
        SharePerforenceUtils.getInstance(mContext).setLogin(false);
        ispDialogShow = false;
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("enterFlag", 1);
        startActivity(intent);
        alert.dismiss();
    }

    private class MyDialogSureListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Reconnects the websocket with the stored user id appended to the path. It then
            // clears the flag so a later disconnect can show the dialog again.
            Integer UserId = SharePerforenceUtils.getInstance(mContext).getUserID();
            ConnectionUtils connectionUtils = ConnectionUtils.getInstance();
            connectionUtils.init(mContext, "wss://203.0.113.20:9080/api/app/websocket/" + UserId);//启动webSocket
            connectionUtils.connect();
            ispDialogShow = false;
            alert.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L.i("DialogService", "onDestroy----------------->");
        // Only unregisters if onStartCommand ran and registered the receiver.
        if (broadCastReceiver != null) {
            unregisterReceiver(broadCastReceiver);
        }
    }

    @Override
    public boolean stopService(Intent name) {
        L.i("DialogService", "stopService----------------->");
        return super.stopService(name);
    }
}
