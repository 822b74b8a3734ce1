/*
 * Keeps one shared WebSocket link for the app: init stores the context and URL, and connect opens
 * the socket with a handler for its events. When the link opens, a heartbeat service starts. An
 * "exit" text from the server disconnects the link and broadcasts a "DisConnection" intent. When
 * the link closes, that service is stopped. exit starts this shutdown by sending "exit" over the
 * socket.
 */
package com.selritra.powerdekorhelper.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.selritra.powerdekorhelper.service.HeartbeatService;

import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketException;
import de.tavendo.autobahn.WebSocketHandler;

/**
 * 长链接工具类
 */

public class ConnectionUtils {
    private String TAG = "pConnectionUtils";
    /**
     * Created once in the constructor and reused by connect and exit, so it is not null after
     * construction.
     */
    private WebSocketConnection mConnect = null;
    private Context mContext;
    private String wsUrl;
    private HeartbeatService heartbeatService;
    private static ConnectionUtils connectionUtils;

    /**
     * Creates the shared instance on the first call; later calls return the same object, so init
     * only needs to run once.
     */
    public static ConnectionUtils getInstance() {
        if (connectionUtils == null) {
            connectionUtils = new ConnectionUtils();
        }
        return connectionUtils;
    }


    /**
     * Must run before connect, because connect reads wsUrl and the callbacks use mContext to send
     * broadcasts and stop the service.
     */
    public void init(Context mContext, String wsUrl) {
        this.mContext = mContext;
        this.wsUrl = wsUrl;
    }

    public ConnectionUtils() {
        mConnect = new WebSocketConnection();
    }

    /**
     * A WebSocketException thrown while starting the connection is only logged; whether the link
     * opens or closes is reported later through the handler callbacks.
     */
    public void connect() {
        Log.i(TAG, "------------>ws connecting....");
        try {
            mConnect.connect(wsUrl, new WebSocketHandler() {
                @Override
                public void onOpen() {
                    Log.i(TAG, "------------>连接成功");
                    heartbeatService = new HeartbeatService();
                    heartbeatService.startService(mContext);
                }

                @Override
                public void onTextMessage(String payload) {
                    Log.i(TAG, "------------>onTextMessage------>" + payload);
                    // Only the exact text "exit" disconnects and broadcasts; any other payload is
                    // logged and ignored.
                    if ("exit".equals(payload)) {
                        mConnect.disconnect();
                        Intent mIntent = new Intent("DisConnection");
                        mContext.sendBroadcast(mIntent);
                    }
                }

                @Override
                public void onClose(int code, String reason) {
                    Log.i(TAG, "------------>断开连接");
                    Intent intent = new Intent(mContext, HeartbeatService.class);
                    mContext.stopService(intent);
                }
            });
        } catch (WebSocketException e) {
            Log.i(TAG, "WebSocketException------------>" + e.getMessage());
        }

    }

    public void send(String content) {
        Log.i(TAG, "send------------>" + content);
    }

    /**
     * 切换账号退出登陆
     */
    public void exit() {
        if (mConnect != null) {
            try {
                // Any exception from sending is printed and swallowed; the local disconnect
                // happens in onTextMessage only if an "exit" text arrives.
                mConnect.sendTextMessage("exit");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
