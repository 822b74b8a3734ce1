/*
 * Checks the invitation screen: its QR image loads, and the share dialog sends either a
 * mini-program card or a Moments post. The card test registers a WeChat package that the open SDK
 * accepts. It then reads the card's extras from the started intent and checks that sharing left
 * the seller's points unchanged. The Moments test decodes the QR in the merged picture the app
 * saved. A third test breaks the proxy port so the background download fails and the error toast
 * shows, and it restores the port afterwards.
 */
package com.selritra.powerdekorhelper.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.selritra.powerdekorhelper.AppTest;
import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.utils.SDCardUtils;
import com.selritra.powerdekorhelper.utils.SharePerforenceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** M2: the user's invitation QR, shared as a mini-program card or to Moments. */
public class MyInvalidataActivityTest extends AppTest {

    @Test
    public void invitationQrSharesAsAMiniProgramCard() throws Exception {
        logIn();
        installWeChat();
        // Gives the stored node image a backend URL before the screen opens.
        SharePerforenceUtils.getInstance(RuntimeEnvironment.getApplication())
                .setNode3Image(backend.url() + "/img/share/1064.png");
        // Points read before sharing; the card share must leave them unchanged.
        int points = backend.points(5);
        MyInvalidataActivity screen = openWithQr();

        share(screen, R.id.share_wechat_imv);
        Intent card = waitForStarted(screen);
        assertEquals("com.tencent.mm.plugin.base.stub.WXEntryActivity", card.getComponent().getClassName());
        // The open SDK hands WeChat the page path with ".html" added.
        assertEquals("pages/activity/activity_details/activity_details.html?type=3&value=5",
                card.getStringExtra("_wxminiprogram_path"));
        assertEquals("青禾小程序", card.getStringExtra("_wxobject_title"));
        byte[] thumb = card.getByteArrayExtra("_wxobject_thumbdata");
        // The thumbnail bytes must decode to a bitmap 150 pixels wide.
        assertEquals(150, BitmapFactory.decodeByteArray(thumb, 0, thumb.length).getWidth());
        assertEquals(points, backend.points(5));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void momentsShareMergesTheUsersQrIntoTheNodeBackground() throws Exception {
        logIn();
        MyInvalidataActivity screen = openWithQr();

        share(screen, R.id.share_moments_imv);
        Intent post = waitForStarted(screen);
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", post.getComponent().getClassName());
        // The post carries the saved picture as a content URI from the app's file provider.
        assertEquals(Uri.parse("content://com.selritra.powerdekorhelper.provider/external/powerdekor/saveImage/shared_qrcode.png"),
                post.getParcelableExtra(Intent.EXTRA_STREAM));
        File picture = new File(SDCardUtils.getPath("saveImage"), "shared_qrcode.png");
        // The QR carries a different page query from the card: type=1 here, while the card uses
        // type=3.
        assertEquals("pages/activity/activity_details/activity_details?type=1&value=5", qrIn(picture));
    }

    @Test
    public void momentsShareWithoutTheBackgroundSaysTheQrFailed() {
        logIn();
        MyInvalidataActivity screen = openWithQr();
        // The background comes from the host the code names, through the proxy: a closed port fails it.
        System.setProperty("http.proxyPort", "1");
        try {
            share(screen, R.id.share_moments_imv);
            waitForToast("二维码获取失败,请重试");
        } finally {
            // Runs even when the wait fails, so later tests still reach the backend through the
            // proxy.
            System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        }
    }

    /** Opens the screen and waits until the user's QR picture shows. */
    private static MyInvalidataActivity openWithQr() {
        MyInvalidataActivity screen = start(MyInvalidataActivity.class);
        final ImageView qr = (ImageView) screen.findViewById(R.id.invalidate_qrcode_imv);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait ends only once the image view's current drawable is Glide's bitmap
                // drawable.
                return qr.getDrawable() != null && qr.getDrawable().getCurrent() instanceof GlideBitmapDrawable;
            }
        });
        return screen;
    }

    private static void share(MyInvalidataActivity screen, int platform) {
        click(screen.findViewById(R.id.invalidate_qrcode_share));
        // The share button opens a dialog; the latest dialog is that one, and the platform icon is
        // found inside it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(platform));
    }

    /** A WeChat the open SDK accepts: the signature it checks for and a level that takes mini-program cards. */
    private static void installWeChat() throws Exception {
        // Reads the signature the SDK checks by reflection, so the registered package passes the
        // check without copying the value into the test.
        Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature((String) cert.get(null))};
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = "com.tencent.mm";
        wx.applicationInfo.metaData = new Bundle();
        // Metadata the SDK reads from the installed package to decide what it supports.
        wx.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x27000D00);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
    }
}
