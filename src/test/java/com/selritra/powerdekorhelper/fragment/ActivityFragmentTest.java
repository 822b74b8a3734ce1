/*
 * Checks the activity tab of MainActivity. It lists two current activities and stores the node
 * image address in the preferences. A tapped row starts ActivityDetailAct with that activity's id.
 */
package com.selritra.powerdekorhelper.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.selritra.powerdekorhelper.AppTest;
import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.activity.MainActivity;
import com.selritra.powerdekorhelper.activity.activity.ActivityDetailAct;
import com.selritra.powerdekorhelper.utils.SharePerforenceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

public class ActivityFragmentTest extends AppTest {

    /**
     * Looks up the preference helper for the Robolectric application on each call.
     */
    private static SharePerforenceUtils prefs() {
        return SharePerforenceUtils.getInstance(RuntimeEnvironment.getApplication());
    }

    /** A0: the tab lists the shop's current activities, keeps the node's share picture, and a row opens the detail. */
    @Test
    public void listsCurrentActivitiesStoresNodeImageAndOpensDetail() {
        logIn();
        MainActivity main = start(MainActivity.class);
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.activity_list);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for both the two rows and a stored node image, so neither assertion below
                // runs before its data has arrived.
                return list.getChildCount() == 2 && !prefs().getNode3Image().equals("");
            }
        });
        assertEquals("活动名称：春季焕新节",
                ((TextView) list.getChildAt(0).findViewById(R.id.activity_list_name)).getText().toString());
        assertEquals("活动名称：夏日家装节",
                ((TextView) list.getChildAt(1).findViewById(R.id.activity_list_name)).getText().toString());
        assertEquals(backend.url() + "/img/node/1064.png", prefs().getNode3Image());

        // The second row carries activity id 12.
        click(list.getChildAt(1));
        Intent detail = waitForStarted(main);
        assertEquals(ActivityDetailAct.class.getName(), detail.getComponent().getClassName());
        // A default of -1 makes a missing extra fail the check.
        assertEquals(12, detail.getIntExtra("ActivityId", -1));
    }
}
