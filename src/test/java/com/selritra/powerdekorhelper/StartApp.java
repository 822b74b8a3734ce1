/*
 * Boots the app inside Robolectric the way a launcher would, then reports what it shows. A backend
 * is started on the port given by the backend.port property, and the same server and proxy
 * properties that AppTest sets send the app's traffic to it. The launcher intent opens the first
 * activity. After 1.5 seconds of main-looper time, the activity that one started is built and
 * idled. Its visible texts are then printed, and its decor view is drawn into a PNG. The backend
 * is stopped in a finally block, so it goes down even when a step throws.
 */
package com.selritra.powerdekorhelper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import stub.backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a device would, against the backend stand-in: starts it from its launcher intent,
 * lets the splash finish, then prints the screen it reaches and writes target/screen.png.
 * Not part of the test suite; run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void run() throws Exception {
        Backend backend = new Backend();
        // Integer.getInteger gives 0 when the property is absent or is not a number, which is the
        // same value AppTest passes.
        backend.start(Integer.getInteger("backend.port", 0));
        System.out.println("Backend: " + backend.url());
        System.setProperty("powerdekor.server", backend.url());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity splash = launch(launch);
            // Advancing the looper clock by 1.5 s lets the first screen's delayed hand-off run. If
            // it has not started another activity, the next line gets null and launch throws.
            ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
            Activity screen = launch(shadowOf(splash).getNextStartedActivity());
            // The 100 passes of idling with 20 ms sleeps take about two seconds of real time, so
            // replies from the backend can be posted and run on the main looper.
            for (int i = 0; i < 100; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            System.out.println("Screen: " + screen.getClass().getName());
            printTexts(screen.getWindow().getDecorView());
            View root = screen.getWindow().getDecorView();
            // The decor view must have been laid out, because createBitmap throws on a width or
            // height of 0.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The relative path resolves against the working directory, so a target folder must
            // already exist there.
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: target/screen.png");
        } finally {
            backend.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The class is taken from the intent's component name, so the intent must name an explicit
        // component.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTexts(View view) {
        // Returning here skips the whole subtree of an invisible or gone view, not just the view
        // itself.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty field prints its hint in parentheses instead. A field with no hint becomes
            // "(null)", which the next check drops.
            String text = textView.getText().length() > 0 ? textView.getText().toString() : "(" + textView.getHint() + ")";
            if (!"(null)".equals(text)) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
