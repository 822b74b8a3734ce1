/*
 * Drives order creation from a customer's detail screen to the order list against the test
 * backend. Each screen is started by hand from the intent the previous one started, and activity
 * results are handed back through the shadow's receiveResult, so the chooser, the number dialog,
 * the editor and the list run in the order the app opens them. The tests cover a customer in two
 * activities, a customer in one activity, a customer in none, and an editor opened directly with a
 * number the backend refuses.
 */
package com.selritra.powerdekorhelper.activity.customer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selritra.powerdekorhelper.AppTest;
import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.activity.order.OrderEditActivity;
import com.selritra.powerdekorhelper.activity.order.OrderManagerActivity;

import org.junit.Test;

import java.util.concurrent.Callable;

import static com.selritra.powerdekorhelper.activity.customer.CustomerDetialActivityTest.openDetail;
import static com.selritra.powerdekorhelper.activity.customer.CustomerManagerActivityTest.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CreateOrderTest extends AppTest {

    @Test
    public void orderOfTheChosenActivityIsCheckedEditedSubmittedAndListed() {
        logIn();
        CustomerDetialActivity detail = openDetail(101);
        click(detail.findViewById(R.id.customer_detail_create_order));
        // Customer 101 is in two activities, so the detail screen opens the activity chooser
        // instead of the number dialog.
        Intent choose = waitForStarted(detail);
        assertEquals(ChooseActivityListAct.class.getName(), choose.getComponent().getClassName());
        // the chooser left with back makes nothing
        shadowOf(detail).receiveResult(choose, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(detail).getNextStartedActivity());
        // The chooser starts from a copy, so the intent held in choose stays unchanged for the
        // receiveResult call below.
        ChooseActivityListAct chooser = start(ChooseActivityListAct.class, new Intent(choose));
        RecyclerView activities = (RecyclerView) chooser.findViewById(R.id.activity_list);
        waitForRows(activities, 2);
        assertEquals("活动名称：夏日家装节", rowText(activities, 1, R.id.activity_list_name));
        // Tapping row 1 picks the second activity; the chooser sets its result and finishes, which
        // the next two lines check and forward.
        click(row(activities, 1));
        assertTrue(chooser.isFinishing());
        // The chooser's result code and intent are delivered to the detail screen by hand, as the
        // system would on return; only then does the number dialog appear.
        shadowOf(detail).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

        // The dialog arrives filled with a suggested order number and the customer's name.
        Dialog generate = waitForDialog(R.id.generate_order_edit);
        assertEquals("PD2025040101", dialogText(generate, R.id.generate_order_edit));
        assertEquals("李雷", dialogText(generate, R.id.generate_order_name));
        click(generate.findViewById(R.id.commit_dialog_sure_tv));
        Intent edit = waitForStarted(detail);
        assertEquals("李雷", edit.getStringExtra("CustomerName"));
        final OrderEditActivity editor = start(OrderEditActivity.class, new Intent(edit));
        // The editor fills its fields after a request, so the test waits for a non-empty order
        // code before it reads any of them.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !text(editor, R.id.orde_detail_code_tv).isEmpty();
            }
        });
        assertEquals("PD2025040101", text(editor, R.id.orde_detail_code_tv));
        assertEquals("李雷", text(editor, R.id.orde_detail_customer_name));
        assertEquals("夏日家装节", text(editor, R.id.activity_name_tv));
        assertEquals("付款方式: 微信支付", text(editor, R.id.order_detail_payment_method));
        type(editor, R.id.order_detial_remark_edit, "周六上午送货");
        type(editor, R.id.order_detail_user_card_edit, "是");
        // The submit button is found by its label inside the title bar.
        click(withText(editor.findViewById(R.id.orde_detail_titlebar), "提交"));
        waitForToast("提交成功");

        // After a successful submit the editor starts the order list, which is opened from that
        // intent.
        OrderManagerActivity orders = start(OrderManagerActivity.class, waitForStarted(editor));
        RecyclerView list = (RecyclerView) orders.findViewById(R.id.order_manager_list);
        waitForRows(list, 5);
        assertEquals("HD2025062", rowText(list, 0, R.id.order_code_tv));
        assertEquals("李雷", rowText(list, 0, R.id.order_customer_name_tv));
        // The backend record for the new number shows what was sent: activity 12 for the chosen
        // second row, customer 101, and the remark typed above.
        JsonObject order = backend.order("PD2025040101");
        assertEquals(12, order.get("activityId").getAsInt());
        assertEquals(101, order.get("customerId").getAsInt());
        assertEquals("周六上午送货", order.get("remarks").getAsString());
        assertEquals(6270, order.get("orderPrice").getAsDouble(), 0);
    }

    @Test
    public void singleActivityGoesStraightToTheNumberWhichMustBeGivenKnownAndUnused() {
        logIn();
        CustomerDetialActivity detail = openDetail(103);
        click(detail.findViewById(R.id.customer_detail_create_order));
        Dialog generate = waitForDialog(R.id.generate_order_edit);
        // Customer 103 is in a single activity, so no chooser is started and the dialog shows at
        // once.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals("PD2025040301", dialogText(generate, R.id.generate_order_edit));

        ((TextView) generate.findViewById(R.id.generate_order_edit)).setText(" ");
        click(generate.findViewById(R.id.commit_dialog_sure_tv));
        waitForToast("订单号为空无法生成订单");
        assertTrue(generate.isShowing());
        ((TextView) generate.findViewById(R.id.generate_order_edit)).setText("PD2099123101");
        click(generate.findViewById(R.id.generate_order_refresh));
        waitForToast("订单号不存在");

        // The dialog is opened afresh; a number the backend already holds is refused and nothing
        // is started.
        click(detail.findViewById(R.id.customer_detail_create_order));
        generate = waitForDialog(R.id.generate_order_edit);
        ((TextView) generate.findViewById(R.id.generate_order_edit)).setText("PD2025030901");
        click(generate.findViewById(R.id.commit_dialog_sure_tv));
        waitForToast("订单编号已存在");
        assertNull(shadowOf(detail).getNextStartedActivity());

        CustomerDetialActivity newCustomer = openDetail(104);
        click(newCustomer.findViewById(R.id.customer_detail_create_order));
        waitForToast("抱歉，没有参加任何活动");
    }

    /** The editor opened for a number its check refuses has no order to submit. */
    @Test
    public void editorWithARefusedNumberSubmitsNothing() {
        logIn();
        // The editor checks the given number when it loads, before anything is typed, and refuses
        // it.
        OrderEditActivity editor = start(OrderEditActivity.class, new Intent().putExtra("EnterFlag", 1)
                .putExtra("OrderCode", "PD2025030901").putExtra("ActivityId", 11).putExtra("CustomerId", 103));
        waitForToast("订单编号已存在");
        click(withText(editor.findViewById(R.id.orde_detail_titlebar), "提交"));
        // With no order loaded, submitting fails with the generic request error and the editor
        // stays open.
        waitForToast("请求失败，请重试");
        assertFalse(editor.isFinishing());
    }

    private static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
