/*
 * Shows one shop activity: its title, date fields and HTML body, and a button that shares it
 * through a QR code. initData reads the activity id from the intent and asks the presenter for the
 * details, which arrive in setShopActiveDetail. The commit button asks the presenter for a QR
 * code, which arrives in setQrCode. That method opens the share dialog and converts the image into
 * a local file, using the shown article title. The factory id is stored in initData, and the
 * button uses it later.
 */
package com.selritra.powerdekorhelper.activity.shopactivity;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.MvpActivity;
import com.selritra.powerdekorhelper.model.ResultMessage4;
import com.selritra.powerdekorhelper.model.ShopActiveDetail;
import com.selritra.powerdekorhelper.persenter.ShopActiveDetailPerenter;
import com.selritra.powerdekorhelper.utils.DialogUtils;
import com.selritra.powerdekorhelper.utils.LoadPrograss;
import com.selritra.powerdekorhelper.utils.NetUtiles;
import com.selritra.powerdekorhelper.utils.SharePerforenceUtils;
import com.selritra.powerdekorhelper.utils.T;
import com.selritra.powerdekorhelper.view.ShopActiveDetailView;
import com.selritra.powerdekorhelper.witget.MyWebViewClient;
import com.selritra.powerdekorhelper.witget.TitleBar;

import java.io.File;

/**
 * The presenter created in initPresenter calls back into the ShopActiveDetailView methods of this
 * activity.
 */
public class ShopActiveDetailActivity extends MvpActivity<ShopActiveDetailView, ShopActiveDetailPerenter> implements ShopActiveDetailView {
    private int activityId;
    private int factoryId;
    private LoadPrograss loadPrograss;
    private Dialog sharedDialog = null;//分享的Dialog
    private String qrImageUrl;//分享的二维码图片的url
    private File localQrcodeImage; //本地的二维码图片
    @BindView(R.id.shop_activity_detail_title)
    TitleBar mTitleBar;
    @BindView(R.id.activity_detail_title)
    TextView articleTitleTv;
    @BindView(R.id.shop_activity_detail_author)
    TextView articleAuthorTv;
    @BindView(R.id.shop_activity_detail_time)
    TextView articleTimeTv;
    @BindView(R.id.shop_activity_detail_start_time)
    TextView startTimeTv;
    @BindView(R.id.shop_activity_detail_end_time)
    TextView endTimeTv;
    @BindView(R.id.shop_activity_detail_web)
    WebView mWebView;
    @BindView(R.id.shop_activity_detail_commit_btn)
    TextView commitBtn;

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_shop_active_detail_laoyut);
        initTitleBar();
        loadPrograss=new LoadPrograss(this);
    }

    @Override
    public void initData() {
        // The progress dialog opens before the request and is closed by hideProgress, which the
        // layout callbacks below also call.
        showProgress();
        // A missing "ActivityId" extra gives -1, and that value is still requested.
        activityId = getIntent().getIntExtra("ActivityId", -1);
        presenter.getShopActiveDetail(activityId);
        // Read once here and reused on every commit button press.
        factoryId = SharePerforenceUtils.getInstance(this).getFactoryId();
    }

    @Override
    public void setShopActiveDetail(ShopActiveDetail shopActiveDetail) {

        // A null result leaves every field and the WebView as laid out.
        if (shopActiveDetail.getResult() != null) {
            articleTitleTv.setText(shopActiveDetail.getResult().getTitle());
            // The author label is fixed text and does not come from the result.
            articleAuthorTv.setText("作者名称：");
            // Only the part before the first space is kept, so a value such as "A B" shows "A".
            articleTimeTv.setText(shopActiveDetail.getResult().getCreate_time().split(" ")[0]);
            startTimeTv.setText(shopActiveDetail.getResult().getStart_time().split(" ")[0]);
            endTimeTv.setText(shopActiveDetail.getResult().getEnd_time().split(" ")[0]);
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.setWebViewClient(new MyWebViewClient());
            // The body is HTML text rather than an address, so it is loaded directly with no base
            // URL.
            mWebView.loadDataWithBaseURL(null, shopActiveDetail.getResult().getContent(), "text/html", "utf-8", null);
        }

    }

    @Override
    public void setQrCode(ResultMessage4 resultMessage) {
        // Null or empty addresses take the else branch and return without opening the dialog.
        if (resultMessage.getResult() != null && !resultMessage.getResult().equals("")) {

            qrImageUrl = resultMessage.getResult();
            if (sharedDialog == null) {
                // Built on the first share and reused afterwards.
                sharedDialog = DialogUtils.MySharedDialog(this, new ShareDialogListener());
            }
            sharedDialog.show();

        } else {
            // Without a QR address there is nothing to convert.
            return;
        }
        showProgress();
        // Unlike the brand screen, which passes null here, this passes the article title currently
        // shown.
        new NetUtiles().bitmapCorvert(this, qrImageUrl, R.string.share_activity_title, "", articleTitleTv.getText().toString(), new NetUtiles.ICorvertImage() {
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
    /**
     * Bound through the view binding class, which wraps this method in a debouncing listener.
     */
    @OnClick(R.id.shop_activity_detail_commit_btn)
    void click(View view) {
        switch (view.getId()) {
            case R.id.shop_activity_detail_commit_btn:
                // The answer comes back through setQrCode.
                presenter.getQrCode("1", factoryId, 3);
                break;
        }
    }
    private void initTitleBar() {
        initTitleBarWithback(mTitleBar, R.string.activity_detial_title);
        mTitleBar.setDividerColor(getResources().getColor(R.color.grey_deep));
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
    public void onError(String errorInfo) {

    }


    @Override
    public  void toast(CharSequence s){
        T.showShort(this,s);
    }
    @Override
    public  void toast(int id){
        // Resolves the string resource id before showing it.
        T.showShort(this,getResources().getString(id));
    }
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


    @Override
    public ShopActiveDetailPerenter initPresenter() {
        return new ShopActiveDetailPerenter();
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
}
