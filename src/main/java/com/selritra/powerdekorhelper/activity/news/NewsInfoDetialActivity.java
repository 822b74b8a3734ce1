/*
 * Shows one news article with its comments and lets the user share it. initData reads the article
 * id and image from the launching intent and asks the presenter for the details. setNewsInfoDetial
 * fills the title, author, time and HTML body, and only then requests the comments that
 * setArticleComment shows. The title bar share action and setQrCode both open one lazily created,
 * reused share dialog. Its listener shares a link built from the article id to WeChat chat or
 * moments.
 */
package com.selritra.powerdekorhelper.activity.news;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.adapter.ArticleCommentAdapter;
import com.selritra.powerdekorhelper.base.MvpActivity;
import com.selritra.powerdekorhelper.model.ArticleComment;
import com.selritra.powerdekorhelper.model.NewsInfoDetial;
import com.selritra.powerdekorhelper.model.ResultMessage4;
import com.selritra.powerdekorhelper.persenter.NewsInfoDetialPersenter;
import com.selritra.powerdekorhelper.utils.DialogUtils;
import com.selritra.powerdekorhelper.utils.LoadPrograss;
import com.selritra.powerdekorhelper.utils.NetUtiles;
import com.selritra.powerdekorhelper.utils.T;
import com.selritra.powerdekorhelper.utils.UMShareUtils;
import com.selritra.powerdekorhelper.view.NewsInfoDetialView;
import com.selritra.powerdekorhelper.witget.FullyLinearLayoutManager;
import com.selritra.powerdekorhelper.witget.MyWebViewClient;
import com.selritra.powerdekorhelper.witget.TitleBar;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

public class NewsInfoDetialActivity extends MvpActivity<NewsInfoDetialView, NewsInfoDetialPersenter> implements NewsInfoDetialView {
    @BindView(R.id.news_info_detail_title)
    TextView titleTv;
    @BindView(R.id.news_info_detail_author)
    TextView authorTv;
    @BindView(R.id.news_info_detail_titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.news_info_detail_time)
    TextView timeTv;
    @BindView(R.id.news_info_detail_webview)
    WebView mWebView;
    @BindView(R.id.article_ditail_comment_reclcle)
    RecyclerView commentRecycle;

    private LoadPrograss loadPrograss;
    private ArticleCommentAdapter adapter;
    private String articleId;
    /**
     * Neither value is changed in this class, so only the first page of five comments is ever
     * requested.
     */
    private int page = 1;
    private int pageSize = 5;
    private String shareTitle = "东林新闻资讯";
    private File localQrcodeImage;
    private String qrImageUrl;
    /**
     * Created on first use by either the title bar action or setQrCode, and reused afterwards;
     * ShareDialogListener relies on it already existing.
     */
    private Dialog sharedDialog = null;
    /**
     * initData appends the article id, so this holds the full share link only after initData has
     * run.
     */
    private String shareLinkUrl = "http://news.example/mp/news_apps/index.html?id=";
    private String description;
    private String actTitle;
    private String articleImg;

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_news_info_detial_layout);
        initTitleBarWithback(mTitleBar, R.string.aticle_detial_title);
        mTitleBar.addAction(new TitleBar.ImageAction(R.mipmap.share_icon) {
            @Override
            public void performAction(View view) {
                if (sharedDialog == null) {
                    sharedDialog = DialogUtils.MySharedDialog(NewsInfoDetialActivity.this, new ShareDialogListener());
                }
                sharedDialog.show();
            }
        });
        loadPrograss = new LoadPrograss(this);
        // Returning false stops the comment list from scrolling by itself.
        commentRecycle.setLayoutManager(new FullyLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

    }

    @Override
    public void initData() {
        articleId = getIntent().getStringExtra("ArticleId");
        articleImg = getIntent().getStringExtra("ArticleImg");
        presenter.getNewsInfoDetial(articleId);
        // A missing "ArticleId" extra is null, and string concatenation then appends the text
        // "null".
        shareLinkUrl += articleId;
    }


    @Override
    public void setNewsInfoDetial(NewsInfoDetial newsInfoDetial) {
        // With a null result the views stay empty and no comments are requested, because the
        // comment fetch is only made from this branch.
        if (newsInfoDetial.getResult() != null) {
            actTitle = newsInfoDetial.getResult().getTitle();
            titleTv.setText(actTitle);
            authorTv.setText(newsInfoDetial.getResult().getAuthor());
            timeTv.setText(newsInfoDetial.getResult().getArticle_createTime1());
            String articleHtml = newsInfoDetial.getResult().getDetails();
            // JavaScript is enabled before the article HTML is loaded; the null base URL gives the
            // HTML no origin to resolve relative references against.
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.setWebViewClient(new MyWebViewClient());
            mWebView.loadDataWithBaseURL(null, articleHtml, "text/html", "utf-8", null);
            // Comments are requested only after the details have arrived, so an article whose
            // details fail to load never shows comments.
            presenter.getArticleComment(page,pageSize,articleId);

        }
    }

    @Override
    public void setArticleComment(ArticleComment articleComment) {
        if(articleComment.getResult()!=null){
            // A missing or empty list leaves the current adapter in place; a non-empty response
            // replaces the adapter instead of appending to it.
            if(articleComment.getResult().getData()!=null&&articleComment.getResult().getData().size()>0){
                adapter =new ArticleCommentAdapter(articleComment.getResult().getData(),NewsInfoDetialActivity.this,R.layout.article_comment_list_item_layout);
                commentRecycle.setAdapter(adapter);
            }
        }

    }

    @Override
    public void setQrCode(ResultMessage4 resultMessage) {
        // A null or empty result skips the dialog and the conversion below.
        if (resultMessage.getResult() != null&&!resultMessage.getResult().equals("")) {
            qrImageUrl = resultMessage.getResult();
            if (sharedDialog == null) {
                sharedDialog = DialogUtils.MySharedDialog(this, new ShareDialogListener());
            }
            sharedDialog.show();
        } else {
            toast("二维码获取失败,请重试");
            return;
        }
        // Progress is shown only after the dialog opens. Both conversion callbacks hide it again.
        // The current text of titleTv is passed in, so the details should already be displayed.
        showProgress();
        new NetUtiles().bitmapCorvert(this, qrImageUrl, R.string.share_news_title, "", titleTv.getText().toString(), new NetUtiles.ICorvertImage() {
            @Override
            public void corvertSuccess(File file) {
                localQrcodeImage = file;
                hideProgress();
            }

            @Override
            public void covertFail() {
                hideProgress();
                toast("二维码获取失败,请重试");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forward the result to the share SDK
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.share_article_continer})
    void click(View v) {
        switch (v.getId()) {
            case R.id.share_article_continer:
                break;
        }
    }

    @Override
    public void showProgress() {
        loadPrograss.show();
    }

    @Override
    public void hideProgress() {
        loadPrograss.hide();
    }

    @Override
    public void toast(CharSequence s) {
        T.showShort(this, s);
    }

    @Override
    public void toast(int id) {
        T.showShort(this, getResources().getString(id));
    }

    @Override
    public void onError(String errorInfo) {
    }

    /**
     * This method and the two error-layout callbacks only hide the progress dialog; the activity
     * has no separate empty or error view.
     */
    @Override
    public void showNullLayout() {
        loadPrograss.hide();
    }

    @Override
    public void hideNullLayout() {
    }

    @Override
    public void showErrorLayout(View.OnClickListener listener) {
        loadPrograss.hide();
    }

    @Override
    public void hideErrorLayout() {
        loadPrograss.hide();
    }

    @Override
    public NewsInfoDetialPersenter initPresenter() {
        return new NewsInfoDetialPersenter();
    }


    @Override
    protected void onResume() {
        super.onResume();
        mTitleBar.setDividerColor(getResources().getColor(R.color.grey_deep));
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideProgress();
        }
    };

    /**
     * Handles the share dialog's buttons. A chat share uses shareTitle as its heading, while a
     * moments share uses the article title for both heading and text.
     */
    class ShareDialogListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.share_wechat_imv:
                    showProgress();
                    new UMShareUtils(NewsInfoDetialActivity.this).shareLink(shareTitle, actTitle,articleImg ,shareLinkUrl,
                            SHARE_MEDIA.WEIXIN);
                    handler.sendEmptyMessageDelayed(0, 2000);
                    break;
                case R.id.share_moments_imv:
                    showProgress();
                    new UMShareUtils(NewsInfoDetialActivity.this).shareLink(actTitle, actTitle,articleImg ,shareLinkUrl,
                            SHARE_MEDIA.WEIXIN_CIRCLE);
                    handler.sendEmptyMessageDelayed(0, 2000);
                    break;
                case R.id.share_cancle_tv:
                    sharedDialog.dismiss();
                    break;
            }
            // This runs for every click, including ids not listed above, so every button closes
            // the dialog.
            sharedDialog.dismiss();
        }
    }
}
