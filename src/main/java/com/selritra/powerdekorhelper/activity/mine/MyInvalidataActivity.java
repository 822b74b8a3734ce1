/*
 * Shows the user's QR code and offers two ways to share it. initData asks the presenter for the
 * code, and setQrCode stores its URL and loads it into the image with Glide. The share button
 * opens a dialog. The moments option downloads a background image and the QR code, merges them
 * into a file and shares that to the timeline. The WeChat option downloads a stored image in the
 * background and shares a mini program card. The moments option depends on qrCodeUrl, which stays
 * null until setQrCode receives a non-empty code. onDestroy stops any pending presenter request.
 */
package com.selritra.powerdekorhelper.activity.mine;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.MvpActivity;
import com.selritra.powerdekorhelper.persenter.InvalidataPersenter;
import com.selritra.powerdekorhelper.utils.Constants;
import com.selritra.powerdekorhelper.utils.DialogUtils;
import com.selritra.powerdekorhelper.utils.GlideLoader;
import com.selritra.powerdekorhelper.utils.LoadPrograss;
import com.selritra.powerdekorhelper.utils.NetUtiles;
import com.selritra.powerdekorhelper.utils.SharePerforenceUtils;
import com.selritra.powerdekorhelper.utils.ShareUtils;
import com.selritra.powerdekorhelper.utils.T;
import com.selritra.powerdekorhelper.view.InvalidataView;
import com.selritra.powerdekorhelper.witget.TitleBar;

import java.io.File;
import java.util.List;

public class MyInvalidataActivity extends MvpActivity<InvalidataView, InvalidataPersenter> implements InvalidataView {
    String id = "1";
    /**
     * Sent as the first argument of getQrCode.
     */
    int type = 1;
    @BindView(R.id.invalidate_qrcode_title)
    TitleBar mTitleBar;
    @BindView(R.id.invalidate_qrcode_imv)
    ImageView qrcodeImv;
    @BindView(R.id.invalidate_qrcode_share)
    TextView qrcodeShareTv;
    private Dialog sharedDialog;
    private LoadPrograss loadPrograss;

    private List<Bitmap> qrCodeBitmaps;
    private File localQrcodeImage;
    private String qrCodeUrl;
    int userId;

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_invalidate_layout);
        initTitleBarWithback(mTitleBar, -1);
        mTitleBar.setDividerColor(getResources().getColor(R.color.white));
        // showProgress, hideProgress and setQrCode all use this loader, so it must exist before
        // any presenter callback arrives.
        loadPrograss = new LoadPrograss(this);

    }

    @Override
    public void initData() {
        userId = SharePerforenceUtils.getInstance(this).getUserID();
        presenter.getQrCode(type, userId,false);
    }

    @OnClick({R.id.invalidate_qrcode_share})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.invalidate_qrcode_share:
                // Declared final so the anonymous listener and the AsyncTask inside it can use it.
                final ShareUtils shareUtils = new ShareUtils(this);
                sharedDialog = DialogUtils.getInstance().MySharedDialog(this, new View.OnClickListener() {
                    // Suppresses the lint warning for the anonymous AsyncTask below, which holds a
                    // reference to this activity.
                    @SuppressLint("StaticFieldLeak")
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.share_moments_imv:
                                showProgress();
                                String nodeId = SharePerforenceUtils.getInstance(MyInvalidataActivity.this).getNodeId();
                                // The background URL is the base constant, then the stored node
                                // id, then the fixed suffix.
                                String shareBgUrl = Constants.shareBgImageUrl1 + nodeId + "002.jpg";
                                new NetUtiles().getImageBitmap(MyInvalidataActivity.this, shareBgUrl, qrCodeUrl, new NetUtiles.ICorvertImage2() {
                                    @Override
                                    public void corvertSuccess(List<Bitmap> bitmap) {
                                        qrCodeBitmaps = bitmap;
                                        // Merges the first two bitmaps of the returned list. A
                                        // list with fewer than two entries would throw
                                        // IndexOutOfBoundsException.
                                        localQrcodeImage = new NetUtiles().mergeBitmap(qrCodeBitmaps.get(0), qrCodeBitmaps.get(1));
                                        new ShareUtils(MyInvalidataActivity.this).shareToTimeLine(MyInvalidataActivity.this, localQrcodeImage);
                                        hideProgress();
                                    }

                                    @Override
                                    public void covertFail() {
                                        // A failed download only hides the loader and asks the
                                        // user to try again.
                                        hideProgress();
                                        toast("二维码获取失败,请重试");
                                    }
                                });
                                break;
                            case R.id.share_wechat_imv:
                                String node3Img = SharePerforenceUtils.getInstance(MyInvalidataActivity.this).getNode3Image();
                                // The download runs in doInBackground, away from the UI thread.
                                // onPostExecute runs on the UI thread, so the share call and the
                                // toast happen there.
                                new AsyncTask<String, Void, Bitmap>() {
                                    @Override
                                    protected Bitmap doInBackground(String... params) {
                                        return new NetUtiles().getBitmap(params[0]);
                                    }

                                    @Override
                                    protected void onPostExecute(Bitmap bitmap) {
                                        super.onPostExecute(bitmap);
                                        // A null bitmap means the download failed, so the user
                                        // gets a message instead of a share.
                                        if (bitmap != null) {
                                            shareUtils.shareMinProgram("青禾小程序", "青禾小程序", 3, userId, bitmap);
                                        } else {
                                            toast("抱歉，获取分享数据失败");
                                        }
                                    }
                                }.execute(node3Img);
                                break;
                            case R.id.share_cancle_tv:
                                sharedDialog.dismiss();
                                break;
                        }
                        // Every option closes the dialog at once, and a started download still
                        // reports through its callback. The cancel option reaches this line too,
                        // after its own dismiss.
                        sharedDialog.dismiss();
                    }
                });
                sharedDialog.show();
                break;
        }
    }

    @Override
    public void setQrCode(String qrCode) {
        // A null or empty code leaves the earlier URL and image as they were, but the loader is
        // still hidden.
        if (qrCode != null && !qrCode.equals("")) {
            qrCodeUrl = qrCode;
            GlideLoader.getInstance(this).loadImage(qrCode, qrcodeImv);
        }
        loadPrograss.hide();
    }

    @Override
    public void onError(String errorInfo) {
        // Shows the presenter's error text after hiding the loader.
        hideProgress();
        toast(errorInfo);
    }

    @Override
    public InvalidataPersenter initPresenter() {
        return new InvalidataPersenter();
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

    }

    @Override
    public void showNullLayout() {

    }

    @Override
    public void hideNullLayout() {

    }

    @Override
    public void showErrorLayout(View.OnClickListener listener) {

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending presenter requests, so none of them calls back into a destroyed activity.
        presenter.stopRequest();
    }
}
