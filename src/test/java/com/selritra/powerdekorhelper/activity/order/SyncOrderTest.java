/*
 * Syncs an order from the order list and edits it. After loading the second page, it checks which
 * rows offer the sync icon, taps the icon on the sixth row and follows the intent that the sync
 * starts into the editor. The editor must show the synced prize, remark and card values. After the
 * remark and card are changed and submitted, the backend order holds the new values and its state
 * stays 1.
 */
package com.selritra.powerdekorhelper.activity.order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.selritra.powerdekorhelper.AppTest;
import com.selritra.powerdekorhelper.R;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

public class SyncOrderTest extends AppTest {

    @Test
    public void syncedOrderOpensInTheEditorWhoseRemarksAndCardAreStored() {
        logIn();
        OrderManagerActivity orders = start(OrderManagerActivity.class);
        RecyclerView list = (RecyclerView) orders.findViewById(R.id.order_manager_list);
        waitForRows(list, 5);
        // Loads the second page so that the sixth row exists.
        list.scrollBy(0, 100000);
        waitForRows(list, 6);
        // only orders of an activity and a customer can be synced: the last two here
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.order_refresh_imv).getVisibility());
        assertEquals(View.VISIBLE, row(list, 4).findViewById(R.id.order_refresh_imv).getVisibility());
        View sync = row(list, 5).findViewById(R.id.order_refresh_imv);
        assertEquals(View.VISIBLE, sync.getVisibility());
        click(sync);
        waitForToast("刷新订单成功");
        Intent edit = waitForStarted(orders);
        // A default of -1 makes a missing OrderId extra fail the check instead of passing by
        // accident.
        assertEquals(1, edit.getIntExtra("OrderId", -1));

        final OrderEditActivity editor = start(OrderEditActivity.class, edit);
        // The order code field is empty until the editor's data has arrived.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !text(editor, R.id.orde_detail_code_tv).isEmpty();
            }
        });
        assertEquals("奖品内容: 砸金蛋一等奖：电饭煲", text(editor, R.id.order_detail_prize_content));
        assertEquals("周末送货", text(editor, R.id.order_detial_remark_edit));
        assertEquals("是", text(editor, R.id.order_detail_user_card_edit));
        type(editor, R.id.order_detial_remark_edit, "改为周六送货");
        type(editor, R.id.order_detail_user_card_edit, "否");
        // The submit action is found by its label inside the title bar.
        click(withText(editor.findViewById(R.id.orde_detail_titlebar), "提交"));
        // The save happens in the background, so the test polls the backend until the new remark
        // is stored before reading the other fields.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "改为周六送货".equals(backend.order("PD2025030801").get("remarks").getAsString());
            }
        });
        JsonObject order = backend.order("PD2025030801");
        assertEquals("否", order.get("isUseActivityCard").getAsString());
        // Editing leaves the order state at 1.
        assertEquals(1, order.get("orderState").getAsInt());
    }
}
