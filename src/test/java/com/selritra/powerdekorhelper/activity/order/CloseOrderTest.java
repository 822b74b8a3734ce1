/*
 * Closes an order from the order manager list and checks both the dialog and the backend. A reason
 * made only of spaces is refused with a toast, the dialog stays open and the backend still reports
 * state 1. A real reason closes the dialog, the backend moves to state 4 and stores the text as
 * closeCause. A refresh then shows the row as closed, with its close action hidden.
 */
package com.selritra.powerdekorhelper.activity.order;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selritra.powerdekorhelper.AppTest;
import com.selritra.powerdekorhelper.R;

import org.junit.Test;

import java.util.concurrent.Callable;

import static com.selritra.powerdekorhelper.activity.customer.CustomerManagerActivityTest.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CloseOrderTest extends AppTest {

    @Test
    public void orderIsClosedOnlyWithAReasonAndTheServerRecordsStateFour() {
        logIn();
        OrderManagerActivity screen = start(OrderManagerActivity.class);
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.order_manager_list);
        waitForRows(list, 5);
        assertEquals("刘洋", rowText(list, 2, R.id.order_customer_name_tv));
        click(row(list, 2).findViewById(R.id.order_close_order_tv));
        Dialog dialog = waitForDialog(R.id.commit_dialog_edit);

        ((TextView) dialog.findViewById(R.id.commit_dialog_edit)).setText("   ");
        click(dialog.findViewById(R.id.commit_dialog_sure_tv));
        waitForToast("请输入关闭理由");
        assertTrue(dialog.isShowing());
        // Nothing reached the backend on the refused attempt, so the state read back is still 1.
        assertEquals(Integer.valueOf(1), backend.orderState(4));

        ((TextView) dialog.findViewById(R.id.commit_dialog_edit)).setText("客户改期");
        click(dialog.findViewById(R.id.commit_dialog_sure_tv));
        waitForToast("关闭订单成功");
        assertFalse(dialog.isShowing());
        assertEquals(Integer.valueOf(4), backend.orderState(4));
        // The reason is stored exactly as typed, under the order number of row 2.
        assertEquals("客户改期", backend.order("PD2025031101").get("closeCause").getAsString());

        // Refresh sets a new adapter, so the wait tests adapter identity and does not race the old
        // rows.
        final RecyclerView.Adapter before = list.getAdapter();
        screen.onRefresh();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != before;
            }
        });
        assertEquals("关闭", rowText(list, 2, R.id.order_state_tv));
        // Closed orders hide the close action on their row.
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.order_close_order_tv).getVisibility());
    }
}
