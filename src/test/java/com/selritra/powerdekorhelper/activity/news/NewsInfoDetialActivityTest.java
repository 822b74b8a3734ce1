/*
 * Checks the article detail screen: title, author, date, a body loaded into the web view, and
 * comments with nested replies. It also checks sharing the article link to chat and Moments
 * through a chooser, and the failure toast for an unknown id. open() starts the screen with an
 * article id and image URL and waits for the title to fill. share() taps the title bar's share
 * icon and then a platform, and unwraps the SEND intent from the chooser.
 */
package com.selritra.powerdekorhelper.activity.news;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.selritra.powerdekorhelper.AppTest;
import com.selritra.powerdekorhelper.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** N1: the article detail with comments and replies; N2: sharing it through the Umeng stand-in. */
public class NewsInfoDetialActivityTest extends AppTest {

    @Test
    public void articleShowsItsTextAndCommentsWithReplies() {
        final NewsInfoDetialActivity article = open("1");
        assertEquals("地板保养的五个小窍门", text(article, R.id.news_info_detail_title));
        assertEquals("青禾家居", text(article, R.id.news_info_detail_author));
        assertEquals("2025-03-20", text(article, R.id.news_info_detail_time));
        WebView web = (WebView) article.findViewById(R.id.news_info_detail_webview);
        // The body is loaded as data with a base URL, so the test searches that loaded data for
        // its text.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("这里是文章正文"));

        final RecyclerView comments = (RecyclerView) article.findViewById(R.id.article_ditail_comment_reclcle);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return comments.getAdapter() != null;
            }
        });
        // Two top-level comments; each row holds its replies in a nested list of its own.
        assertEquals(2, comments.getAdapter().getItemCount());
        View first = row(comments, 0);
        assertEquals("李雷", text(first, R.id.article_comment_name));
        assertEquals("很实用，收藏了", text(first, R.id.video_comment_content));
        assertEquals("12", text(first, R.id.article_comment_like));
        RecyclerView replies = (RecyclerView) first.findViewById(R.id.video_comment_reply_list);
        assertEquals(2, replies.getAdapter().getItemCount());
        // The second reply row carries two names and the reply text.
        View reply = row(replies, 1);
        assertEquals("青禾家居", text(reply, R.id.article_reply_name1));
        assertEquals("李雷", text(reply, R.id.article_reply_name2));
        assertEquals("谢谢支持", text(reply, R.id.article_reply_content));
    }

    @Test
    public void shareSendsTheArticleLinkToWeChatChatAndMoments() {
        NewsInfoDetialActivity article = open("2");

        Intent chat = share(article, R.id.share_wechat_imv);
        // Chat text is a fixed heading, a newline, then the link with the article id; Moments uses
        // the article title as the subject and as the text's first line.
        assertEquals("东林新闻资讯\nhttp://news.example/mp/news_apps/index.html?id=2",
                chat.getStringExtra(Intent.EXTRA_TEXT));
        // The success toast is checked only after the chooser has started.
        waitForToast("分享成功");

        Intent moments = share(article, R.id.share_moments_imv);
        assertEquals("瓷砖铺贴前必须知道的事", moments.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("瓷砖铺贴前必须知道的事\nhttp://news.example/mp/news_apps/index.html?id=2",
                moments.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void missingArticleShowsTheFailureAndNoComments() {
        // Id 99 does not exist on the server, so the request fails.
        NewsInfoDetialActivity article = start(NewsInfoDetialActivity.class, new Intent().putExtra("ArticleId", "99"));
        waitForToast("网络请求失败，请稍后重试");
        // After the failure the title stays empty and the comment list gets no adapter.
        assertEquals("", text(article, R.id.news_info_detail_title));
        assertEquals(null, ((RecyclerView) article.findViewById(R.id.article_ditail_comment_reclcle)).getAdapter());
    }

    private static NewsInfoDetialActivity open(String id) {
        final NewsInfoDetialActivity article = start(NewsInfoDetialActivity.class, new Intent()
                .putExtra("ArticleId", id).putExtra("ArticleImg", backend.url() + "/img/news/" + id + ".png"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !text(article, R.id.news_info_detail_title).isEmpty();
            }
        });
        return article;
    }

    /** Taps the title bar's share icon, then a platform in the share dialog; the intent it sends. */
    private static Intent share(NewsInfoDetialActivity article, int platform) {
        // Title bar: child 0 is a row whose child 2 is a group; that group's first child is the
        // share icon.
        ViewGroup bar = (ViewGroup) ((ViewGroup) article.findViewById(R.id.news_info_detail_titlebar)).getChildAt(0);
        click(((ViewGroup) bar.getChildAt(2)).getChildAt(0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(platform));
        // Choosing a platform closes the dialog before any intent is checked.
        assertFalse(dialog.isShowing());
        Intent chooser = waitForStarted(article);
        // The app wraps the SEND intent in a chooser, which holds it in EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    /**
     * Reads the text of a view inside an activity or a list row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
