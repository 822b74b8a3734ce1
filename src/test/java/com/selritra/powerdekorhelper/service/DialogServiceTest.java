/*
 * Tests the one-device-per-account rule over the app's websocket. The splash screen starts
 * DialogService, which opens the socket for user "5". The test then opens a second socket for the
 * same user, which makes the app close its socket, stop HeartbeatService, broadcast
 * "DisConnection" and show the disconnect dialog. One test taps relogin and expects a reconnect
 * that sends "exit" to the other device. The other taps exit and expects LoginActivity with the
 * stored login cleared.
 */
package com.selritra.powerdekorhelper.service;

import android.app.Dialog;
import android.content.Intent;

import com.selritra.powerdekorhelper.AppTest;
import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.activity.SplashActivity;
import com.selritra.powerdekorhelper.activity.login.LoginActivity;
import com.selritra.powerdekorhelper.utils.SharePerforenceUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S6: one device per account, over the app's websocket. */
public class DialogServiceTest extends AppTest {

    private WebSocket otherDevice;

    @After
    public void closeSockets() {
        if (otherDevice != null) {
            // 1000 is the normal websocket close code.
            otherDevice.close(1000, null);
        }
    }

    @Test
    public void secondDeviceBringsTheDialogAndReloginReconnects() {
        // OkHttp adds received messages on its own thread while waitFor reads the list, hence a
        // thread-safe list.
        final List<String> toOther = new CopyOnWriteArrayList<>();
        Dialog dialog = connectThenLogInElsewhere(toOther);

        click(dialog.findViewById(R.id.disconnect_dialog_relogin_tv));
        waitForService(true, HeartbeatService.class);
        assertTrue(backend.socketOpen("5"));
        // The reconnect is now the newer device: the server tells the other one to go.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return toOther.contains("exit");
            }
        });
        // After relogin the dialog is gone and the stored login flag is still set.
        assertFalse(dialog.isShowing());
        assertTrue(SharePerforenceUtils.getInstance(RuntimeEnvironment.getApplication()).getLogin());
    }

    @Test
    public void exitOnTheDialogLeavesForLoginLoggedOut() {
        // This test never reads the other device's messages, so the list is thrown away.
        Dialog dialog = connectThenLogInElsewhere(new CopyOnWriteArrayList<String>());

        click(dialog.findViewById(R.id.disconnect_dialog_exit_tv));
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The extra's default is 0, so a missing enterFlag fails this check.
        assertEquals(1, login.getIntExtra("enterFlag", 0));
        // The intent is read from the application's shadow. It needs FLAG_ACTIVITY_NEW_TASK, which
        // Android requires for starting an activity from a context that is not an activity.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(SharePerforenceUtils.getInstance(RuntimeEnvironment.getApplication()).getLogin());
        assertFalse(dialog.isShowing());

        // Only the other device is left connected.
        otherDevice.close(1000, null);
        // Setting the field to null stops @After from closing the socket a second time.
        otherDevice = null;
        // Once the other socket is closed, the backend must show no socket for user 5, proving
        // that the app's own socket is closed too.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !backend.socketOpen("5");
            }
        });
    }

    /**
     * Launches with a stored user (the splash starts DialogService and the socket), then opens a
     * second socket for the same user as another device would, and returns the dialog shown.
     */
    private Dialog connectThenLogInElsewhere(List<String> toOther) {
        logIn();
        // Clearing earlier dialogs means getLatestDialog can only return one shown during this
        // test.
        ShadowDialog.reset();
        start(SplashActivity.class);
        Intent dialogService = waitForService(true, DialogService.class);
        // Robolectric records service starts but does not run them, so the test builds
        // DialogService from the recorded intent and delivers its start command.
        Robolectric.buildService(DialogService.class, dialogService).create().startCommand(0, 1);
        // Advances the main looper by 1.5 s so that posted and delayed tasks on the main thread
        // run, such as the socket callbacks posted to it.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        waitForService(true, HeartbeatService.class);
        assertTrue(backend.socketOpen("5"));

        otherDevice = openSocket("5", toOther);
        // The app answers the server's "exit": socket closed, heartbeat stopped, broadcast sent.
        waitForService(false, HeartbeatService.class);
        boolean broadcast = false;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            // Every recorded broadcast is scanned, and |= keeps the result true once any of them
            // matches.
            broadcast |= "DisConnection".equals(sent.getAction());
        }
        assertTrue(broadcast);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // The null check covers the time before any dialog is shown. The relogin view
                // check tells the disconnect dialog apart from other dialogs.
                return d != null && d.isShowing() && d.findViewById(R.id.disconnect_dialog_relogin_tv) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /** A socket of another device, collecting the texts the server sends it. */
    private static WebSocket openSocket(String userId, final List<String> received) {
        Request request = new Request.Builder()
                .url(backend.url().replace("http:", "ws:") + "/dekor/app/websocket/" + userId).build();
        // Only onMessage is overridden; the socket's other events are ignored.
        return new OkHttpClient().newWebSocket(request, new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                received.add(text);
            }
        });
    }
}
