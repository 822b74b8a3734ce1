/*
 * Opens an order's detail from a searched order list and checks the fields the detail fills from
 * the server. It then syncs the same order from the list row and pulls the detail down, to see the
 * draw counts and the prize line change. The detail activity is started by hand from the intent
 * the list fired. The private count helper reads one text row of the counts container by its
 * index.
 */
package com.selritra.powerdekorhelper.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selritra.powerdekorhelper.AppTest;
import com.selritra.powerdekorhelper.R;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

public class OrderDetailActivityTest extends AppTest {

    @Test
    public void rowOfTheListOpensTheOrderAndRefreshShowsItsSyncedCounts() {
        logIn();
        OrderManagerActivity orders = start(OrderManagerActivity.class);
        RecyclerView list = (RecyclerView) orders.findViewById(R.id.order_manager_list);
        waitForRows(list, 5);
        // A search by customer name narrows the five rows to one.
        type(orders, R.id.order_search_edit, "李雷");
        click(orders.findViewById(R.id.order_search_btn));
        waitForRows(list, 1);
        click(row(list, 0).findViewById(R.id.order_detial_tv));
        // Robolectric only records the intent the list starts, so the test starts the detail
        // activity from that intent itself.
        final OrderDetailActivity detail = start(OrderDetailActivity.class, waitForStarted(orders));
        // The order code stays empty until the detail's data has been shown, so it serves as the
        // ready signal.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !text(detail, R.id.orde_detail_code_tv).isEmpty();
            }
        });
        assertEquals("PD2025030801", text(detail, R.id.orde_detail_code_tv));
        assertEquals("物流", text(detail, R.id.orde_detail_state_tv));
        assertEquals("春季焕新节", text(detail, R.id.activity_name_tv));
        assertEquals("李雷", text(detail, R.id.orde_detail_customer_name));
        assertEquals("收件人：李雷", text(detail, R.id.order_detial_addressee));
        assertEquals("付款方式: 微信支付", text(detail, R.id.order_detail_payment_method));
        assertEquals("已付总额: 200.0", text(detail, R.id.order_detail_advance_deposit));
        assertEquals("本次实收金额: 3780.0", text(detail, R.id.order_detail_paid_in_amount));
        assertEquals("专属店员姓名: 张三", text(detail, R.id.exclusive_clerk_name));
        assertEquals("周末送货", text(detail, R.id.order_detial_remark_tv));
        assertEquals(View.GONE, detail.findViewById(R.id.order_detail_prize_content).getVisibility());
        RecyclerView products = (RecyclerView) detail.findViewById(R.id.order_detial_product_list);
        waitForRows(products, 1);
        assertEquals("QH-F101", rowText(products, 0, R.id.order_product_type));
        // The second count row reads zero draws before the sync, and its leading spaces are part
        // of the shown text.
        assertEquals("       抽奖: 0次", count(detail, 1));

        // the order is synced from the list, then the detail is pulled down
        click(row(list, 0).findViewById(R.id.order_refresh_imv));
        waitForToast("刷新订单成功");
        detail.onRefresh();
        // Polls until the refreshed detail shows one draw in the second row.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "       抽奖: 1次".equals(count(detail, 1));
            }
        });
        assertEquals("砸金蛋: 1次", count(detail, 0));
        // The prize line becomes visible once the order has a prize.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.order_detail_prize_content).getVisibility());
        assertEquals("奖品内容: 砸金蛋一等奖：电饭煲", text(detail, R.id.order_detail_prize_content));
    }

    /** The text of a row of the activity counts. */
    private static String count(OrderDetailActivity detail, int index) {
        // Index 0 is the first count row and index 1 the second; a child that is not a TextView
        // would throw ClassCastException.
        LinearLayout rows = (LinearLayout) detail.findViewById(R.id.order_detail_continer1);
        return ((TextView) rows.getChildAt(index)).getText().toString();
    }
}
