/*
 * Checks where the splash screen sends the user. With no stored user, it goes to login once 1.5
 * seconds of looper time have passed. With a stored user, a tap goes straight to the main screen,
 * passes the launch extras on and opens the socket the backend reports under "5". A second launch
 * while that socket is open must leave it in place.
 */
package com.selritra.powerdekorhelper.activity;

import android.content.Intent;

import com.selritra.powerdekorhelper.AppTest;
import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTest {

    @Test
    public void nobodyStoredGoesToLoginAfterTheDelay() {
        SplashActivity splash = start(SplashActivity.class);
        // Nothing starts before the delay has run.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Advancing the looper clock by 1.5 s runs the delayed hand-off.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * The tap goes on at once, through the same path as the delay: extras passed on, socket opened. A later
     * launch while that socket is open (main screen left with Back) keeps it: no second socket, no 下线通知.
     */
    @Test
    public void tapWithAStoredUserGoesToMainAtOnceOnlyOnceWithLaunchExtrasAndOpensTheSocketALaterLaunchKeepsIt()
            throws InterruptedException {
        logIn();
        SplashActivity splash = start(SplashActivity.class,
                new Intent().putExtra("LaunchIntent", "article").putExtra("ArticleId", "3"));
        // The clock is not advanced here, so any start that follows comes from the tap itself.
        click(splash.findViewById(R.id.start_splash_imv));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("article", main.getStringExtra("LaunchIntent"));
        assertEquals("3", main.getStringExtra("ArticleId"));
        assertTrue(splash.isFinishing());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.socketOpen("5");
            }
        });

        // Letting the delay run out after the tap must not start the main screen a second time.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Builds the main screen from the forwarded intent and takes it all the way through
        // destroy.
        Robolectric.buildActivity(MainActivity.class, main).setup().pause().stop().destroy();
        splash = start(SplashActivity.class);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Time for a second socket to open and for the server to tell the first one to go.
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            ShadowLooper.idleMainLooper();
        }
        // No broadcast with the DisConnection action may have been sent, and the first socket must
        // still be open.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            assertNotEquals("DisConnection", sent.getAction());
        }
        assertTrue(backend.socketOpen("5"));
    }
}
