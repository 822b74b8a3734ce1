/*
 * Checks the points screen for seller 5. It covers the total shown, a daily sign-in that adds 5
 * points and then stays disabled, and the category list whose rows open paged record lists. The
 * waits poll the displayed text because the screen fills in from network replies. The second test
 * also writes records through the server's add endpoint to check paging: ten rows first, one more
 * after scrolling to the end, and a refresh that goes back to the first page.
 */
package com.selritra.powerdekorhelper.activity.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selritra.powerdekorhelper.AppTest;
import com.selritra.powerdekorhelper.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** M3: points total, the daily sign-in, and the paged records of each category. */
public class MinePointActivityTest extends AppTest {

    @Test
    public void signingInAddsPointsOnceADay() {
        logIn();
        // Reading the total from the backend first keeps the test valid whatever points earlier
        // tests left.
        final int before = backend.points(5);
        final MinePointActivity points = start(MinePointActivity.class);
        final View sign = points.findViewById(R.id.sign_imv);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(points, R.id.mine_point_totle).equals(String.valueOf(before));
            }
        });
        assertTrue(sign.isEnabled());

        // One tap adds exactly 5: a total of 20 becomes 25, on screen and on the server.
        click(sign);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(points, R.id.mine_point_totle).equals(String.valueOf(before + 5));
            }
        });
        assertEquals("签到成功，积分+5", text(points, R.id.sign_point_tv));
        assertEquals(View.VISIBLE, points.findViewById(R.id.sign_success_bg).getVisibility());
        assertFalse(sign.isEnabled());
        assertEquals(before + 5, backend.points(5));
        // Advancing the looper two seconds lets the success banner hide again.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, points.findViewById(R.id.sign_success_bg).getVisibility());

        // The next visit finds today's sign-in done.
        final MinePointActivity again = start(MinePointActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(again, R.id.mine_point_totle).equals(String.valueOf(before + 5));
            }
        });
        // The total alone does not prove the button state has been applied, so that state gets its
        // own wait.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !again.findViewById(R.id.sign_imv).isEnabled();
            }
        });
    }

    @Test
    public void eachCategoryOpensItsPagedRecords() throws Exception {
        logIn();
        MinePointActivity points = start(MinePointActivity.class);
        RecyclerView categories = (RecyclerView) points.findViewById(R.id.mine_point_list);
        // Six categories; the row position goes out as IntegralType, so row 1, shares, gives 1.
        assertEquals(6, categories.getAdapter().getItemCount());
        View shares = row(categories, 1);
        assertEquals("分享积分", ((TextView) shares.findViewById(R.id.mpoint_type_list_item_title)).getText().toString());
        click(shares);
        Intent open = waitForStarted(points);
        assertEquals(1, open.getIntExtra("IntegralType", 0));
        MinePointDetailActivity detail = start(MinePointDetailActivity.class, open);
        final RecyclerView records = (RecyclerView) detail.findViewById(R.id.mine_point_detail_recycle);
        waitForRows(records, 2);
        View newest = row(records, 0);
        assertEquals("【分享】 春季焕新节", ((TextView) newest.findViewById(R.id.mine_point_list_item_title)).getText().toString());
        // Formatting the record's epoch milliseconds in the test's default time zone keeps this
        // check independent of where the test runs.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1740963600000L)),
                ((TextView) newest.findViewById(R.id.mine_point_list_item_time)).getText().toString());
        // Points show with a sign and a space: 1 becomes "+ 1".
        assertEquals("+ 1", ((TextView) newest.findViewById(R.id.mine_point_list_item_point)).getText().toString());

        // Eleven communication records: a page of ten, then one more on scrolling, then none.
        for (int i = 0; i < 10; i++) {
            // Ten added here plus the one record the backend already holds make eleven; that older
            // one ends up last, at index 10.
            addPoint(5, "沟通", "沟通记录 " + i);
        }
        // Row 4 is the communication category.
        click(row(categories, 4));
        detail = start(MinePointDetailActivity.class, waitForStarted(points));
        final RecyclerView talks = (RecyclerView) detail.findViewById(R.id.mine_point_detail_recycle);
        waitForRows(talks, 10);
        // Scrolling far past the end makes the list load its next page.
        talks.scrollBy(0, 100000);
        waitForRows(talks, 11);
        assertEquals("【沟通】 沟通记录 李雷",
                ((TextView) row(talks, 10).findViewById(R.id.mine_point_list_item_title)).getText().toString());
        // Refreshing reloads from the first page, so the list drops back to ten rows.
        detail.onRefresh();
        waitForRows(talks, 10);
    }

    /** Records a point for the seller through the server's own endpoint, as a share does. */
    private static void addPoint(int type, String typeName, String title) throws Exception {
        // The JSON is built by concatenation, so title and typeName must not contain quotes or
        // backslashes.
        String body = "{\"seller_id\":5,\"type_index\":" + type + ",\"type_name\":\"" + typeName
                + "\",\"point\":1,\"title\":\"" + title + "\"}";
        // A new OkHttpClient posts straight to backend.url(); execute() blocks until the reply
        // arrives.
        Response response = new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "/dekor/app/addIntegral")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body)).build()).execute();
        // Only the side effect matters; closing releases the connection without reading the body.
        response.close();
    }
}
