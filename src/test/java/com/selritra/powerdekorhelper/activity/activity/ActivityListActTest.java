/*
 * Drives the activity list screen against the stub server after logging in: it checks the current
 * and past lists, searches by code, and checks the intent that a past row's detail button sends.
 * ActivityManagerActTest reuses waitForRows to wait for the current list before it taps a row.
 */
package com.selritra.powerdekorhelper.activity.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.selritra.powerdekorhelper.AppTest;
import com.selritra.powerdekorhelper.R;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

public class ActivityListActTest extends AppTest {

    /**
     * The wait ends only when the list has exactly the given number of laid-out child views and
     * the first row's name text equals the fixed label prefix plus the name. Counting children
     * rather than adapter items checks what is actually on screen.
     */
    static void waitForRows(final RecyclerView list, final int rows, final String firstName) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() == rows
                        && rowText(list, 0, R.id.activity_list_name).equals("活动名称：" + firstName);
            }
        });
    }

    /**
     * A1: current and past activities of the shop; the search by code reloads the current ones,
     * and a code with no hits empties them.
     */
    @Test
    public void listsCurrentAndPastActivitiesAndSearchesByCode() {
        logIn();
        ActivityListAct screen = start(ActivityListAct.class);
        final RecyclerView current = (RecyclerView) screen.findViewById(R.id.activity_list_current_list);
        RecyclerView past = (RecyclerView) screen.findViewById(R.id.activity_list_past_list);
        waitForRows(current, 2, "春季焕新节");
        waitForRows(past, 2, "年终感恩季");
        assertEquals("活动时间：2025-03-01 09:00:00-2025-12-31 21:00:00",
                rowText(current, 0, R.id.activity_list_time));
        assertEquals("活动名称：国庆狂欢购", rowText(past, 1, R.id.activity_list_name));

        type(screen, R.id.activity_list_search_edit, "hd2025062");
        click(screen.findViewById(R.id.activity_list_search_btn));
        waitForRows(current, 1, "夏日家装节");
        // a code with no hits empties the list
        type(screen, R.id.activity_list_search_edit, "HD1999");
        click(screen.findViewById(R.id.activity_list_search_btn));
        // The empty result is checked by the child count alone, because there is no first row to
        // read a name from.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return current.getChildCount() == 0;
            }
        });

        // Clearing the field and sending the keyboard's search action, instead of tapping the
        // button, checks that an empty code sent from the editor restores both current rows.
        type(screen, R.id.activity_list_search_edit, "");
        ((EditText) screen.findViewById(R.id.activity_list_search_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForRows(current, 2, "春季焕新节");

        // A past row's detail button opens the statistics of that activity (A2).
        click(past.getChildAt(0).findViewById(R.id.activity_list_detail_btn));
        // Tapping the detail button only starts the statistics screen. The test reads the started
        // intent and checks the target class and the ActivityId, ActivityCode and ActivityName
        // extras of the first past row.
        Intent stats = waitForStarted(screen);
        assertEquals(ActivityManagerAct.class.getName(), stats.getComponent().getClassName());
        assertEquals(13, stats.getIntExtra("ActivityId", -1));
        assertEquals("HD2024121", stats.getStringExtra("ActivityCode"));
        assertEquals("年终感恩季", stats.getStringExtra("ActivityName"));
    }
}
