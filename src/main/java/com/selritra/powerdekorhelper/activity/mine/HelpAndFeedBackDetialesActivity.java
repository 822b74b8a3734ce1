/*
 * Shows one help entry's detail page in a WebView. initData reads the HelpDetialesId extra set by
 * HelpAndFeedBackActivity, enables JavaScript and DOM storage, and loads a help page whose query
 * carries that id. A WebViewClient shows the progress dialog when a page starts loading and hides
 * it when loading finishes. For that reason loadPrograss must be built in initView before any page
 * loads.
 */
package com.selritra.powerdekorhelper.activity.mine;

import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.BaseActivity;
import com.selritra.powerdekorhelper.utils.L;
import com.selritra.powerdekorhelper.utils.LoadPrograss;
import com.selritra.powerdekorhelper.witget.TitleBar;

/*
  帮助与反馈详情
 */
public class HelpAndFeedBackDetialesActivity extends BaseActivity {

    @BindView(R.id.help_and_feedback_detiales)
    TitleBar mTitleBar;

    @BindView(R.id.help_and_feedback_detiales_web)
    WebView feedbackDetialesWeb;

    LoadPrograss loadPrograss;

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_help_and_feedback_detiales_layout);
        initTitleBar2(mTitleBar, R.string.help_and_feedback);
        loadPrograss = new LoadPrograss(this);
    }

    String helpDetialesId;

    @Override
    public void initData() {
        // A missing extra gives null here, and the string builder then writes the text null into
        // the query.
        helpDetialesId = getIntent().getStringExtra("HelpDetialesId");
        WebSettings webSettings = feedbackDetialesWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);//开启javascript
        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        // Set before loadUrl so the first page load already triggers the progress dialog.
        feedbackDetialesWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                loadPrograss.show();
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                loadPrograss.hide();
            }
        });
        // The id is spliced into a JSON-like result parameter. For example, id 12 yields
        // result={'q_id': 12,'native_boolean':true} after the fixed page path.
        StringBuilder sb = new StringBuilder();
        sb.append("http://www.decor-help.example/mp/app/index.html#/personal_help_box/personal_help_details")
                .append("?result={'q_id': ")
                .append(helpDetialesId)
                .append(",'native_boolean':true}");
        String mUrl=sb.toString();
        L.e("HelpAndFeedback", "HelpAndFeedback----------------->" + mUrl);
        feedbackDetialesWeb.loadUrl(mUrl);

    }
}
