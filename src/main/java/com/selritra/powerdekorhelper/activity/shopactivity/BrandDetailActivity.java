/*
 * Shows a brand's page in a WebView and lets the user share the brand through a QR code. initView
 * inflates the layout, sets up the title bar with a share action and creates the progress dialog.
 * initData then configures the WebView, reads the brand id from the intent and the user, region
 * and location from shared preferences, and asks the presenter for the page address. The presenter
 * answers through setJumpconnnection, which loads that address, and through setQRCode, which opens
 * the share dialog and converts the QR image into a local file.
 */
package com.selritra.powerdekorhelper.activity.shopactivity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.MvpActivity;
import com.selritra.powerdekorhelper.model.Result;
import com.selritra.powerdekorhelper.model.ResultMessage4;
import com.selritra.powerdekorhelper.persenter.BrandDetailPersenter;
import com.selritra.powerdekorhelper.utils.DialogUtils;
import com.selritra.powerdekorhelper.utils.L;
import com.selritra.powerdekorhelper.utils.LoadPrograss;
import com.selritra.powerdekorhelper.utils.NetUtiles;
import com.selritra.powerdekorhelper.utils.SharePerforenceUtils;
import com.selritra.powerdekorhelper.utils.T;
import com.selritra.powerdekorhelper.view.BrandDetailView;
import com.selritra.powerdekorhelper.witget.MyWebViewClient;
import com.selritra.powerdekorhelper.witget.TitleBar;

import java.io.File;

/**
 * The activity is its own BrandDetailView, so the presenter returned by initPresenter calls back
 * into the view methods below.
 */
public class BrandDetailActivity extends MvpActivity<BrandDetailView, BrandDetailPersenter> implements BrandDetailView {
    //品牌 商家ID
    private int brandId;

    private int userId;
    private String regionCode;
    private String lbs;
    private Dialog sharedDialog = null;//分享的Dialog
    private int factoryId; //分享品牌的ID
    private String qrImageUrl;//分享的二维码图片的url
    private File localQrcodeImage; //本地的二维码图片
     /**
      * Created in initView; showProgress and hideProgress use it, so they must not run before
      * initView.
      */
     private LoadPrograss loadPrograss;
    @BindView(R.id.brand_detail_title)
    TitleBar mTitleBar;
    @BindView(R.id.brand_detail_wv)
    WebView mWebview;
    @BindView(R.id.brand_detail_pro)
    ProgressBar loadBar;

    @Override
    public BrandDetailPersenter initPresenter() {
        return new BrandDetailPersenter();
    }

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_brand_detail_layout);
        initTitleBarWithback(mTitleBar, R.string.brand_infomaction_text);
        initTitle();
        loadPrograss=new LoadPrograss(this);
    }

    @Override
    public void initData() {
        // If the intent has no "brand_id" extra, the id is 0 and is still sent to the presenter.
        brandId = getIntent().getIntExtra("brand_id", 0);
        //给WebView设置属性 支持JavaScript
        mWebview.getSettings().setJavaScriptEnabled(true);
        // DOM storage lets the loaded page use the browser's local storage.
        mWebview.getSettings().setDomStorageEnabled(true);
        // 设置字符集
        mWebview.getSettings().setDefaultTextEncodingName("UTF-8");
        // Together with the wide viewport on the next line, this scales a wide page out so that
        // its full width fits the screen.
        mWebview.getSettings().setLoadWithOverviewMode(true);
        mWebview.getSettings().setUseWideViewPort(true);
        //自适支持

        mWebview.getSettings().setLoadsImagesAutomatically(true); //支持自动加载图片
        mWebview.setHorizontalScrollBarEnabled(false);//取消横向滚动条
        mWebview.setVerticalScrollBarEnabled(false);//取消竖向滚动条
        mWebview.getSettings().setSavePassword(false);//防止保存密码
        // The load bar appears when a page starts and is hidden when it finishes; link handling is
        // left to MyWebViewClient.
        mWebview.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                loadBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // Moves the load bar through progress values from 0 to 100 and hides it at 100, even
        // before onPageFinished arrives.
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                L.e("VrPanoramaActivity", "newProgress-------------->" + newProgress);
                loadBar.setProgress(newProgress);
                if (newProgress == 100) {
                    loadBar.setVisibility(View.GONE);
                }
            }
        });
        // These preference values are read once, and only this page request uses them.
        userId = SharePerforenceUtils.getInstance(this).getUserID();
        regionCode = SharePerforenceUtils.getInstance(this).getAdCode();
        // The coordinates are joined with a comma, so latitude 30.5 and longitude 114.3 give
        // "30.5,114.3".
        lbs = SharePerforenceUtils.getInstance(this).getLatitude() + ","
                + SharePerforenceUtils.getInstance(this).getLongitude();
        // The answer arrives in setJumpconnnection.
        presenter.getJumpconnnection(38, userId, regionCode, lbs, brandId, true);
    }

    /**
     * 加载网页
     *
     * @param result
     */
    @Override
    public void setJumpconnnection(Result result) {
        // A null address loads nothing, and no message is shown.
        if (result.getResult() != null) {
            mWebview.loadUrl(result.getResult());
        }
    }

    /**
     * 获取分享品牌的二维码
     *
     * @param qrCode
     */
    @Override
    public void setQRCode(ResultMessage4 qrCode) {
        // A null or empty QR address does nothing: no dialog and no conversion.
        if (qrCode.getResult() != null && !qrCode.getResult().equals("")) {
            qrImageUrl = qrCode.getResult();
            // The dialog is built on the first share and reused on later ones.
            if (sharedDialog == null) {
                sharedDialog = DialogUtils.MySharedDialog(this, new ShareDialogListener());
            }
            sharedDialog.show();
            // The image conversion hides the progress indicator when it succeeds or fails.
            showProgress();
            // Converts the remote QR image into a local file, with the brand share title string,
            // an empty string and null as the other inputs.
            new NetUtiles().bitmapCorvert(this, qrImageUrl, R.string.share_brand_title, "", null, new NetUtiles.ICorvertImage() {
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
    }

    private void initTitle() {
        mTitleBar.setDividerColor(getResources().getColor(R.color.grey_deep));
        mTitleBar.setActionTextColor(getResources().getColor(R.color.powerdekor));
        // Each tap rereads the factory id from preferences and requests the QR code; the result
        // comes back through setQRCode.
        mTitleBar.addAction(new TitleBar.TextAction("分享") {
            @Override
            public void performAction(View view) {
                factoryId = SharePerforenceUtils.getInstance(BrandDetailActivity.this).getFactoryId();
                presenter.getQrCode("1", factoryId, 4, BrandDetailActivity.this);
            }
        });

    }

    /**
     * Every click handled here ends by dismissing the share dialog, whether or not it was the
     * cancel view.
     */
    class ShareDialogListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.share_cancle_tv:
                    sharedDialog.dismiss();
                    break;
            }
            sharedDialog.dismiss();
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

    /**
     * Errors only close the progress dialog; no message is shown.
     */
    @Override
    public void onError(String errorInfo) {
        hideProgress();
    }

    @Override
    public void toast(CharSequence s) {
        T.showShort(this, s);
    }

    @Override
    public void toast(int id) {

    }

    /**
     * Each of the empty and error layout callbacks only hides the progress dialog.
     */
    @Override
    public void showNullLayout() {
        hideProgress();
    }

    @Override
    public void hideNullLayout() {
        hideProgress();
    }

    @Override
    public void showErrorLayout(View.OnClickListener listener) {
       hideProgress();
    }

    @Override
    public void hideErrorLayout() {
        hideProgress();
    }
}
