/*
 * Checks the activity statistics screen in two ways. One test reaches it from the list screen,
 * starting it with the exact intent that the list's detail button started, then reads the code,
 * the name and six counts. The other test starts it with an empty intent and expects the no-data
 * toast.
 */
package com.selritra.powerdekorhelper.activity.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.selritra.powerdekorhelper.AppTest;
import com.selritra.powerdekorhelper.R;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

public class ActivityManagerActTest extends AppTest {

    /** A2: a current row's detail button shows that activity's counts from the server's records. */
    @Test
    public void showsTheActivitysCounts() {
        logIn();
        ActivityListAct list = start(ActivityListAct.class);
        RecyclerView current = (RecyclerView) list.findViewById(R.id.activity_list_current_list);
        ActivityListActTest.waitForRows(current, 2, "春季焕新节");
        click(current.getChildAt(0).findViewById(R.id.activity_list_detail_btn));

        // Code and name are asserted right after start with no wait, so they come from the intent
        // extras and not from a server load.
        final ActivityManagerAct screen = start(ActivityManagerAct.class, waitForStarted(list));
        assertEquals("HD2025031", text(screen, R.id.activity_manager_code));
        assertEquals("春季焕新节", text(screen, R.id.activity_manager_name));
        // The counts fill in later than the code and name. The wait holds until the invite count
        // has text, and only then are the counts compared.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !text(screen, R.id.activity_info_invilite_num).isEmpty();
            }
        });
        assertEquals("2", text(screen, R.id.activity_info_share_num));
        assertEquals("3", text(screen, R.id.activity_info_invilite_num));
        assertEquals("2", text(screen, R.id.activity_info_sign_num));
        assertEquals("2", text(screen, R.id.activity_info_sale_num));
        // The deposit reads "400.0", the text form of a floating-point amount, while the other
        // counts are plain integers.
        assertEquals("400.0", text(screen, R.id.activity_info_deposit_num));
        assertEquals("2", text(screen, R.id.activity_info_order_num));
    }

    /** Without an activity the server has no counts, and the screen says so. */
    @Test
    public void unknownActivityShowsNoData() {
        logIn();
        start(ActivityManagerAct.class, new Intent());
        waitForToast("暂无活动数据");
    }
}
