package com.selritra.powerdekorhelper;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.selritra.powerdekorhelper.service.HeartbeatService;
import com.selritra.powerdekorhelper.utils.ConnectionUtils;
import com.selritra.powerdekorhelper.utils.SharePerforenceUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import stub.backend.Backend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in for each test class and points the app at it: its requests through
 * the powerdekor.server setting, and plain GETs to the hosts it names through the JVM's proxy.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new Backend();
        // The port is passed as 0, so url() and port() are read only after start() has run.
        backend.start(0);
        // Set once per class and before any activity starts, so every request the app builds in
        // this class goes to this backend.
        System.setProperty("powerdekor.server", backend.url());
        // These JVM-wide properties are never cleared in stopBackend. The next class's
        // startBackend overwrites them with its own port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
    }

    /** The app keeps its preferences in a singleton that outlives each test's application. */
    @Before
    public void clearPreferences() {
        // commit() writes synchronously, so the store is empty before the test's first read.
        SharePerforenceUtils.getInstance(RuntimeEnvironment.getApplication()).mEditor.clear().commit();
    }

    /** FileProvider keeps the storage roots it read, and each test has its own storage folder. */
    @Before
    public void forgetStorageRoots() throws Exception {
        // getDeclaredField throws NoSuchFieldException if FileProvider has no static field of this
        // name, and then every test in the class fails here.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @AfterClass
    public static void stopBackend() {
        // Runs after the last @After, so closeAppSocket still had a running backend to ask.
        backend.stop();
    }

    /** Stores the seeded seller as LoginActivity does after a successful login. */
    protected static JsonObject logIn() {
        // Every field below must be present in the seeded record. A missing key gives a
        // NullPointerException at its get().
        JsonObject seller = backend.seller("zhangsan");
        SharePerforenceUtils sp = SharePerforenceUtils.getInstance(RuntimeEnvironment.getApplication());
        sp.setLogin(true);
        sp.setUserID(seller.get("id").getAsInt());
        sp.setUserName(seller.get("user_name").getAsString());
        sp.setName(seller.get("name").getAsString());
        sp.setPhone(seller.get("phone").getAsString());
        sp.setBelongCompany(seller.get("filiale").getAsString());
        sp.setShopId(seller.get("shop_id").getAsInt());
        sp.setNodeId(seller.get("node3").getAsString());
        return seller;
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Replaces any component the caller set, but keeps the caller's action and extras.
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, for at most 15 seconds. */
    protected static void waitFor(Callable<Boolean> condition) {
        // The deadline is wall-clock time, because background threads answer in real time and not
        // on the looper's clock.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    // fail throws AssertionError, which is an Error. The catch below does not
                    // re-wrap it.
                    fail("condition not reached");
                }
                ShadowLooper.idleMainLooper();
                // The sleep gives network threads time to post their results before the next idle.
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // Checked exceptions from the condition, and interruptions of the sleep, end the test
            // as failures.
            throw new AssertionError(e);
        }
    }

    /** Clicks a view and lets the click handler's debouncing re-arm. */
    protected static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the list's adapter holds this many rows. */
    protected static void waitForRows(final RecyclerView list, final int count) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter stays null until the first response has filled the list.
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
    }

    /** The row at the position, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        // findViewHolderForAdapterPosition is null for a row that is not laid out. The scroll and
        // idle above lay it out first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** The first view under root showing the text. */
    protected static View withText(View root, String text) {
        // Depth-first, parent before children. The whole text must match exactly, and the result
        // is null when no view shows it.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the QR code in a saved picture. */
    protected static String qrIn(File png) throws Exception {
        BufferedImage image = ImageIO.read(png);
        // With scansize equal to the width, the pixels come back row by row as packed ARGB ints,
        // the layout RGBLuminanceSource reads.
        int[] rgb = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        RGBLuminanceSource source = new RGBLuminanceSource(image.getWidth(), image.getHeight(), rgb);
        // decode throws NotFoundException when the picture holds no readable QR code.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /** Waits for a toast with this text. */
    protected static void waitForToast(final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest toast is compared. A matching toast replaced by another between
                // two polls is never seen.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Waits until the activity starts another screen of the app, and returns its intent. */
    protected static Intent waitForStarted(final Activity activity) {
        final Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity removes the intent from the queue, so skipped permission
                // requests are gone afterwards too.
                started[0] = shadowOf(activity).getNextStartedActivity();
                // The system's permission request is not one of the app's screens.
                if (started[0] != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(started[0].getAction())) {
                    started[0] = null;
                }
                return started[0] != null;
            }
        });
        return started[0];
    }

    /** Waits until the app starts (or stops) a service of the type, and returns its intent. */
    public static Intent waitForService(final boolean started, final Class<?> type) {
        final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        final Intent[] found = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll takes one intent off the queue. Intents for other service types are
                // dropped, and found[0] keeps its first match.
                Intent next = started ? app.getNextStartedService() : app.getNextStoppedService();
                if (next != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /**
     * After each test: sends the app's own "exit" (as logout does) when its socket is open, and waits until the app
     * has seen it close, so no socket callback is left over for the next test.
     */
    @After
    public void closeAppSocket() {
        // Only when the socket is open: otherwise no stop would follow, and waitForService would
        // fail after 15 seconds.
        if (backend.socketOpen("5")) {
            ConnectionUtils.getInstance().exit();
            // The app stops HeartbeatService once it has seen the socket close.
            waitForService(false, HeartbeatService.class);
        }
    }
}
