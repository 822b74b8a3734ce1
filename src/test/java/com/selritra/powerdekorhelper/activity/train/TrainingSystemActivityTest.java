/*
 * Checks the training web page. With fine location granted and a last known network location, the
 * loaded URL carries user id 5 and both coordinates. One location listener is registered, and it
 * is gone once the activity is destroyed. With neither permission nor location, a toast shows and
 * no page loads.
 */
package com.selritra.powerdekorhelper.activity.train;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.webkit.WebView;

import com.selritra.powerdekorhelper.AppTest;
import com.selritra.powerdekorhelper.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M1: the training web page with the user id and the last known location, and its location updates. */
public class TrainingSystemActivityTest extends AppTest {

    @Test
    public void trainingPageCarriesTheUserAndTheLastKnownLocationAndItsUpdatesEndWithTheScreen() {
        logIn();
        // The permission and the last known location are set before the activity is built, so both
        // are in place when the page URL is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(31.25);
        here.setLongitude(121.5);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

        // Keeping the controller lets the test drive pause, stop and destroy itself.
        ActivityController<TrainingSystemActivity> training = Robolectric.buildActivity(TrainingSystemActivity.class).setup();
        WebView web = (WebView) training.get().findViewById(R.id.training_system_web);
        // gpsX carries the latitude, 31.25, and gpsY the longitude, 121.5.
        assertEquals("https://training.example/pxclient?userid=5&gpsX=31.25&gpsY=121.5",
                shadowOf(web).getLastLoadedUrl());
        assertEquals(1, shadowOf(locations).getRequestLocationUpdateListeners().size());
        training.pause().stop().destroy();
        // Destroying the screen must leave no location listener behind.
        assertTrue(shadowOf(locations).getRequestLocationUpdateListeners().isEmpty());
    }

    @Test
    public void withoutALocationNoPageLoads() {
        logIn();
        // This test grants no permission and sets no location, so the failure path runs.
        TrainingSystemActivity training = start(TrainingSystemActivity.class);
        assertEquals("抱歉,位置信息获取失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((WebView) training.findViewById(R.id.training_system_web)).getLastLoadedUrl());
    }
}
