/*
 * Tests the form that adds a communication record for a customer. It covers pre-filling from the
 * detail screen's intent, the installation time pickers and their undecided choice, which missing
 * or non-numeric fields block submitting, and what record the stub server stores. After a submit,
 * the test returns a cancelled result to the detail screen and expects the new record at the head
 * of its timeline. pickShownTime confirms whichever time picker is showing.
 */
package com.selritra.powerdekorhelper.activity.customer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selritra.powerdekorhelper.AppTest;
import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.utils.DateUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import static com.selritra.powerdekorhelper.activity.customer.CustomerDetialActivityTest.openDetail;
import static com.selritra.powerdekorhelper.activity.customer.CustomerManagerActivityTest.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddCommunicationRecordActivityTest extends AppTest {

    @Test
    public void formIsPreFilledAndTheStoredRecordHeadsTheTimeline() {
        logIn();
        CustomerDetialActivity detail = openDetail(101);
        click(detail.findViewById(R.id.customer_detail_add_record));
        Intent sent = waitForStarted(detail);
        // The form is started from a copy of the sent intent, and the original later goes to
        // receiveResult.
        final AddCommunicationRecordActivity add = start(AddCommunicationRecordActivity.class, new Intent(sent));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !text(add, R.id.add_record_time_start_tv).isEmpty();
            }
        });
        // The expected pre-filled times go through DateUtils.getMin with the same epoch
        // milliseconds, so the check follows the app's own format and time zone. Area and style
        // come in as text, with the area as "80.0".
        assertEquals(DateUtils.getMin(1741248000000L), text(add, R.id.add_record_time_start_tv));
        assertEquals(DateUtils.getMin(1746061200000L), text(add, R.id.add_record_install_time_start_tv));
        assertEquals("80.0", text(add, R.id.add_record_install_area_edit));
        assertEquals("现代简约", text(add, R.id.add_record_install_mode_edit));

        // the installation pickers start now
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        click(add.findViewById(R.id.add_record_install_time_start_tv));
        // Tapping the install start opens a choice dialog with an undecided option; its confirm
        // button leads on to the time picker.
        click(waitForDialog(R.id.commit_dialog_undecided_tv).findViewById(R.id.commit_dialog_sure_tv));
        pickShownTime();
        String installStart = text(add, R.id.add_record_install_time_start_tv);
        assertTrue(installStart, installStart.compareTo(now) >= 0);
        click(add.findViewById(R.id.add_record_install_time_end_tv));
        pickShownTime();
        String installEnd = text(add, R.id.add_record_install_time_end_tv);
        // The end time is picked after the start, and it must not sort before the start.
        assertTrue(installEnd, installEnd.compareTo(installStart) >= 0);

        ((Spinner) add.findViewById(R.id.add_record_state_sp)).setSelection(3);
        type(add, R.id.add_record_communication_edit, "客户办了活动卡");
        click(withText(add.findViewById(R.id.add_record_titlebar), "提交"));
        waitForToast("提交成功");
        assertTrue(add.isFinishing());
        JsonObject stored = lastRecord();
        assertEquals(101, stored.get("customer_id").getAsInt());
        assertEquals(3, stored.get("state").getAsInt());
        // DateUtils.getTimeStr turns the shown install start back into a number, which must equal
        // the stored installation_time_start.
        assertEquals(DateUtils.getTimeStr(installStart), stored.get("installation_time_start").getAsLong());

        // A cancelled result for the form's intent makes the detail screen reload. The timeline
        // then has three rows, with the new record first.
        shadowOf(detail).receiveResult(sent, Activity.RESULT_CANCELED, null);
        final RecyclerView records = (RecyclerView) detail.findViewById(R.id.customer_detail_chat_list);
        waitForRows(records, 3);
        assertEquals("客户办了活动卡", rowText(records, 0, R.id.communication_content_tv));
        assertEquals("已购卡", rowText(records, 0, R.id.communication_state_tv));
        assertEquals("已购卡", text(detail, R.id.customer_state_tv));
    }

    @Test
    public void missingFieldsAreRefusedAndUndecidedInstallTimesAreSentAsNone() {
        logIn();
        AddCommunicationRecordActivity add = start(AddCommunicationRecordActivity.class,
                new Intent().putExtra("CustomerId", 104));
        type(add, R.id.add_record_communication_edit, "电话沟通");
        click(withText(add.findViewById(R.id.add_record_titlebar), "提交"));
        // With only the communication text filled in, submitting is refused as incomplete.
        waitForToast("请完善信息");

        // the end time first asks for the start; "未定" sets both, and the end then stays undecided
        click(add.findViewById(R.id.add_record_install_time_end_tv));
        Dialog choose = waitForDialog(R.id.commit_dialog_undecided_tv);
        click(choose.findViewById(R.id.commit_dialog_undecided_tv));
        assertFalse(choose.isShowing());
        assertEquals("未定", text(add, R.id.add_record_install_time_start_tv));
        assertEquals("未定", text(add, R.id.add_record_install_time_end_tv));
        click(add.findViewById(R.id.add_record_install_time_end_tv));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        click(add.findViewById(R.id.add_record_time_start_tv));
        pickShownTime();
        // "." is accepted as typed text but is not a number, so the later submit is refused.
        type(add, R.id.add_record_install_area_edit, ".");
        type(add, R.id.add_record_hourse_area_edit, "90");
        type(add, R.id.add_record_install_mode_edit, "北欧");
        // an area that is no number is refused as incomplete
        ShadowToast.reset();
        click(withText(add.findViewById(R.id.add_record_titlebar), "提交"));
        waitForToast("请完善信息");
        type(add, R.id.add_record_install_area_edit, "60");
        click(withText(add.findViewById(R.id.add_record_titlebar), "提交"));
        waitForToast("提交成功");
        JsonObject stored = lastRecord();
        assertEquals(104, stored.get("customer_id").getAsInt());
        // Undecided installation times are stored as 0, and the area is stored as 60.0. The state
        // is null because the spinner was never set in this test.
        assertEquals(0, stored.get("installation_time_start").getAsLong());
        assertEquals(0, stored.get("installation_time_end").getAsLong());
        assertEquals(60.0, stored.get("erection_space").getAsDouble(), 0);
        assertTrue(stored.get("state").isJsonNull());
    }

    /** Waits for the time picker and confirms the time it shows. */
    static void pickShownTime() {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
                return picker != null && picker.isShowing();
            }
        });
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /**
     * Returns the last element of the stored communications array, which is the record appended
     * most recently. An empty array makes get(-1) throw.
     */
    private static JsonObject lastRecord() {
        JsonArray records = backend.state().getAsJsonArray("communications");
        return records.get(records.size() - 1).getAsJsonObject();
    }
}
