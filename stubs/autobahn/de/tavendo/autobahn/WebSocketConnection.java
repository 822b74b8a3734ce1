// Stand-in for the Autobahn Android WebSocket library (de.tavendo.autobahn), which no registry here
// serves: hands the connection to OkHttp's WebSocket client and posts its callbacks to the main
// thread. When the system property "powerdekor.server" is set (e.g. http://127.0.0.1:8090), the
// connection goes to that host and port instead of the URL's, keeping the path.
package de.tavendo.autobahn;

import android.os.Handler;
import android.os.Looper;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WebSocketConnection {
    /** Close code reported when the connection fails or is lost (RFC 6455 "abnormal closure"). */
    private static final int CLOSE_ABNORMAL = 1006;
    private static final int CLOSE_NORMAL = 1000;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OkHttpClient mClient;
    private WebSocket mWebSocket;

    /** Refused while a socket is open (until its close is reported), as the library does. */
    public void connect(String wsUri, final WebSocketHandler handler) throws WebSocketException {
        if (mWebSocket != null) {
            throw new WebSocketException("already connected");
        }
        HttpUrl url = toHttpUrl(wsUri);
        if (url == null) {
            throw new WebSocketException("invalid WebSocket URI: " + wsUri);
        }
        String server = System.getProperty("powerdekor.server");
        if (server != null && !server.isEmpty()) {
            HttpUrl target = toHttpUrl(server);
            if (target == null) {
                throw new WebSocketException("invalid powerdekor.server: " + server);
            }
            url = url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
        }
        if (mClient == null) {
            mClient = new OkHttpClient();
        }
        Request request = new Request.Builder().url(url).build();
        mWebSocket = mClient.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onOpen();
                    }
                });
            }

            @Override
            public void onMessage(WebSocket webSocket, final String text) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onTextMessage(text);
                    }
                });
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // The peer started the close: answer it so onClosed follows.
                webSocket.close(code, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, final int code, final String reason) {
                closed(webSocket, handler, code, reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                closed(webSocket, handler, CLOSE_ABNORMAL, String.valueOf(t.getMessage()));
            }
        });
    }

    private void closed(final WebSocket webSocket, final WebSocketHandler handler, final int code,
                        final String reason) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mWebSocket == webSocket) {
                    mWebSocket = null;
                }
                // This passes RFC 6455 codes to onClose (1000, 1006 or the peer's), unlike
                // Autobahn, which reports its own codes such as CLOSE_NORMAL and
                // CLOSE_CONNECTION_LOST.
                handler.onClose(code, reason);
            }
        });
    }

    /** Starts a normal close; the handler's onClose follows when it is done. */
    public void disconnect() {
        if (mWebSocket != null) {
            mWebSocket.close(CLOSE_NORMAL, null);
        }
    }

    public void sendTextMessage(String payload) {
        if (mWebSocket != null) {
            mWebSocket.send(payload);
        }
    }

    /** Parses ws/wss (or http/https) URIs; ws maps to http and wss to https, as OkHttp expects. */
    private static HttpUrl toHttpUrl(String uri) {
        if (uri == null) {
            return null;
        }
        if (uri.regionMatches(true, 0, "ws:", 0, 3)) {
            uri = "http:" + uri.substring(3);
        } else if (uri.regionMatches(true, 0, "wss:", 0, 4)) {
            uri = "https:" + uri.substring(4);
        }
        return HttpUrl.parse(uri);
    }
}
