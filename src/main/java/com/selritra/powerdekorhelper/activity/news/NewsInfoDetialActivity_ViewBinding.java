/*
 * Fills the news detail activity's title, author, time, web view, comment list and title bar
 * fields from the given root view. Clicks on the share container go to the activity's click
 * method. Each lookup throws an exception naming the field if the layout lacks the id or the view
 * has the wrong type. unbind must follow the constructor exactly once; it nulls the six fields,
 * removes the listener and drops the target.
 */
package com.selritra.powerdekorhelper.activity.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.witget.TitleBar;

public class NewsInfoDetialActivity_ViewBinding<T extends NewsInfoDetialActivity> implements Unbinder {
    protected T target;

    /**
     * The share container has no field on the activity, so this reference is the only way unbind
     * can detach its listener.
     */
    private View shareArticleContinerView;

    @UiThread
    public NewsInfoDetialActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.news_info_detail_title, "field 'titleTv'", TextView.class);
        target.authorTv = Utils.findRequiredViewAsType(source, R.id.news_info_detail_author, "field 'authorTv'", TextView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.news_info_detail_titlebar, "field 'mTitleBar'", TitleBar.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.news_info_detail_time, "field 'timeTv'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.news_info_detail_webview, "field 'mWebView'", WebView.class);
        target.commentRecycle = Utils.findRequiredViewAsType(source, R.id.article_ditail_comment_reclcle, "field 'commentRecycle'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.share_article_continer, "method 'click'");
        shareArticleContinerView = view;
        // The debouncing listener drops repeated clicks that arrive before the previous click has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleTv = null;
        target.authorTv = null;
        target.mTitleBar = null;
        target.timeTv = null;
        target.mWebView = null;
        target.commentRecycle = null;

        shareArticleContinerView.setOnClickListener(null);
        shareArticleContinerView = null;

        this.target = null;
    }
}
