/*
 * Robolectric tests of MainActivity's work plan tab against the backend that AppTest provides.
 * Each test first calls openWorkPlan, which logs in, starts MainActivity, taps the tab, and waits
 * until both of the tab's task lists have adapters. The tests then drive the tab the way a user
 * would. One pulls to refresh after a share. Others report customers through the dialog, including
 * input the app refuses. The last taps each button. Results are checked in three places: the views
 * themselves (through the recursive shows helper), the toasts and started intents that Robolectric
 * records, and the records the backend stores.
 */
package com.selritra.powerdekorhelper.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selritra.powerdekorhelper.AppTest;
import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.activity.MainActivity;
import com.selritra.powerdekorhelper.activity.activity.ActivityListAct;
import com.selritra.powerdekorhelper.activity.customer.CustomerManagerActivity;
import com.selritra.powerdekorhelper.activity.mine.MinePointActivity;
import com.selritra.powerdekorhelper.activity.news.NewsInforActivity;
import com.selritra.powerdekorhelper.activity.order.OrderManagerActivity;
import com.selritra.powerdekorhelper.activity.train.TrainingSystemActivity;
import com.selritra.powerdekorhelper.model.ResultMessage;
import com.selritra.powerdekorhelper.utils.SharePerenter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Extends AppTest, whose backend field and logIn, start, click, text and waitFor helpers every
 * test here uses.
 */
public class WorkPlantFragmentTest extends AppTest {

    @Test
    public void countersAndTaskListsLoadAndPullToRefreshReloadsThem() {
        final MainActivity main = openWorkPlan();
        final WorkPlantFragment plan = workPlan(main);
        // The lists fill asynchronously, so the test waits for each activity's name before it
        // checks any number.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(plan.activityList, "年终感恩季") && shows(plan.currentActivityList, "春季焕新节");
            }
        });
        // Task targets of the seller: the past activity's and the current one's.
        assertTrue(shows(plan.activityList, "5"));
        // shows needs a whole TextView to read exactly "10", so a view reading "100" or "10%"
        // would not satisfy this check.
        assertTrue(shows(plan.currentActivityList, "10"));
        assertTrue(shows(plan.currentActivityList, "20"));
        // The counter's current value is taken as the base instead of an assumed seed value;
        // parseInt throws if the counter shows anything other than a plain integer.
        final int shares = Integer.parseInt(text(main, R.id.share_num_tv));

        // A share made now (as the activity tab does), then the list is pulled down.
        final boolean[] shared = new boolean[1];
        // Only onSuccess sets the flag. If onError runs instead, the wait below never sees true.
        new SharePerenter().getSharePoint(5, 1, "分享", 1, "春季焕新节", 11, new SharePerenter.ISharedCallBack() {
            @Override
            public void onSuccess(ResultMessage message) {
                shared[0] = true;
            }

            @Override
            public void onError(String msg) {
            }
        });
        // The share must be recorded before the refresh starts, or the refresh could reload the
        // old count.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shared[0];
            }
        });
        // The refresh is started by hand: the spinner is switched on, then onRefresh is called, as
        // a pull would do.
        plan.refreshLayout.setRefreshing(true);
        plan.onRefresh();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The comparison is of strings. For example, a count of 3 before the share must
                // read exactly "4" afterwards.
                return text(main, R.id.share_num_tv).equals(String.valueOf(shares + 1));
            }
        });
        // The reload must also switch the spinner off, not only update the counter.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !plan.refreshLayout.isRefreshing();
            }
        });
    }

    @Test
    public void reportedCustomerIsStoredAndListed() {
        MainActivity main = openWorkPlan();
        Dialog dialog = openReport(main);
        report(dialog, "赵敏", "13712345678");
        // A successful report must give the success toast and close the dialog.
        waitForToast("客户已报备");
        assertFalse(dialog.isShowing());
        // The stored record is read straight from the backend, so this check does not depend on
        // any screen.
        JsonObject stored = backend.customerByPhone("13712345678");
        assertEquals("赵敏", stored.get("name").getAsString());
        // 5 is the seller id that the other tests also use for the logged-in user.
        assertEquals(5, stored.get("seller_id").getAsInt());

        click(main.findViewById(R.id.customer_manager_tv));
        // Robolectric only records the intent from the click. The test starts the activity itself
        // from that intent so the list actually loads.
        Intent list = shadowOf(main).getNextStartedActivity();
        final CustomerManagerActivity customers = start(CustomerManagerActivity.class, list);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(customers.getWindow().getDecorView(), "赵敏");
            }
        });
    }

    @Test
    public void reportNeedsNameAndAValidPhoneAndARefusalClosesTheDialogQuietly() {
        MainActivity main = openWorkPlan();
        final Dialog dialog = openReport(main);
        // Each row holds a name, a phone and the toast expected. The first row has an empty name;
        // the second has a phone starting with 12, a prefix StringUtilsTest shows the phone rule
        // refuses.
        String[][] refused = {{"", "13712340000", "请输入客户信息"}, {"周芷若", "12712340000", "请输入正确手机号码"}};
        for (String[] r : refused) {
            // Resetting the toasts makes the latest toast belong to this attempt only.
            ShadowToast.reset();
            report(dialog, r[0], r[1]);
            assertEquals(r[2], ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
        }
        assertNull(backend.customerByPhone("13712340000"));

        // A phone already reported: the server refuses, the dialog closes without "客户已报备".
        int before = backend.state().getAsJsonArray("customers").size();
        ShadowToast.reset();
        // Unlike the refusals above, this phone passes the app's checks, so the request goes to
        // the server.
        report(dialog, "周芷若", "13900000101");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !dialog.isShowing();
            }
        });
        // The server's refusal must show no toast at all: neither the success text nor an error.
        assertNull(ShadowToast.getTextOfLatestToast());
        // Comparing the customer count before and after proves the duplicate phone was not stored
        // a second time.
        assertEquals(before, backend.state().getAsJsonArray("customers").size());
    }

    @Test
    public void buttonsOpenTheirScreens() {
        MainActivity main = openWorkPlan();
        // Each row pairs a view id with the activity it must start. Two different buttons lead to
        // CustomerManagerActivity.
        Object[][] buttons = {{R.id.new_order_continer, OrderManagerActivity.class},
                {R.id.customer_manager_tv, CustomerManagerActivity.class},
                {R.id.invite_customers_continer, CustomerManagerActivity.class},
                {R.id.knowledge_manneger_tv, NewsInforActivity.class},
                {R.id.activity_manager_tv, ActivityListAct.class},
                {R.id.integral_maneger_tv, MinePointActivity.class},
                {R.id.trainin_system_btn, TrainingSystemActivity.class}};
        for (Object[] b : buttons) {
            // getNextStartedActivity takes the intent off the queue, so each loop step sees only
            // its own click's intent. If a click starts nothing, it gives null and getComponent
            // fails.
            click(main.findViewById((Integer) b[0]));
            assertEquals(((Class<?>) b[1]).getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Logs in before MainActivity starts, so the tab opens as the logged-in seller.
     */
    private static MainActivity openWorkPlan() {
        logIn();
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.tab_work_plant_rb));
        // Each task list's answer closes the report dialog, so both are in before any tap.
        final WorkPlantFragment plan = workPlan(main);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the adapters are awaited here; the first test also waits for the rows to
                // appear.
                return plan.activityList.getAdapter() != null && plan.currentActivityList.getAdapter() != null;
            }
        });
        return main;
    }

    /**
     * Returns the first WorkPlantFragment in the fragment manager. It fails the test if the tab
     * was never created.
     */
    private static WorkPlantFragment workPlan(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WorkPlantFragment) {
                return (WorkPlantFragment) f;
            }
        }
        throw new AssertionError("no work plan tab");
    }

    /**
     * Takes the most recent dialog to be the report dialog and asserts that it is showing.
     */
    private static Dialog openReport(MainActivity main) {
        click(main.findViewById(R.id.report_phone_btn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Fills both fields and taps confirm without waiting; each caller decides what to wait for.
     */
    private static void report(Dialog dialog, String name, String phone) {
        ((TextView) dialog.findViewById(R.id.report_dialog_name_edit)).setText(name);
        ((TextView) dialog.findViewById(R.id.report_dialog_phone_edit)).setText(phone);
        click(dialog.findViewById(R.id.commit_dialog_sure_tv));
    }

    /** Whether a TextView under the view shows exactly this text. */
    private static boolean shows(View view, String text) {
        // Buttons and EditTexts are TextViews too, so their text counts. Matching is exact: "5"
        // does not match "15".
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The search is depth-first and stops at the first match. A view that is neither a
                // TextView nor a ViewGroup gives false.
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
