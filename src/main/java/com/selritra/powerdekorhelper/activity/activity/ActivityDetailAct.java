/*
 * Shows one activity's details from the presenter: header image, name, time span, stage, view
 * count, HTML body, sign-up pictures and rule lines. Below them is a horizontal list of past
 * activities, and tapping one reloads the details in place by replacing activityId. The "share"
 * title action offers two paths. The WeChat path asks for share text, downloads the stored image
 * in the background and shares a mini program. The moments path asks the presenter for a QR code,
 * which arrives in setQrCode, merges it with a background image and shares it to the timeline.
 * Presenter replies and errors come back through the ActivityDetailView methods.
 */
package com.selritra.powerdekorhelper.activity.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.adapter.PastActivityListAdapter;
import com.selritra.powerdekorhelper.adapter.SignInListAdapter;
import com.selritra.powerdekorhelper.base.MvpActivity;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewAdapter;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewList;
import com.selritra.powerdekorhelper.model.ActivityDetail;
import com.selritra.powerdekorhelper.model.ActivityList;
import com.selritra.powerdekorhelper.model.PastActivityList;
import com.selritra.powerdekorhelper.persenter.ActivityDetailPersenter;
import com.selritra.powerdekorhelper.utils.Constants;
import com.selritra.powerdekorhelper.utils.DialogUtils;
import com.selritra.powerdekorhelper.utils.GlideLoader;
import com.selritra.powerdekorhelper.utils.LoadPrograss;
import com.selritra.powerdekorhelper.utils.NetUtiles;
import com.selritra.powerdekorhelper.utils.SharePerforenceUtils;
import com.selritra.powerdekorhelper.utils.ShareUtils;
import com.selritra.powerdekorhelper.utils.T;
import com.selritra.powerdekorhelper.view.ActivityDetailView;
import com.selritra.powerdekorhelper.witget.MyWebViewClient;
import com.selritra.powerdekorhelper.witget.TitleBar;

import java.io.File;
import java.util.List;

public class ActivityDetailAct extends MvpActivity<ActivityDetailView, ActivityDetailPersenter> implements ActivityDetailView {
    @BindView(R.id.activity_detail_title)
    TitleBar mTitleBar;
    @BindView(R.id.activity_detial_head_imv)
    ImageView headImv;
    @BindView(R.id.activity_detail_past_list)
    BaseRecycleViewList pastList;
    @BindView(R.id.activity_detial_name_tv)
    TextView nameTv;
    @BindView(R.id.activity_address_tv)
    TextView addressTv;
    @BindView(R.id.activity_time_tv)
    TextView timeTv;
    @BindView(R.id.activity_detail_web)
    WebView mWebView;
    @BindView(R.id.sign_up_num)
    TextView signUpTv;
    @BindView(R.id.activity_sign_list)
    BaseRecycleViewList signList;
    @BindView(R.id.activity_detail_rule)
    TextView detailRuleTv;
    @BindView(R.id.activity_detial_scrollview)
    ScrollView scrollView;
    @BindView(R.id.activity_detial_seen_num)
    TextView seenNumTv;
    /**
     * activityId is the activity currently shown. Past-list taps change it, and sharing and the
     * sign-up screen read it at the time of use.
     */
    private int activityId, customerId;
    ActivityList activityList;
    private Dialog sharedDialog;
    private List<Bitmap> qrCodeBitmaps;
    private String qrCodeUrl;
    private final static int THUMB_SIZE = 150;
    private File localQrcodeImage;
    /**
     * Only the first page, ten items, of past activities is ever requested.
     */
    private int page = 1, pageSize = 10;
    private Integer shopId;
    LoadPrograss loadPrograss;
    private String activityTitle;

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_detail_layout);
        initTitleBar();
        loadPrograss = new LoadPrograss(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.canScrollVertically();
        pastList.setLayoutManager(linearLayoutManager);
        // JavaScript is enabled for the HTML details loaded into this WebView.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new MyWebViewClient());
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager1.canScrollVertically();
        signList.setLayoutManager(linearLayoutManager1);
    }

    @Override
    public void initData() {
        shopId = SharePerforenceUtils.getInstance(this).getShopId();
        activityId = getIntent().getIntExtra("ActivityId", -1);
        activityList = (ActivityList) getIntent().getSerializableExtra("ActivityList");
        activityId = getIntent().getIntExtra("ActivityId", activityId);
        // The two requests are independent, so setActivityDetail and setPastActivityList may
        // arrive in either order.
        presenter.getActivityDetail(activityId);
        presenter.getPastActivityList(page, pageSize, shopId);
    }

    @Override
    public void setActivityDetail(ActivityDetail activityDetail) {
        ActivityDetail.Result result = activityDetail.getResult();
        GlideLoader.getInstance(this).loadImage(result.getImgurl(), headImv);
        activityTitle = result.getName();
        nameTv.setText(activityTitle);
        // The sign-up count is the size of the pictures list, or 0 when it is null. With 3
        // pictures the label reads "3" on one line and the suffix on the next.
        int num = 0;
        if (result.getPictures() != null) {
            num = result.getPictures().size();
        }
        signUpTv.setText(num + "\n人报名");
        timeTv.setText(result.getStart_time() + "---" + result.getEnd_time());
        addressTv.setText(result.getStage());
        seenNumTv.setText(result.getLook() + "");
        mWebView.loadDataWithBaseURL(null, activityDetail.getResult().getDetails(), "text/html", "utf-8", null);
        SignInListAdapter adapter = new SignInListAdapter(result.getPictures(), this, R.layout.sign_up_list_item_layout);
        // Any tap on a sign-up item opens the sign-up screen with the whole Result, not the tapped
        // position.
        adapter.setOnItemClickListner(new BaseRecycleViewAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(ViewGroup parent, View v, int position) {
                startActivity(new Intent(ActivityDetailAct.this, ActivitySignInAct.class)
                        .putExtra("ActivityId", activityId)
                        .putExtra("SignInList", result));
            }
        });
        signList.setAdapter(adapter);
        StringBuilder sb = new StringBuilder();
        // Each item's view_msg becomes one line, with a trailing newline after the last one.
        for (int i = 0; i < activityDetail.getResult().getItmes().size(); i++) {

            sb.append(activityDetail.getResult().getItmes().get(i).getView_msg() + "\n");
        }
        detailRuleTv.setText(sb.toString());
        // Scrolls back to the top so that details reloaded from a past-list tap start at the top.
        scrollView.scrollTo(0, 0);
        hideProgress();
    }

    @Override
    public void setPastActivityList(PastActivityList pastActivityList) {
        PastActivityListAdapter activityListAdapter = new PastActivityListAdapter(pastActivityList.getData(), this, R.layout.past_activity_list_item_layout);
        activityListAdapter.setOnItemClickListner(new BaseRecycleViewAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(ViewGroup parent, View v, int position) {
                // Expects each item view's tag to hold its PastActivityList.Data; the cast fails
                // otherwise.
                PastActivityList.Data data = (PastActivityList.Data) v.getTag();
                activityId = data.getAid();
                // Only the details are reloaded; the past list is kept.
                presenter.getActivityDetail(activityId);
            }
        });
        pastList.setAdapter(activityListAdapter);

    }

    public void initTitleBar() {
        initTitleBarWithback(mTitleBar, R.string.activity_detial_title);
        mTitleBar.addAction(new TitleBar.TextAction("分享") {
            @Override
            public void performAction(View view) {
                // A new share dialog is built on each tap. Every button ends at the dismiss below,
                // so the dialog closes after any choice.
                sharedDialog = DialogUtils.getInstance().MySharedDialog(ActivityDetailAct.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.share_wechat_imv:
                                showShareInfoDialog();
                                break;
                            case R.id.share_moments_imv:
                                // The QR code reply comes back through setQrCode.
                                presenter.getQrCode(3, activityId, false);
                                break;
                            case R.id.share_cancle_tv:
                                sharedDialog.dismiss();
                                break;
                        }
                        sharedDialog.dismiss();
                    }
                });
                sharedDialog.show();
            }
        });
    }
    /**
     * Kept in a field so the callbacks below can dismiss the dialog they belong to.
     */
    Dialog shareInfoDialog=null;
    private String mShareInfo="";
    private void showShareInfoDialog(){
        ShareUtils shareUtils =new ShareUtils(this);
        shareInfoDialog= DialogUtils.getInstance().shareInfoDialog(this, new DialogUtils.IShareInfo() {
            @Override
            public void getShareInfo(String shareInfo) {
                // Empty text shows a prompt and closes the dialog without sharing.
                if (!shareInfo.equals("")){
                    mShareInfo =shareInfo;
                    shareInfoDialog.dismiss();
                    String node3Img =SharePerforenceUtils.getInstance(ActivityDetailAct.this).getNode3Image()   ;

                    // The image is downloaded off the UI thread, and onPostExecute runs back on
                    // it. A null bitmap shows the failure toast instead of sharing.
                    new AsyncTask<String,Void,Bitmap>(){

                        @Override
                        protected Bitmap doInBackground(String... params) {
                            return  new NetUtiles().getBitmap(params[0]);
                        }

                        @Override
                        protected void onPostExecute(Bitmap bitmap) {
                            super.onPostExecute(bitmap);
                            if (bitmap!=null){
                                shareUtils.shareMinProgram(activityTitle,mShareInfo,1,activityId,bitmap);
                            }else {
                                toast("抱歉，获取分享数据失败");
                            }
                        }
                    }.execute(node3Img);
                }else {
                    toast("请输入分享内容");
                    shareInfoDialog.dismiss();
                }

            }

            @Override
            public void cancleDialog() {
                shareInfoDialog.dismiss();
            }
        });
        shareInfoDialog.show();
    }

    @Override
    public void setQrCode(final String qrCode) {
        // An empty or null code keeps the previous qrCodeUrl, which is still null if no code has
        // arrived yet.
        if (qrCode == null || qrCode.equals("")) {

        } else {
            qrCodeUrl = qrCode;
        }
        showProgress();
        String nodeId = SharePerforenceUtils.getInstance(this).getNodeId();
        // The background URL is the constant prefix, then the node id, then "001.jpg"; node id "7"
        // gives prefix + "7001.jpg".
        String shareBgUrl = Constants.shareBgImageUrl1 + nodeId + "001.jpg";
        new NetUtiles().getImageBitmap(this, shareBgUrl, qrCodeUrl, new NetUtiles.ICorvertImage2() {
            @Override
            public void corvertSuccess(List<Bitmap> bitmap) {
                qrCodeBitmaps = bitmap;
                // Needs at least two bitmaps from the loader; items 0 and 1 are merged into one
                // local file for sharing.
                localQrcodeImage = new NetUtiles().mergeBitmap(qrCodeBitmaps.get(0), qrCodeBitmaps.get(1));
                new ShareUtils(ActivityDetailAct.this).shareToTimeLine(ActivityDetailAct.this, localQrcodeImage);
                hideProgress();
            }

            @Override
            public void covertFail() {
                toast("二维码获取失败,请重试");
            }
        });
        hideProgress();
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
    public void toast(CharSequence s) {
        T.showShort(this, s);
    }

    @Override
    public void toast(int id) {

    }



    @Override
    public void onError(String errorInfo) {
        // Shows the error text and hides the progress indicator, so a failed load does not leave
        // it spinning.
        toast(errorInfo);
        loadPrograss.hide();
    }

    @Override
    public ActivityDetailPersenter initPresenter() {
        return new ActivityDetailPersenter();
    }
}
