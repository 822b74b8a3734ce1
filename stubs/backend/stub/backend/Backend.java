// Stand-in for the app's server (backend), which cannot be reached here: one process serving the
// HTTP endpoints RetrofitSerives names and the WebSocket (.../websocket/{userId}) on one loopback
// port, its state in memory, seeded from stubs/backend/data.json. It routes on the path's ending,
// whatever host and base path a request carries, also when it arrives as an HTTP proxy request
// (a request line with an absolute URL). Pictures it hands out are made by it and served from its
// own address. SMS codes are not sent anywhere: they are kept, printed, and read by smsCode(phone).
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoWSD;

public class Backend {

    /** The seed file, relative to the project root (surefire's working folder). */
    public static final String DEFAULT_DATA = "stubs/backend/data.json";

    private static final String JSON = "application/json; charset=utf-8";

    /** Answers one endpoint from the request. */
    interface Endpoint {
        JsonElement handle(Request request);
    }

    /** What a handler gets: the JSON body (empty when there is none) and, for "{id}" paths, the id. */
    static final class Request {
        final JsonObject body;
        final String id;

        Request(JsonObject body, String id) {
            this.body = body;
            this.id = id;
        }
    }

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Random random = new SecureRandom();
    /** The whole state; every handler runs under this object's lock. */
    JsonObject data;

    /** Endpoint path as RetrofitSerives names it (e.g. "seller/isaccountexists") to its handler. */
    private final Map<String, Endpoint> routes = new LinkedHashMap<>();
    /** Path segment before the id of the "{id}" calls (e.g. "selectUserManagerIntegral"). */
    private final Map<String, Endpoint> idRoutes = new LinkedHashMap<>();

    /** Last SMS code sent to each phone. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** Captcha key to its digits, until checked once. */
    final Map<String, String> captchas = new HashMap<>();
    /** Text of each QR picture made, by its token. */
    final Map<String, String> qrTexts = new HashMap<>();
    private final Map<String, byte[]> pictureCache = new HashMap<>();
    /** Bytes served at the version's appMarketUrl. */
    byte[] apkBytes;

    /** The open socket of each user id. */
    private final Map<String, UserSocket> sockets = new HashMap<>();

    private Server server;

    public Backend() {
        this(DEFAULT_DATA);
    }

    /** @param dataPath the seed file, absolute or relative to the working folder */
    public Backend(String dataPath) {
        try {
            String text = new String(Files.readAllBytes(new File(dataPath).toPath()), StandardCharsets.UTF_8);
            data = new JsonParser().parse(text).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read backend data " + dataPath, e);
        }
        apkBytes = ("powerdekor stand-in package v" + Json.str(Json.obj(data, "version"), "versoinName"))
                .getBytes(StandardCharsets.UTF_8);
        new SessionApi(this).register();
        new ActivityApi(this).register();
        new CustomerApi(this).register();
        new ContentApi(this).register();
    }

    void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    void routeId(String segment, Endpoint endpoint) {
        idRoutes.put(segment, endpoint);
    }

    // ---------------------------------------------------------------- life cycle

    /** Starts serving on 127.0.0.1; port 0 takes a free port. */
    public void start(int port) throws IOException {
        server = new Server(port);
        // No read timeout, so an idle WebSocket stays open.
        server.start(0, true);
    }

    public int port() {
        return server.getListeningPort();
    }

    /** The address of the running server, e.g. "http://127.0.0.1:8090". */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
        synchronized (sockets) {
            sockets.clear();
        }
    }

    /** Starts the stand-in on the port given (default 8090) and blocks. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        Backend backend = args.length > 1 ? new Backend(args[1]) : new Backend();
        backend.start(port);
        System.out.println("backend stand-in listening on " + backend.url());
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- read access for tests

    /** The last SMS code "sent" to the phone, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The digits of a captcha key that imgverificationcode issued and nobody checked yet. */
    public synchronized String captchaCode(String vkey) {
        return captchas.get(vkey);
    }

    /** A copy of the whole state. */
    public synchronized JsonObject state() {
        return data.deepCopy();
    }

    /** Whether the seller's user name and password are accepted now. */
    public synchronized boolean login(String userName, String password) {
        JsonObject seller = Json.findBy(Json.arr(data, "sellers"), "user_name", userName);
        return seller != null && password != null && password.equals(Json.str(seller, "user_pwd"));
    }

    /** A copy of the seller with the user name, or null. */
    public synchronized JsonObject seller(String userName) {
        JsonObject seller = Json.findBy(Json.arr(data, "sellers"), "user_name", userName);
        return seller == null ? null : seller.deepCopy();
    }

    /** A copy of the seller with the id, or null. */
    public synchronized JsonObject sellerById(int id) {
        JsonObject seller = Json.findBy(Json.arr(data, "sellers"), "id", id);
        return seller == null ? null : seller.deepCopy();
    }

    /** A copy of the customer with the phone number, or null. */
    public synchronized JsonObject customerByPhone(String phone) {
        JsonObject customer = Json.findBy(Json.arr(data, "customers"), "phone", phone);
        return customer == null ? null : customer.deepCopy();
    }

    /** A copy of the order with the number, or null. */
    public synchronized JsonObject order(String orderCode) {
        JsonObject order = Json.findBy(Json.arr(data, "orders"), "orderCode", orderCode);
        return order == null ? null : order.deepCopy();
    }

    /** The state of the order with the id (1 logistics ... 4 closed), or null. */
    public synchronized Integer orderState(int orderId) {
        JsonObject order = Json.findBy(Json.arr(data, "orders"), "orderId", orderId);
        return order == null ? null : Json.optInt(order, "orderState");
    }

    /** The points the seller has in total. */
    public synchronized int points(int sellerId) {
        int total = 0;
        for (JsonObject p : Json.list(Json.arr(data, "points"))) {
            if (Json.eq(p, "seller_id", sellerId)) {
                total += Json.intOf(p, "point", 0);
            }
        }
        return total;
    }

    /** A copy of the sign-up of the customer for the activity, or null. */
    public synchronized JsonObject signup(int activityId, int customerId) {
        JsonObject s = ActivityApi.signupOf(data, activityId, customerId);
        return s == null ? null : s.deepCopy();
    }

    /** A copy of the coupon with the id, or null. */
    public synchronized JsonObject coupon(int id) {
        JsonObject c = Json.findBy(Json.arr(data, "coupons"), "id", id);
        return c == null ? null : c.deepCopy();
    }

    /** Makes the version the server offers for the app: its number and its change log. */
    public synchronized void setAppVersion(int versoinName, String updateLog) {
        JsonObject version = Json.obj(data, "version");
        Json.put(version, "versoinName", versoinName);
        Json.put(version, "updateLog", updateLog);
        data.add("version", version);
    }

    /** The bytes served at the version's download address. */
    public synchronized void setApk(byte[] bytes) {
        apkBytes = bytes;
    }

    /** Whether a WebSocket of the user is open. */
    public boolean socketOpen(String userId) {
        synchronized (sockets) {
            UserSocket s = sockets.get(userId);
            return s != null && s.isOpen();
        }
    }

    // ---------------------------------------------------------------- addresses of pictures

    /** An address of this server for a path such as "/img/product/1.png" (absolute ones pass). */
    String abs(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return url() + (path.startsWith("/") ? path : "/" + path);
    }

    /** Makes a QR picture of the text and answers its address. */
    String makeQr(String text) {
        String token = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        qrTexts.put(token, text);
        return url() + "/qr/" + token + ".png";
    }

    // ---------------------------------------------------------------- serving

    private NanoHTTPD.Response serveRequest(NanoHTTPD.IHTTPSession session) {
        String path = pathOf(session.getUri());
        byte[] bodyBytes;
        try {
            bodyBytes = readBody(session);
        } catch (IOException e) {
            return text(NanoHTTPD.Response.Status.BAD_REQUEST, "text/plain", "bad body");
        }
        String raw = new String(bodyBytes, StandardCharsets.UTF_8);

        Map<String, String> query = queryOf(session);
        NanoHTTPD.Response file = serveFile(path, query);
        if (file != null) {
            return file;
        }

        String[] segments = path.replaceAll("^/+|/+$", "").split("/");
        Endpoint endpoint = null;
        String id = null;
        if (segments.length >= 2 && segments[segments.length - 1].matches("-?\\d+")) {
            endpoint = idRoutes.get(segments[segments.length - 2]);
            id = segments[segments.length - 1];
        }
        if (endpoint == null) {
            String trimmed = "/" + path.replaceAll("^/+|/+$", "");
            for (Map.Entry<String, Endpoint> e : routes.entrySet()) {
                if (trimmed.endsWith("/" + e.getKey())) {
                    endpoint = e.getValue();
                    break;
                }
            }
        }
        if (endpoint == null) {
            return text(NanoHTTPD.Response.Status.NOT_FOUND, JSON,
                    gson.toJson(Json.fail("404", "no such endpoint: " + path)));
        }
        JsonElement answer;
        synchronized (this) {
            answer = endpoint.handle(new Request(Json.parseObject(raw), id));
        }
        return text(NanoHTTPD.Response.Status.OK, JSON, gson.toJson(answer));
    }

    /** Pictures, the download and the web pages; null when the path is none of them. */
    private synchronized NanoHTTPD.Response serveFile(String path, Map<String, String> query) {
        if (path.startsWith("/img/")) {
            byte[] png = pictureCache.get(path);
            if (png == null) {
                boolean small = path.startsWith("/img/avatar/") || path.startsWith("/img/node/");
                png = small ? Images.picture(path, 120, 120) : Images.picture(path, 400, 300);
                pictureCache.put(path, png);
            }
            return bytes("image/png", png);
        }
        if (path.startsWith("/file/upload/InterfaceImg/")) {
            byte[] png = pictureCache.get(path);
            if (png == null) {
                png = Images.picture(path, Images.BG_WIDTH, Images.BG_HEIGHT);
                pictureCache.put(path, png);
            }
            return bytes("image/png", png);
        }
        if (path.startsWith("/qr/")) {
            String token = path.substring(4).replace(".png", "");
            String text = qrTexts.get(token);
            if (text == null) {
                return text(NanoHTTPD.Response.Status.NOT_FOUND, "text/plain", "no such QR code");
            }
            return bytes("image/png", Images.qr(text));
        }
        if (path.startsWith("/apk/")) {
            return bytes("application/vnd.android.package-archive", apkBytes);
        }
        if (path.startsWith("/page/") || path.endsWith(".html") || path.endsWith("/pxclient")) {
            StringBuilder sb = new StringBuilder();
            sb.append("<html><head><meta charset=\"utf-8\"><title>青禾</title></head><body><h3>")
                    .append(path).append("</h3><ul>");
            for (Map.Entry<String, String> e : query.entrySet()) {
                sb.append("<li>").append(e.getKey()).append(" = ").append(e.getValue()).append("</li>");
            }
            sb.append("</ul></body></html>");
            return text(NanoHTTPD.Response.Status.OK, "text/html; charset=utf-8", sb.toString());
        }
        return null;
    }

    /** The path of a request URI, also of an absolute one sent to a proxy. */
    static String pathOf(String uri) {
        String path = uri == null ? "/" : uri;
        if (path.matches("(?i)^[a-z][a-z0-9+.-]*://.*")) {
            int slash = path.indexOf('/', path.indexOf("://") + 3);
            path = slash < 0 ? "/" : path.substring(slash);
        }
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        return path.isEmpty() ? "/" : path;
    }

    /** The first value of each query parameter. */
    private static Map<String, String> queryOf(NanoHTTPD.IHTTPSession session) {
        Map<String, String> query = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : session.getParameters().entrySet()) {
            query.put(e.getKey(), e.getValue().isEmpty() ? "" : e.getValue().get(0));
        }
        return query;
    }

    private static byte[] readBody(NanoHTTPD.IHTTPSession session) throws IOException {
        String length = session.getHeaders().get("content-length");
        if (length == null) {
            return new byte[0];
        }
        int n = Integer.parseInt(length.trim());
        byte[] buf = new byte[n];
        InputStream in = session.getInputStream();
        int off = 0;
        while (off < n) {
            int r = in.read(buf, off, n - off);
            if (r < 0) {
                break;
            }
            off += r;
        }
        return buf;
    }

    private static NanoHTTPD.Response text(NanoHTTPD.Response.IStatus status, String mime, String text) {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        return NanoHTTPD.newFixedLengthResponse(status, mime, new ByteArrayInputStream(b), b.length);
    }

    private static NanoHTTPD.Response bytes(String mime, byte[] b) {
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, mime, new ByteArrayInputStream(b), b.length);
    }

    // ---------------------------------------------------------------- WebSocket

    /** The user id of a ".../websocket/{userId}" path, or null. */
    private static String socketUser(String path) {
        String[] segments = path.replaceAll("^/+|/+$", "").split("/");
        if (segments.length >= 2 && "websocket".equals(segments[segments.length - 2])) {
            return segments[segments.length - 1];
        }
        return null;
    }

    private void opened(UserSocket socket) {
        UserSocket older;
        synchronized (sockets) {
            older = sockets.put(socket.userId, socket);
        }
        System.out.println("[backend] websocket open for user " + socket.userId);
        if (older != null && older != socket && older.isOpen()) {
            try {
                older.send("exit");
                System.out.println("[backend] sent \"exit\" to the older websocket of user " + socket.userId);
            } catch (IOException e) {
                System.out.println("[backend] could not send \"exit\": " + e.getMessage());
            }
        }
    }

    private void closed(UserSocket socket) {
        synchronized (sockets) {
            if (sockets.get(socket.userId) == socket) {
                sockets.remove(socket.userId);
            }
        }
        System.out.println("[backend] websocket closed for user " + socket.userId);
    }

    private final class UserSocket extends NanoWSD.WebSocket {
        final String userId;

        UserSocket(NanoHTTPD.IHTTPSession handshake, String userId) {
            super(handshake);
            this.userId = userId;
        }

        @Override
        protected void onOpen() {
            opened(this);
        }

        @Override
        protected void onClose(NanoWSD.WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
            closed(this);
        }

        @Override
        protected void onMessage(NanoWSD.WebSocketFrame message) {
            String text = message.getTextPayload();
            if ("exit".equals(text)) {
                try {
                    close(NanoWSD.WebSocketFrame.CloseCode.NormalClosure, "exit", false);
                } catch (IOException e) {
                    closed(this);
                }
            }
        }

        @Override
        protected void onPong(NanoWSD.WebSocketFrame pong) {
        }

        @Override
        protected void onException(IOException exception) {
            closed(this);
        }
    }

    private final class Server extends NanoWSD {

        Server(int port) {
            super("127.0.0.1", port);
        }

        @Override
        public Response serve(IHTTPSession session) {
            if (isWebsocketRequested(session) && socketUser(pathOf(session.getUri())) == null) {
                return text(Response.Status.NOT_FOUND, "text/plain", "no such socket");
            }
            return super.serve(session);
        }

        @Override
        protected WebSocket openWebSocket(IHTTPSession handshake) {
            return new UserSocket(handshake, socketUser(pathOf(handshake.getUri())));
        }

        @Override
        protected Response serveHttp(IHTTPSession session) {
            try {
                return serveRequest(session);
            } catch (RuntimeException e) {
                e.printStackTrace();
                return text(Response.Status.INTERNAL_ERROR, JSON,
                        gson.toJson(Json.fail("500", String.valueOf(e))));
            }
        }

        @Override
        protected boolean useGzipWhenAccepted(Response r) {
            return false;
        }
    }
}
