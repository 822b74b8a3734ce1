/*
 * Tests the activity detail screen against the seeded backend. It covers the detail fields and
 * rule text, the sign-up list and the grid it opens, reloading from a past activity, and the two
 * share paths. open waits until the name shows and the past list has two rows, so each test starts
 * from a loaded screen. share and shareText walk the title-bar action, the menu dialog and the
 * text dialog in that order, each taking the latest dialog. The chat share is checked by the
 * backend's point count for user 5 growing by one, then by reading back the last stored point. The
 * Moments share is checked through the started intent and the QR code decoded from the saved
 * picture.
 */
package com.selritra.powerdekorhelper.activity.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selritra.powerdekorhelper.AppTest;
import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.activity.MainActivity;
import com.selritra.powerdekorhelper.utils.SDCardUtils;
import com.selritra.powerdekorhelper.utils.SharePerforenceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ActivityDetailActTest extends AppTest {

    private static ActivityDetailAct open(Intent intent, final String name) {
        final ActivityDetailAct screen = start(ActivityDetailAct.class, intent);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView past = (RecyclerView) screen.findViewById(R.id.activity_detail_past_list);
                // Waiting on both the name and two past rows means both the detail and the past
                // activities have been shown.
                return text(screen, R.id.activity_detial_name_tv).equals(name) && past.getChildCount() == 2;
            }
        });
        return screen;
    }

    /** Taps the title bar's share action and then a button of the share menu. */
    private static void share(ActivityDetailAct screen, int button) {
        // The share action is found by its visible text under the title bar, not by an id.
        click(withText(screen.findViewById(R.id.activity_detail_title), "分享"));
        // The menu is taken to be the newest dialog, the one the click just showed.
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        click(menu.findViewById(button));
    }

    /** Types the share text into the dialog the chat share opens, and confirms it. */
    private static void shareText(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.share_info_edit)).setText(text);
        click(dialog.findViewById(R.id.share_info_sure_tv));
    }

    private static JsonObject lastPoint() {
        JsonArray points = backend.state().getAsJsonArray("points");
        // The newest point is the last entry; an empty array would throw here.
        return points.get(points.size() - 1).getAsJsonObject();
    }

    /** A3: the detail, its sign-up grid, and a past activity reloading the detail (its sign-ups then follow it). */
    @Test
    public void showsDetailSignUpsAndPastActivities() {
        logIn();
        final ActivityDetailAct screen = open(new Intent().putExtra("ActivityId", 11), "春季焕新节");
        assertEquals("2025-03-01 09:00:00---2025-12-31 21:00:00", text(screen, R.id.activity_time_tv));
        assertEquals("青禾建材旗舰店（世纪大道100号）", text(screen, R.id.activity_address_tv));
        assertEquals(backend.state().getAsJsonArray("activities").get(0).getAsJsonObject().get("look").getAsString(),
                text(screen, R.id.activity_detial_seen_num));
        // The sign-up count and its label share one text view, split by a newline.
        assertEquals("3\n人报名", text(screen, R.id.sign_up_num));
        assertTrue(text(screen, R.id.activity_detail_rule).startsWith("活动期间到店签到即送精美礼品一份\n"));
        // The rule text has four lines, the first of which is checked above.
        assertEquals(4, text(screen, R.id.activity_detail_rule).split("\n").length);

        final RecyclerView signUps = (RecyclerView) screen.findViewById(R.id.activity_sign_list);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Activity 11 shows three sign-up rows, the same count the grid holds below.
                return signUps.getChildCount() == 3;
            }
        });
        click(signUps.getChildAt(0));
        // Tapping a sign-up row opens the grid for the activity currently shown.
        Intent grid = waitForStarted(screen);
        assertEquals(11, grid.getIntExtra("ActivityId", -1));
        ActivitySignInAct signIn = start(ActivitySignInAct.class, grid);
        assertEquals(3, ((RecyclerView) signIn.findViewById(R.id.sign_in_grid)).getAdapter().getItemCount());

        RecyclerView past = (RecyclerView) screen.findViewById(R.id.activity_detail_past_list);
        assertEquals("国庆狂欢购", ((TextView) past.getChildAt(1).findViewById(R.id.past_activity_name)).getText().toString());
        // Tapping the first past row reloads the detail in place, on the same screen object.
        click(past.getChildAt(0));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The name alone is not enough: the sign-up list must also have been reloaded,
                // down to one row.
                return text(screen, R.id.activity_detial_name_tv).equals("年终感恩季") && signUps.getChildCount() == 1;
            }
        });
        assertEquals("1\n人报名", text(screen, R.id.sign_up_num));
        click(signUps.getChildAt(0));
        // After the reload, the sign-up row opens the grid with the new activity's id, 13.
        assertEquals(13, waitForStarted(screen).getIntExtra("ActivityId", -1));
    }

    /** A4: from the activity tab, the chat share sends the mini-program card and the server adds the share's point. */
    @Test
    public void chatShareAddsThePoint() {
        logIn();
        MainActivity main = start(MainActivity.class);
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.activity_list);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Two activity rows plus a non-empty node picture in the preferences mean the tab
                // has finished loading. The chat share needs that picture.
                return list.getChildCount() == 2
                        && !SharePerforenceUtils.getInstance(RuntimeEnvironment.getApplication()).getNode3Image().equals("");
            }
        });
        click(list.getChildAt(0));
        ActivityDetailAct screen = open(waitForStarted(main), "春季焕新节");

        // Reading the count first lets the wait look for exactly one more point.
        final int before = backend.points(5);
        share(screen, R.id.share_wechat_imv);
        shareText("春季焕新节，到店有礼");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.points(5) == before + 1;
            }
        });
        JsonObject point = lastPoint();
        // The stored point records type 1, the activity's id and its title.
        assertEquals(1, point.get("type_index").getAsInt());
        assertEquals(11, point.get("activity_id").getAsInt());
        assertEquals("春季焕新节", point.get("title").getAsString());
    }

    /** The chat share needs a text and the node's picture; without either nothing is shared and no point is added. */
    @Test
    public void chatShareWithoutTextOrNodePictureIsRefused() {
        logIn();
        ActivityDetailAct screen = open(new Intent().putExtra("ActivityId", 11), "春季焕新节");
        int before = backend.points(5);

        // An empty text is refused with a toast before anything is sent.
        share(screen, R.id.share_wechat_imv);
        shareText("");
        waitForToast("请输入分享内容");

        // The picture is stored by the activity tab; this user never opened it.
        share(screen, R.id.share_wechat_imv);
        shareText("春季焕新节");
        waitForToast("抱歉，获取分享数据失败");
        // Neither refused share adds a point.
        assertEquals(before, backend.points(5));
    }

    /** A4: the Moments share merges the activity's QR code into the node's background, saves it and hands it to WeChat. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void momentsShareSavesTheQrPictureForWeChat() throws Exception {
        // The native graphics mode on this test makes the picture get real pixels, which the QR
        // decode below reads.
        logIn();
        final ActivityDetailAct screen = open(new Intent().putExtra("ActivityId", 11), "春季焕新节");
        share(screen, R.id.share_moments_imv);
        Intent post = waitForStarted(screen);
        // The share targets the chat app's timeline activity by explicit component.
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", post.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEND, post.getAction());
        File picture = new File(SDCardUtils.getPath("saveImage"), "shared_qrcode.png");
        // The stream is a content URI from the app's provider for the saved file, not a file path.
        assertEquals(Uri.parse("content://com.selritra.powerdekorhelper.provider/external/powerdekor/saveImage/shared_qrcode.png"),
                post.getParcelableExtra(Intent.EXTRA_STREAM));
        // The decoded text carries type 3 and value 11, the id of the activity being shared.
        assertEquals("pages/activity/activity_details/activity_details?type=3&value=11", qrIn(picture));
        assertEquals(750, ImageIO.read(picture).getWidth());
    }
}
