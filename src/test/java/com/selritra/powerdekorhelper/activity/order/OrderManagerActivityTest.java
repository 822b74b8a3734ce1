package com.selritra.powerdekorhelper.activity.order;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.selritra.powerdekorhelper.AppTest;
import com.selritra.powerdekorhelper.R;

import org.junit.Test;

import static com.selritra.powerdekorhelper.activity.customer.CustomerManagerActivityTest.waitForLoadingDialogGone;
import static org.junit.Assert.assertEquals;

public class OrderManagerActivityTest extends AppTest {

    /**
     * The first page has five rows. A failed next page is retried on the next scroll, the second
     * page adds one row, and the third page is empty.
     */
    @Test
    public void listShowsTheFirstPageTheEndLoadsTheNextAndRefreshStartsAgain() {
        logIn();
        OrderManagerActivity screen = start(OrderManagerActivity.class);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.order_manager_list);
        waitForRows(list, 5);
        assertEquals("PD2025031301", rowText(list, 0, R.id.order_code_tv));
        assertEquals("吴敏", rowText(list, 0, R.id.order_customer_name_tv));
        assertEquals("物流", rowText(list, 0, R.id.order_state_tv));

        // a next page that fails is asked for again on the next scroll
        System.setProperty("powerdekor.server", "http://127.0.0.1:1");
        // Nothing answers on loopback port 1, so this scroll's request fails.
        list.scrollBy(0, 100000);
        waitForToast("请求失败，请重试");
        // Restored before the repeat scroll so the retry reaches the backend.
        System.setProperty("powerdekor.server", backend.url());
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        waitForRows(list, 6);
        // Rows count from 0. The fifth row holds a code of a different shape, and the sixth shows
        // its amount after the currency sign with one decimal.
        assertEquals("HD2025031", rowText(list, 4, R.id.order_code_tv));
        assertEquals("¥ 3980.0", rowText(list, 5, R.id.order_amount_tv));
        // up and down again: a row recycled from an order number shows the activity-code label and
        // the sync icon, and the third page comes back empty
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        assertEquals("活动编号:", rowText(list, 5, R.id.order_code_title_tv));
        assertEquals(View.VISIBLE, row(list, 5).findViewById(R.id.order_refresh_imv).getVisibility());
        // Letting the empty third-page request finish keeps it from landing during the search.
        waitForLoadingDialogGone();
        // a search starts again from the first page, and its end loads the next one
        type(screen, R.id.order_search_edit, "PD2025");
        // The search button reloads from page one, so the list drops back to five rows.
        click(screen.findViewById(R.id.order_search_btn));
        waitForRows(list, 5);
        list.scrollBy(0, 100000);
        waitForRows(list, 6);
        // what the layout calls when the list is pulled down (its release animation does not run here)
        screen.onRefresh();
        // After the refresh, only the first page's five rows remain.
        waitForRows(list, 5);
    }

    /**
     * Tab 4 holds the closed order and tab 1 narrows to three. A search narrows further within a
     * tab, and the keyboard's search key searches like the button.
     */
    @Test
    public void stateTabsAndSearchNarrowTheList() {
        logIn();
        OrderManagerActivity screen = start(OrderManagerActivity.class);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.order_manager_list);
        waitForRows(list, 5);

        ((TabLayout) screen.findViewById(R.id.order_manager_tab_nav)).getTabAt(4).select();
        waitForRows(list, 1);
        assertEquals("关闭", rowText(list, 0, R.id.order_state_tv));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.order_close_order_tv).getVisibility());

        ((TabLayout) screen.findViewById(R.id.order_manager_tab_nav)).getTabAt(1).select();
        waitForRows(list, 3);
        type(screen, R.id.order_search_edit, "刘洋");
        click(screen.findViewById(R.id.order_search_btn));
        waitForRows(list, 1);
        assertEquals("PD2025031101", rowText(list, 0, R.id.order_code_tv));

        // the keyboard's search key: an order number, in all states
        type(screen, R.id.order_search_edit, "");
        ((TabLayout) screen.findViewById(R.id.order_manager_tab_nav)).getTabAt(0).select();
        // Clearing the search before choosing tab 0 brings back the full first page.
        waitForRows(list, 5);
        type(screen, R.id.order_search_edit, "PD20250309");
        ((EditText) screen.findViewById(R.id.order_search_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A partial order number matches a single order here.
        waitForRows(list, 1);
        assertEquals("王芳", rowText(list, 0, R.id.order_customer_name_tv));
    }
}
