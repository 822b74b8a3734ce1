/*
 * Exercises the in-store process screen, opened for one activity ID and one customer ID. The main
 * test walks through sign-in, card purchase, coupon use and write-off with a gift, then order
 * creation through the order dialog and into the order editor. Each step is checked both on screen
 * and in the stub server's stored records. The private helpers wait on asynchronous loads: open
 * waits for the customer name, coupon for a row showing a given button, and orderDialog for the
 * newest dialog holding a number. One test points the server-address system property at an empty
 * stub and then back again.
 */
package com.selritra.powerdekorhelper.activity.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selritra.powerdekorhelper.AppTest;
import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.activity.order.OrderEditActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import stub.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProcessActivityTest extends AppTest {

    /** Opens the screen with the extras MainActivity's scan passes, and waits for the customer. */
    private static ProcessActivity open(int activityId, int customerId, final String customer) {
        // The screen reads only the ActivityId and CustomerId extras here. open returns once the
        // customer name matches, so callers can read the loaded fields at once.
        final ProcessActivity screen = start(ProcessActivity.class,
                new Intent().putExtra("ActivityId", activityId).putExtra("CustomerId", customerId));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(screen, R.id.activity_process_customer_name).equals(customer);
            }
        });
        return screen;
    }

    /** The row of the coupon with the code, once the button is shown on it. */
    private static View coupon(final ProcessActivity screen, String code, final int visibleButton) {
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.activity_process_coupons_list);
        final String label = "兑换码: " + code;
        // A one-element array because the anonymous Callable can capture only final locals, yet it
        // must hand back the row it found. When the wait ends, the array holds the matching row.
        final View[] row = new View[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; i < list.getChildCount(); i++) {
                    row[0] = list.getChildAt(i);
                    if (((TextView) row[0].findViewById(R.id.cupons_code)).getText().toString().equals(label)) {
                        // The first row with that code decides the result, even while its button
                        // is still hidden, so later rows with the same code are never examined.
                        return row[0].findViewById(visibleButton).getVisibility() == View.VISIBLE;
                    }
                }
                return false;
            }
        });
        return row[0];
    }

    /** The order dialog showing now, once its number field holds the text. */
    private static Dialog orderDialog(final String number) {
        // Re-reads the latest dialog on every check instead of keeping one from the click, so a
        // dialog that a refresh replaced is picked up. The dialog must be showing and its number
        // field must hold exactly the given text.
        final Dialog[] dialog = new Dialog[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                dialog[0] = ShadowDialog.getLatestDialog();
                // Before any dialog exists the latest one is null, and a different dialog may lack
                // the number field; both cases keep the wait going.
                View edit = dialog[0] == null ? null : dialog[0].findViewById(R.id.generate_order_edit);
                return edit != null && dialog[0].isShowing() && ((TextView) edit).getText().toString().equals(number);
            }
        });
        return dialog[0];
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** A5: sign in with the gift, confirm the card, use a coupon and write it off with a gift, then make the order. */
    @Test
    public void signInCardCouponAndOrder() {
        logIn();
        final ProcessActivity screen = open(11, 102, "韩梅梅");
        assertEquals("春季焕新节", text(screen, R.id.process_activity_name_tv));
        assertEquals("13900000102", text(screen, R.id.activity_process_customer_phone));
        assertEquals("精美保温杯", text(screen, R.id.process_sign_in_tv));
        assertEquals("200", text(screen, R.id.activity_process_price));

        // Sign-in is checked three ways: the button text changes, the button becomes disabled, and
        // the server's signup record for activity 11 and customer 102 stores state 1 with the gift
        // name the screen showed.
        click(screen.findViewById(R.id.activity_process_sign_in));
        waitForToast("签到成功");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(screen, R.id.activity_process_sign_in).equals("已签到");
            }
        });
        assertFalse(screen.findViewById(R.id.activity_process_sign_in).isEnabled());
        assertEquals(1, backend.signup(11, 102).get("sign_state").getAsInt());
        assertEquals("精美保温杯", backend.signup(11, 102).get("sign_gift").getAsString());

        // Buying the card sets the signup record's card field to 1 and relabels the button.
        click(screen.findViewById(R.id.activity_process_sure_btn));
        waitForToast("购买成功");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(screen, R.id.activity_process_sure_btn).equals("已购买");
            }
        });
        assertEquals(1, backend.signup(11, 102).get("card").getAsInt());

        // Tapping the use button on coupon 11020001 swaps that row's button for the write-off
        // button. The test reads server coupon 4 as this coupon, whose status is 3 once used.
        click(coupon(screen, "11020001", R.id.user_card_tv).findViewById(R.id.user_card_tv));
        View row = coupon(screen, "11020001", R.id.cupons_off_tv);
        assertEquals(3, backend.coupon(4).get("status").getAsInt());
        ((Spinner) row.findViewById(R.id.cupons_gift_spinner)).setSelection(1);
        click(row.findViewById(R.id.cupons_off_tv));
        // The write-off asks for confirmation in a SweetAlert dialog. Its confirm button sends the
        // request, and the wait watches coupon 4's status go from 3 to 1, with the chosen gift's
        // name and ID stored.
        click(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.coupon(4).get("status").getAsInt() == 1;
            }
        });
        assertEquals("一等奖电饭煲", backend.coupon(4).get("gift").getAsString());
        assertEquals(11, backend.coupon(4).get("giftId").getAsInt());
        assertEquals("已核销", ((TextView) coupon(screen, "11020001", R.id.cupons_off_state).findViewById(R.id.cupons_off_tv)).getText().toString());

        click(screen.findViewById(R.id.activity_process_generate_order));
        // The order dialog opens already holding an order number for this customer, together with
        // the customer's name.
        Dialog found = orderDialog("PD2025040201");
        assertEquals("韩梅梅", text(found, R.id.generate_order_name));
        // Refresh closes this dialog and builds a new one with the same number. The test therefore
        // waits for the old dialog to close and then takes the latest, and assertNotSame proves it
        // is a new object.
        click(found.findViewById(R.id.generate_order_refresh));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !found.isShowing();
            }
        });
        Dialog refreshed = orderDialog("PD2025040201");
        assertNotSame(found, refreshed);
        assertEquals("13900000102", text(refreshed, R.id.generate_order_phone));
        // Confirming starts the order editor with the order code, both IDs and the customer name
        // as extras. The test then starts the editor itself from that intent.
        click(refreshed.findViewById(R.id.commit_dialog_sure_tv));

        Intent edit = waitForStarted(screen);
        assertEquals(OrderEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("PD2025040201", edit.getStringExtra("OrderCode"));
        assertEquals(11, edit.getIntExtra("ActivityId", -1));
        assertEquals(102, edit.getIntExtra("CustomerId", -1));
        assertEquals("韩梅梅", edit.getStringExtra("CustomerName"));
        final OrderEditActivity editor = start(OrderEditActivity.class, edit);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(editor, R.id.orde_detail_code_tv).equals("PD2025040201");
            }
        });
        // Submitting through the title bar's text button finishes the editor and stores the order
        // on the server, linked to customer 102 and activity 11.
        click(ActivityDetailActTest.withText(editor.findViewById(R.id.orde_detail_titlebar), "提交"));
        waitForToast("提交成功");
        assertTrue(editor.isFinishing());
        JsonObject order = backend.order("PD2025040201");
        assertEquals(102, order.get("customerId").getAsInt());
        assertEquals(11, order.get("activityId").getAsInt());

        // Back from the order, the page loads again from the server.
        final RecyclerView.Adapter before = ((RecyclerView) screen.findViewById(R.id.activity_process_coupons_list)).getAdapter();
        // Delivers a cancelled result for the editor intent. Even a cancel makes the screen load
        // again.
        shadowOf(screen).receiveResult(edit, Activity.RESULT_CANCELED, null);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((RecyclerView) screen.findViewById(R.id.activity_process_coupons_list)).getAdapter() != before;
            }
        });
    }

    /** A scanned customer who is not in the activity: the server has no progress, and nothing can be done. */
    @Test
    public void unknownCustomerDisablesTheActions() {
        logIn();
        // Activity 12 has no progress for customer 102 on the server. The test expects the
        // no-consumer toast, then all three action buttons disabled.
        ProcessActivity screen = start(ProcessActivity.class,
                new Intent().putExtra("ActivityId", 12).putExtra("CustomerId", 102));
        waitForToast("抱歉，无消费者信息");
        assertFalse(screen.findViewById(R.id.activity_process_sign_in).isEnabled());
        assertFalse(screen.findViewById(R.id.activity_process_sure_btn).isEnabled());
        assertFalse(screen.findViewById(R.id.activity_process_generate_order).isEnabled());
    }

    /** A first answer without the customer disables the actions, and a pull that finds the customer brings them back. */
    @Test
    public void refreshThatFindsTheCustomerEnablesTheActions() throws Exception {
        logIn();
        // Builds a second stub backend from a temp file that holds only an empty JSON object. It
        // is started with start(0) and reached through its url().
        File nothing = File.createTempFile("data", ".json");
        Files.write(nothing.toPath(), "{}".getBytes());
        Backend empty = new Backend(nothing.getPath());
        empty.start(0);
        // Points the server-address property at the empty stub before the screen starts, so the
        // first load finds no customer for activity 12 and customer 101.
        System.setProperty("powerdekor.server", empty.url());
        final ProcessActivity screen = start(ProcessActivity.class,
                new Intent().putExtra("ActivityId", 12).putExtra("CustomerId", 101));
        waitForToast("抱歉，无消费者信息");
        // Restores the property to the main stub and stops the empty one before the refresh.
        // Without this, the refresh would ask the empty stub again.
        System.setProperty("powerdekor.server", backend.url());
        empty.stop();
        assertFalse(screen.findViewById(R.id.activity_process_generate_order).isEnabled());

        // Calls onRefresh directly, as a pull on the screen would. The actions must come back
        // enabled once the customer loads.
        screen.onRefresh();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(screen, R.id.activity_process_customer_name).equals("李雷");
            }
        });
        assertTrue(screen.findViewById(R.id.activity_process_sign_in).isEnabled());
        assertTrue(screen.findViewById(R.id.activity_process_sure_btn).isEnabled());
        assertTrue(screen.findViewById(R.id.activity_process_generate_order).isEnabled());
    }

    /** A used coupon is written off only with a gift chosen. */
    @Test
    public void writeOffNeedsAGift() {
        logIn();
        ProcessActivity screen = open(11, 101, "李雷");
        // With no gift chosen, the write-off is refused with the choose-a-gift toast, and coupon 2
        // stays at status 3.
        click(coupon(screen, "11010002", R.id.cupons_off_tv).findViewById(R.id.cupons_off_tv));
        waitForToast("请选择礼品");
        assertEquals(3, backend.coupon(2).get("status").getAsInt());
        // a gift chosen on another coupon's row is not this coupon's gift
        ((Spinner) coupon(screen, "11010001", R.id.user_card_tv).findViewById(R.id.cupons_gift_spinner)).setSelection(1);
        // The gift was set on coupon 11010001's row. If that choice counted for 11010002, a
        // confirmation dialog would appear instead of another refusal toast, so the check is
        // exactly one more toast.
        int toasts = ShadowToast.shownToastCount();
        click(coupon(screen, "11010002", R.id.cupons_off_tv).findViewById(R.id.cupons_off_tv));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    /** The order dialog refuses an unknown number, an empty one, and one already made into an order. */
    @Test
    public void orderDialogRefusesUnknownEmptyAndExistingNumbers() {
        logIn();
        ProcessActivity screen = open(11, 103, "王芳");
        click(screen.findViewById(R.id.activity_process_generate_order));
        // For customer 103 the dialog opens holding a suggested number.
        Dialog dialog = orderDialog("PD2025040301");

        ((TextView) dialog.findViewById(R.id.generate_order_edit)).setText("PD1");
        // Refreshing an unknown number shows the not-found toast and then a fresh dialog with an
        // empty number and an empty name.
        click(dialog.findViewById(R.id.generate_order_refresh));
        waitForToast("订单号不存在");
        dialog = orderDialog("");
        assertEquals("", text(dialog, R.id.generate_order_name));

        // Confirming with an empty number is refused with its own toast.
        click(dialog.findViewById(R.id.commit_dialog_sure_tv));
        waitForToast("订单号为空无法生成订单");

        ((TextView) dialog.findViewById(R.id.generate_order_edit)).setText("PD2025030801");
        // A number already used by an existing order is refused on confirm. No activity start is
        // recorded anywhere in this test.
        click(dialog.findViewById(R.id.commit_dialog_sure_tv));
        waitForToast("订单编号已存在");
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }
}
