package com.selritra.powerdekorhelper.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.selritra.powerdekorhelper.utils.ConnectionUtils;
import com.selritra.powerdekorhelper.utils.L;

/**
 * Keeps the websocket alive: while it runs, hands a heartbeat to ConnectionUtils every
 * HEARTBEAT_PERIOD ms. ConnectionUtils starts it when the socket opens and stops it when it
 * closes.
 */
public class HeartbeatService extends Service {

    /**
     * 30 * 1000 = 30000 ms, so one heartbeat every 30 seconds.
     */
    private static final long HEARTBEAT_PERIOD = 30 * 1000;
    private static final String HEARTBEAT = "heartbeat";

    private Handler handler;

    private Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            ConnectionUtils.getInstance().send(HEARTBEAT);
            // Reposts itself, so heartbeats repeat until onDestroy removes the runnable.
            handler.postDelayed(this, HEARTBEAT_PERIOD);
        }
    };

    /**
     * Called on an object that is not itself a running service, so it starts the service through
     * the given context.
     */
    public void startService(Context context) {
        context.startService(new Intent(context, HeartbeatService.class));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Started once per service life, so starting it again on a reconnect does not add a
        // second heartbeat.
        handler = new Handler(Looper.getMainLooper());
        // The first heartbeat goes out one period after start, not at once.
        handler.postDelayed(heartbeatRunnable, HEARTBEAT_PERIOD);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L.i("HeartbeatService", "onDestroy----------------->");
        // Without this the runnable keeps posting on the main looper after the service is gone.
        handler.removeCallbacks(heartbeatRunnable);
    }
}
