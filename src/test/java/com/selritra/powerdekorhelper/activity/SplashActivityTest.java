package com.selritra.powerdekorhelper.activity;

import android.content.Intent;

import com.selritra.powerdekorhelper.AppTest;
import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTest {

    @Test
    public void nobodyStoredGoesToLoginAfterTheDelay() {
        SplashActivity splash = start(SplashActivity.class);
        assertNull(shadowOf(splash).getNextStartedActivity());

        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** The tap goes on at once, through the same path as the delay: extras passed on, socket opened. */
    @Test
    public void tapWithAStoredUserGoesToMainAtOnceOnlyOnceWithLaunchExtrasAndOpensTheSocket() {
        logIn();
        SplashActivity splash = start(SplashActivity.class,
                new Intent().putExtra("LaunchIntent", "article").putExtra("ArticleId", "3"));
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

        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
