/*
 * Covers the shop's activity list and an activity's detail, and holds share helpers that
 * BrandDetailActivityTest reuses. The list test pages through the rows, fetches a failed page
 * again, reaches the end, refreshes back to five rows and opens a detail. The detail test checks
 * the dates and the web content, then shares. shareWithThePictureUnreachable points the app at a
 * second Backend and stops it as the background task begins, so the fetch fails.
 * waitForSharePicture polls the shown dialogs and the saved file until sharing has settled.
 */
package com.selritra.powerdekorhelper.activity.shopactivity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.selritra.powerdekorhelper.AppTest;
import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.utils.SDCardUtils;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import stub.backend.Backend;

import static com.selritra.powerdekorhelper.activity.customer.CustomerManagerActivityTest.waitForLoadingDialogGone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** H1: the shop's activities, a detail, and its share dialog once the QR picture is made. */
public class ShopActiveActivityTest extends AppTest {

    @Test
    public void shopsActivitiesPageAndATapOpensTheDetail() {
        logIn();
        ShopActiveActivity shop = start(ShopActiveActivity.class);
        final RecyclerView list = (RecyclerView) shop.findViewById(R.id.shop_activity_recycle);
        waitForRows(list, 5);
        assertEquals("门店周年庆", rowText(list, 0));

        // a next page that fails is asked for again on the next scroll
        System.setProperty("powerdekor.server", "http://127.0.0.1:1");
        // This request goes to port 1 and fails, and the closing of the loading dialog is the only
        // sign that it has finished.
        list.scrollBy(0, 100000);
        waitForLoadingDialogGone();
        System.setProperty("powerdekor.server", backend.url());
        // Scrolling up and back down asks for the same page again, this time from the shared
        // backend.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        waitForRows(list, 6);
        assertEquals("新品发布会", rowText(list, 5));
        // One more trip to the end finds nothing left and shows the no-more toast.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        waitForToast("暂无更多活动");

        // Refresh replaces the adapter, so the wait compares identity.
        final RecyclerView.Adapter paged = list.getAdapter();
        shop.onRefresh();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != paged;
            }
        });
        assertEquals(5, list.getAdapter().getItemCount());

        // The third row carries activity id 3.
        click(row(list, 2));
        Intent open = waitForStarted(shop);
        assertEquals(ShopActiveDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(3, open.getIntExtra("ActivityId", 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void detailShowsTheActivityAndSharesItsQrPicture() throws Exception {
        logIn();
        // The detail is started directly with the same id 3 that the list test opens.
        final ShopActiveDetailActivity detail = start(ShopActiveDetailActivity.class,
                new Intent().putExtra("ActivityId", 3));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "瓷砖买一送一".equals(text(detail, R.id.activity_detail_title));
            }
        });
        assertEquals("2025-03-03", text(detail, R.id.shop_activity_detail_time));
        assertEquals("2025-03-04", text(detail, R.id.shop_activity_detail_start_time));
        assertEquals("2025-12-22", text(detail, R.id.shop_activity_detail_end_time));
        WebView web = (WebView) detail.findViewById(R.id.shop_activity_detail_web);
        // The description is loaded with loadDataWithBaseURL, so the raw HTML passed in is
        // compared.
        assertEquals("<h3>瓷砖买一送一</h3><p>活动详情请咨询门店。</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);

        click(detail.findViewById(R.id.shop_activity_detail_commit_btn));
        // The detail page shares with type 3, while the brand page shares with type 4.
        assertTrue(qrIn(waitForSharePicture()).startsWith("pages/activity/activity_details/activity_details?type=3&value=1&"));
    }

    /** A QR picture that cannot be fetched is told. */
    @Test
    public void detailTellsAQrPictureThatCannotBeFetched() throws Exception {
        logIn();
        ShopActiveDetailActivity detail = start(ShopActiveDetailActivity.class, new Intent().putExtra("ActivityId", 3));
        shareWithThePictureUnreachable(detail.findViewById(R.id.shop_activity_detail_commit_btn));
    }

    /** Taps share with the QR request answered by a second server, which is gone once the picture is fetched. */
    static void shareWithThePictureUnreachable(View share) throws Exception {
        // A second Backend on any free port answers the share request and then goes away.
        final Backend gone = new Backend();
        gone.start(0);
        System.setProperty("powerdekor.server", gone.url());
        // Each AsyncTask run through this executor stops the second server first and then runs on
        // a new thread, so the picture fetch finds nothing listening.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable task) {
                gone.stop();
                new Thread(task).start();
            }
        });
        try {
            click(share);
            waitForToast("二维码获取失败,请重试");
        } finally {
            // Restores the shared backend address for the rest of the test and for later tests.
            System.setProperty("powerdekor.server", backend.url());
        }
    }

    /** Waits until the share dialog shows and the QR picture is saved with no progress left up. */
    static File waitForSharePicture() {
        // Each test has its own storage, so the picture is this test's.
        final File picture = new File(SDCardUtils.getPath("saveImage"), "shared_qrcode.png");
        // Sharing counts as done when a dialog with the WeChat share icon is showing, no other
        // dialog is showing and the file is not empty. File.length reads 0 for a missing file, so
        // a missing picture keeps the wait going.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                boolean shareShown = false;
                boolean progress = false;
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    // A dialog that holds share_wechat_imv is the share dialog, and any other
                    // showing dialog is taken as progress still up.
                    boolean share = d.findViewById(R.id.share_wechat_imv) != null;
                    shareShown |= share && d.isShowing();
                    progress |= !share && d.isShowing();
                }
                return shareShown && !progress && picture.length() > 0;
            }
        });
        return picture;
    }

    /**
     * Unlike the three-argument rowText used elsewhere, this form always reads the
     * shop_active_list_item_tv label of the row.
     */
    static String rowText(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.shop_active_list_item_tv)).getText().toString();
    }
}
