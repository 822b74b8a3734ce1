/*
 * Exercises the main screen with a logged-in seller. It covers the launch extras that open an
 * article, the three tabs with their fragments and title bar, the silent version check, the
 * denied-camera dialog, and the scan flow through the capture activity. The helpers follow one
 * discipline: drain empties the shadow's started-activity queue, so each assertion sees only what
 * the step under test started. tapScan also skips any for-result request that is not the scanner.
 * returnScan drives the capture layout's text field and button, then hands the result to the main
 * screen by hand.
 */
package com.selritra.powerdekorhelper.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selritra.powerdekorhelper.AppTest;
import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.activity.activity.ProcessActivity;
import com.selritra.powerdekorhelper.activity.news.NewsInfoDetialActivity;
import com.selritra.powerdekorhelper.fragment.ActivityFragment;
import com.selritra.powerdekorhelper.fragment.PersonalCenterFragment;
import com.selritra.powerdekorhelper.fragment.WorkPlantFragment;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    @Test
    public void tabsSwitchFragmentAndTitleAndLaunchIntentOpensTheArticle() {
        logIn();
        MainActivity main = start(MainActivity.class,
                new Intent().putExtra("LaunchIntent", "article").putExtra("ArticleId", "7"));
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsInfoDetialActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("7", article.getStringExtra("ArticleId"));
        // The camera permission is requested during setup, even when the screen also has an
        // article to open.
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CAMERA));
        // The activity tab is the one showing right after setup.
        assertShowing(main, ActivityFragment.class, "活动");

        click(main.findViewById(R.id.tab_work_plant_rb));
        assertShowing(main, WorkPlantFragment.class, "工作计划");
        click(main.findViewById(R.id.tab_personal_center_rb));
        assertShowing(main, PersonalCenterFragment.class, "个人中心");
        // The company text comes from the filiale value that logIn stored.
        assertEquals("青禾家居上海分公司", text(main, R.id.company_tv));
        click(main.findViewById(R.id.tab_column_center_rb));
        assertShowing(main, ActivityFragment.class, "活动");
    }

    @Test
    public void silentVersionCheckOffersANewerVersionAndRefusedPermissionsAreExplained() {
        // Clears dialogs left by earlier tests, so the latest-dialog checks below see only this
        // screen's dialogs.
        ShadowDialog.reset();
        logIn();
        // The seeded update log is kept so the finally block can put version 1 back for later
        // tests.
        String log = backend.state().getAsJsonObject("version").get("updateLog").getAsString();
        // Raising the server's version to 2 gives the silent check a newer version to offer.
        backend.setAppVersion(2, "1. 新增活动统计");
        MainActivity main;
        try {
            main = start(MainActivity.class);
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // The dialog follows the answer after one second.
                    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                    return ShadowDialog.getLatestDialog() instanceof SweetAlertDialog;
                }
            });
        } finally {
            backend.setAppVersion(1, log);
        }
        SweetAlertDialog update = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("版本更新", ((TextView) update.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText());

        // Drops the started intents, including the permission request, so the settings intent
        // checked below is the next one in the queue.
        drain(main);
        // The denial is delivered by calling the result handler directly rather than through a
        // system dialog.
        main.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog missing = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(missing.isShowing());
        click(missing.getButton(AlertDialog.BUTTON_POSITIVE));
        // The positive button opens the settings page for this package, which shows as a package:
        // URI in the intent data.
        assertEquals("package:com.selritra.powerdekorhelper", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void scannedCustomerCodeOpensTheirProgress() {
        logIn();
        MainActivity main = start(MainActivity.class);
        // The scan must go to the capture activity with the screen's own request code for the
        // returned result to be handled as a scan.
        ShadowActivity.IntentForResult scan = tapScan(main);
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(MainActivity.QRCODE_REQUEST_CODE, scan.requestCode);

        // A JSON code carrying both activityId and customerId is accepted and turned into the two
        // int extras checked below.
        returnScan(main, scan, "{\"activityId\":11,\"customerId\":101}");
        Intent process = shadowOf(main).getNextStartedActivity();
        assertEquals(ProcessActivity.class.getName(), process.getComponent().getClassName());
        assertEquals(11, process.getIntExtra("ActivityId", 0));
        assertEquals(101, process.getIntExtra("CustomerId", 0));
    }

    @Test
    public void otherCodesAreRefusedAndOnlyALoggedInUserCanScan() {
        logIn();
        MainActivity main = start(MainActivity.class);
        // A URL and a JSON code without customerId get the same refusal toast and start nothing.
        for (String code : new String[]{"http://example.com/x", "{\"activityId\":11}"}) {
            ShadowToast.reset();
            returnScan(main, tapScan(main), code);
            assertEquals("抱歉，二维码无效", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        // Nothing read: no message, nothing opened.
        ShadowToast.reset();
        // The toast check depends on the reset just above, because the loop left a toast behind.
        returnScan(main, tapScan(main), "");
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Clearing the preferences logs the user out while the screen stays open, so the later tap
        // must start nothing.
        clearPreferences();
        drain(main);
        click(scanIcon(main));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Taps the scan icon and returns the scanner's request; nothing else stays in the started list. */
    private static ShadowActivity.IntentForResult tapScan(MainActivity main) {
        // Draining first keeps the permission request and earlier screens from being taken for the
        // scan.
        drain(main);
        click(scanIcon(main));
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        // Skips any for-result request that is not the scanner. scan ends up null if no scanner
        // request was made.
        while (scan != null && !CaptureActivity.class.getName().equals(scan.intent.getComponent().getClassName())) {
            scan = shadowOf(main).getNextStartedActivityForResult();
        }
        // Plain starts made by the tap are dropped too, so callers see only what the result
        // handling starts.
        drain(main);
        return scan;
    }

    /** Forgets the screens started so far (the permission request among them). */
    private static void drain(Activity activity) {
        // Each pass idles the looper, so work posted while draining can add entries before the
        // next check.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            ShadowLooper.idleMainLooper();
        }
    }

    /** Runs the scanner stand-in with the text read, and hands its result back to the screen. */
    private static void returnScan(MainActivity main, ShadowActivity.IntentForResult scan, String code) {
        // Starting the capture activity from the request intent lets it run as the scanner would.
        CaptureActivity capture = start(CaptureActivity.class, scan.intent);
        // Relies on a fixed layout: the first child under content is a group whose child 0 is the
        // text field and child 1 is the confirm button.
        ViewGroup layout = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) layout.getChildAt(0)).setText(code);
        click((Button) layout.getChildAt(1));
        // Finishing shows the button set a result, and that code and data are then passed to the
        // main screen.
        assertTrue(capture.isFinishing());
        shadowOf(main).receiveResult(scan.intent, shadowOf(capture).getResultCode(),
                shadowOf(capture).getResultIntent());
    }

    private static View scanIcon(Activity main) {
        // The title bar's first child holds the scan icon at index 0 and the title text at index
        // 1, the same indexes assertShowing reads.
        return ((ViewGroup) ((ViewGroup) main.findViewById(R.id.main_titlebar)).getChildAt(0)).getChildAt(0);
    }

    private static void assertShowing(MainActivity main, Class<? extends Fragment> type, String title) {
        // Idling first applies the fragment transactions committed by the click.
        ShadowLooper.idleMainLooper();
        ViewGroup bar = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_titlebar)).getChildAt(0);
        assertEquals(title, ((TextView) bar.getChildAt(1)).getText().toString());
        // The scan icon stays visible on every tab.
        assertEquals(View.VISIBLE, bar.getChildAt(0).getVisibility());
        int shown = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ActivityFragment || f instanceof WorkPlantFragment || f instanceof PersonalCenterFragment) {
                // Each of the three tab fragments must be visible exactly when it is of the
                // expected type. Other fragments are ignored.
                assertEquals(f.getClass().getName(), type.isInstance(f), !f.isHidden());
                shown += f.isHidden() ? 0 : 1;
            }
        }
        // Exactly one tab fragment must be showing, so the check also fails when none was added.
        assertEquals(1, shown);
    }
}
