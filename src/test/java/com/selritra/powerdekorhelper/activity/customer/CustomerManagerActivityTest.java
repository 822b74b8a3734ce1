package com.selritra.powerdekorhelper.activity.customer;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;

import com.selritra.powerdekorhelper.AppTest;
import com.selritra.powerdekorhelper.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * The customer list: paging, tabs, the property spinner, search and pull-to-refresh.
 */
public class CustomerManagerActivityTest extends AppTest {

    @Test
    public void listShowsTheFirstPageAndTheEndOfTheListLoadsTheNext() {
        logIn();
        CustomerManagerActivity screen = start(CustomerManagerActivity.class);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.customer_manager_list);
        // The list shows 10 rows per page. There are 12 customers in all, so the second page adds
        // 2.
        waitForRows(list, 10);
        assertEquals("冯磊", rowText(list, 0, R.id.customer_list_item_name));
        assertEquals("13900000112", rowText(list, 0, R.id.customer_list_item_phone));

        // Scrolling far past the end reaches the last row, which loads the next page.
        list.scrollBy(0, 100000);
        waitForRows(list, 12);
        assertEquals("李雷", rowText(list, 11, R.id.customer_list_item_name));
        // Order totals show one decimal place.
        assertEquals("3980.0", rowText(list, 11, R.id.customer_list_item_order));
    }

    @Test
    public void tabsFilterSpinnerAndSearchStartFromTheFirstPageAndNarrowTheList() {
        logIn();
        CustomerManagerActivity screen = start(CustomerManagerActivity.class);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.customer_manager_list);
        TabLayout tabs = (TabLayout) screen.findViewById(R.id.customer_manager_tab_nav);
        Spinner property = (Spinner) screen.findViewById(R.id.customer_check_spiner);
        // Both pages are loaded first, so each filter below is seen to restart at the first page
        // rather than add to the 12 rows.
        waitForRows(list, 10);
        list.scrollBy(0, 100000);
        waitForRows(list, 12);

        // "订单客户": the customers with orders
        tabs.getTabAt(2).select();
        waitForRows(list, 6);
        assertEquals("吴敏", rowText(list, 0, R.id.customer_list_item_name));
        // "邀请注册" (property 2) among them
        property.setSelection(2);
        waitForRows(list, 2);
        assertEquals("刘洋", rowText(list, 1, R.id.customer_list_item_name));
        // Spaces around the name still find the one row.
        type(screen, R.id.customer_search_edit, " 刘洋 ");
        click(screen.findViewById(R.id.customer_search_btn));
        waitForRows(list, 1);
        assertEquals("12800.0", rowText(list, 0, R.id.customer_list_item_order));

        // all customers to the very end, where the third page comes back empty
        type(screen, R.id.customer_search_edit, "");
        // With the search empty and property 0, the 订单客户 tab shows its 6 rows again.
        property.setSelection(0);
        waitForRows(list, 6);
        tabs.getTabAt(0).select();
        waitForRows(list, 10);
        list.scrollBy(0, 100000);
        waitForRows(list, 12);
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        // The row count stays at 12, so the end of the list is seen from its loading dialog
        // closing.
        waitForLoadingDialogGone();

        // "新客户": no activity and no order
        tabs.getTabAt(1).select();
        // Customer 赵强, who has no activity, is the last of the 5 new customers.
        waitForRows(list, 5);
        assertEquals("赵强", rowText(list, 4, R.id.customer_list_item_name));

        // back to all customers, whose end loads the next page again, then the keyboard's search key and a pull
        tabs.getTabAt(0).select();
        waitForRows(list, 10);
        list.scrollBy(0, 100000);
        waitForRows(list, 12);
        type(screen, R.id.customer_search_edit, "李雷");
        ((EditText) screen.findViewById(R.id.customer_search_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The keyboard's search key searches like the button.
        waitForRows(list, 1);
        type(screen, R.id.customer_search_edit, "");
        // what the layout calls when the list is pulled down (its release animation does not run here)
        screen.onRefresh();
        // With the search empty, a refresh brings back the first page of 10.
        waitForRows(list, 10);
    }

    // ---------------------------------------------------------------- helpers shared by the customer and order tests

    /** Waits for a dialog holding the view id to show, and returns it. */
    public static Dialog waitForDialog(final int viewId) {
        // Only the latest dialog is checked, so an older dialog holding the id is not found.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(viewId) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Waits until the latest dialog, the list's loading dialog, is no longer showing. */
    public static void waitForLoadingDialogGone() {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Call this only after a dialog has been shown: with none, getLatestDialog returns
                // null.
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
    }
}
