/*
 * Checks the brand page. The brand request must post to the backend's base path, even when a
 * different host is passed in. The page must load the server's link with its query filled in.
 * Sharing must save a QR picture that points at the activity detail page with type 4, or show a
 * toast when the picture cannot be fetched. The sharing helpers come from ShopActiveActivityTest.
 */
package com.selritra.powerdekorhelper.activity.shopactivity;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.selritra.powerdekorhelper.AppTest;
import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.utils.http.InitRetrofit;

import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** H2: the brand page from the server's link, and its share dialog once the QR picture is made. */
public class BrandDetailActivityTest extends AppTest {

    @Test
    public void brandDetailsPostToTheBaseUrlItself() {
        // The body content does not matter, because only the built request's URL is read and the
        // call is never run.
        RequestBody body = RequestBody.create(null, "{}");
        // The host given to getRetrofit is swapped for the backend's address, while the path stays
        // as given.
        assertEquals(backend.url() + "/shop-web/app/", InitRetrofit.getInstance()
                .getRetrofit("http://www.service.example/shop-web/app/").getBrandDetials(body).request().url().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void brandPageLoadsTheServersLinkAndSharesItsQrPicture() throws Exception {
        logIn();
        BrandDetailActivity brand = start(BrandDetailActivity.class);
        final WebView web = (WebView) brand.findViewById(R.id.brand_detail_wv);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(web).getLastLoadedUrl() != null;
            }
        });
        // The comma between the two coordinates is percent-encoded as %2C, and region_code is
        // empty.
        assertEquals(backend.url() + "/page/brand?type=38&b=0&cus=5&region_code=&lbs=0.0%2C0.0",
                shadowOf(web).getLastLoadedUrl());

        // The share action is found by position: the title's first child, then that child's third
        // child, then its first child. A change to the title layout breaks this lookup.
        ViewGroup bar = (ViewGroup) ((ViewGroup) brand.findViewById(R.id.brand_detail_title)).getChildAt(0);
        TextView shareAction = (TextView) ((ViewGroup) bar.getChildAt(2)).getChildAt(0);
        assertEquals("分享", shareAction.getText().toString());
        click(shareAction);
        // The decoded QR text must name the activity detail page with type 4.
        assertTrue(ShopActiveActivityTest.qrIn(ShopActiveActivityTest.waitForSharePicture())
                .startsWith("pages/activity/activity_details/activity_details?type=4&value=1&"));
    }

    @Test
    public void aQrPictureThatCannotBeFetchedIsTold() throws Exception {
        logIn();
        BrandDetailActivity brand = start(BrandDetailActivity.class);
        ShopActiveActivityTest.shareWithThePictureUnreachable(withText(brand.findViewById(R.id.brand_detail_title), "分享"));
    }
}
