/*
 * Drives the news list screen under Robolectric against the shared backend. It covers a reply with
 * code 0 but no list, paging by scrolling to the end, a failed page that is fetched again on the
 * next scroll, refresh replacing the paged adapter, and a tapped row starting the detail. Each
 * test starts the activity and waits on rows or toasts through the AppTest helpers. Tests that
 * point the app elsewhere set powerdekor.server back to backend.url() in a finally block, so later
 * tests reach the shared backend again.
 */
package com.selritra.powerdekorhelper.activity.news;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.selritra.powerdekorhelper.AppTest;
import com.selritra.powerdekorhelper.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import fi.iki.elonen.NanoHTTPD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** N1: the news list, its paging and refresh, and a tapped article. */
public class NewsInforActivityTest extends AppTest {

    @Test
    public void aSuccessWithoutAListEndsTheLoadingWithTheFailure() throws Exception {
        // Port 0 lets NanoHTTPD take any free port, and every request gets the same body: code 0
        // and no list field.
        NanoHTTPD server = new NanoHTTPD("127.0.0.1", 0) {
            @Override
            public Response serve(IHTTPSession session) {
                return newFixedLengthResponse(Response.Status.OK, "application/json", "{\"code\":\"0\"}");
            }
        };
        server.start();
        // The port is read only after start, because it is not known before the server binds.
        System.setProperty("powerdekor.server", "http://127.0.0.1:" + server.getListeningPort());
        try {
            start(NewsInforActivity.class);
            waitForToast("网络请求失败，请稍后重试");
            // The loading dialog must be dismissed even though the reply carried a success code.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            System.setProperty("powerdekor.server", backend.url());
            server.stop();
        }
    }

    @Test
    public void listPagesOnScrollAndRefreshStartsOver() {
        final NewsInforActivity news = start(NewsInforActivity.class);
        final RecyclerView list = (RecyclerView) news.findViewById(R.id.news_infomation_recycle);
        // The first page holds ten rows.
        waitForRows(list, 10);
        assertEquals("地板保养的五个小窍门", rowText(list, 0, R.id.news_info_list_item_title));
        assertEquals("2025-03-20", rowText(list, 0, R.id.news_info_list_item_time));

        // Scrolling far past the end asks for the next page, which adds one row here, so the count
        // goes from ten to eleven.
        list.scrollBy(0, 100000);
        waitForRows(list, 11);
        assertEquals("老房翻新全流程", rowText(list, 10, R.id.news_info_list_item_title));
        // Scrolling up and back down reaches the end again and asks for a third page, which is
        // empty, so the no-more toast shows and the count stays at eleven.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        waitForToast("暂无更多资讯");
        assertEquals(11, list.getAdapter().getItemCount());

        // Refresh puts in a new adapter, so the wait compares the adapter's identity rather than
        // its row count, which starts at eleven and would not show the change.
        final RecyclerView.Adapter paged = list.getAdapter();
        news.onRefresh();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != paged;
            }
        });
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void aPageThatFailedToLoadComesOnTheNextScroll() {
        NewsInforActivity news = start(NewsInforActivity.class);
        RecyclerView list = (RecyclerView) news.findViewById(R.id.news_infomation_recycle);
        waitForRows(list, 10);
        // The next page request goes to port 1 on localhost, where it fails.
        System.setProperty("powerdekor.server", "http://127.0.0.1:1");
        try {
            list.scrollBy(0, 100000);
            waitForToast(news.getString(R.string.net_request_abnormal));
        } finally {
            System.setProperty("powerdekor.server", backend.url());
        }
        // The failed page was not counted as loaded, so the next scroll to the end fetches it
        // again and adds the eleventh row.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        waitForRows(list, 11);
    }

    @Test
    public void tappedArticleOpensItsDetail() {
        NewsInforActivity news = start(NewsInforActivity.class);
        RecyclerView list = (RecyclerView) news.findViewById(R.id.news_infomation_recycle);
        waitForRows(list, 10);
        // Row 1 is the second article, and its id and image travel to the detail as intent extras.
        click(row(list, 1));
        Intent open = waitForStarted(news);
        assertEquals(NewsInfoDetialActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("ArticleId"));
        // The image path is resolved against the backend's address.
        assertEquals(backend.url() + "/img/news/2.png", open.getStringExtra("ArticleImg"));
    }
}
