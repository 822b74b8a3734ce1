/*
 * Opens the help screen and waits for the question types to load into the expandable list. It then
 * checks both group titles and a question in the first group, and that tapping the question opens
 * the detail page with its id. The detail page loads a web URL built from that id, and the
 * feedback button opens the feedback screen.
 */
package com.selritra.powerdekorhelper.activity.mine;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.selritra.powerdekorhelper.AppTest;
import com.selritra.powerdekorhelper.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** M4: help questions by type, a question's web page, the feedback screen. */
public class HelpAndFeedBackActivityTest extends AppTest {

    @Test
    public void questionsByTypeOpenTheirWebPageAndFeedbackOpens() {
        HelpAndFeedBackActivity help = start(HelpAndFeedBackActivity.class);
        final ExpandableListView list = (ExpandableListView) help.findViewById(R.id.help_and_feedback_list);
        // The list gets its adapter once the help data has loaded, so the wait ends there.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getExpandableListAdapter() != null;
            }
        });
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        // Idling lays the rows out so getChildAt returns the group views.
        ShadowLooper.idleMainLooper();
        assertEquals("账号问题", text(list.getChildAt(0), R.id.help_and_feedback_list_item_layout_tv));
        assertEquals("活动问题", text(list.getChildAt(1), R.id.help_and_feedback_list_item_layout_tv));

        list.expandGroup(0);
        ShadowLooper.idleMainLooper();
        // With nothing scrolled, child index and flat position match, so row 2 and position 2 name
        // the same question after group 0 is expanded.
        View question = list.getChildAt(2);
        assertEquals("如何更换绑定手机？", text(question, R.id.help_and_feedback_list_item_layout_tv2));
        list.performItemClick(question, 2, list.getItemIdAtPosition(2));
        Intent open = waitForStarted(help);
        // The question id travels as a string extra.
        assertEquals("2", open.getStringExtra("HelpDetialesId"));
        HelpAndFeedBackDetialesActivity page = start(HelpAndFeedBackDetialesActivity.class, open);
        // The loaded URL carries the id from the intent as q_id in its query.
        assertEquals("http://www.decor-help.example/mp/app/index.html#/personal_help_box/personal_help_details"
                        + "?result={'q_id': 2,'native_boolean':true}",
                shadowOf((WebView) page.findViewById(R.id.help_and_feedback_detiales_web)).getLastLoadedUrl());

        click(help.findViewById(R.id.help_and_feedback_btn));
        Intent feedback = waitForStarted(help);
        assertEquals(FeedBackActivity.class.getName(), feedback.getComponent().getClassName());
        start(FeedBackActivity.class, feedback);
    }

    /**
     * Reads the text of a view inside a list row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
