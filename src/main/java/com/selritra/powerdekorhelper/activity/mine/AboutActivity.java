/*
 * Shows the app version and handles three taps. The version row runs a version check through
 * VersionUpdataUtil. The phone row opens the dialer with Constants.servicePhone filled in, and the
 * disclaimer row opens DisclaimerActivity. The progress and layout callbacks from the view
 * interface do nothing here.
 */
package com.selritra.powerdekorhelper.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.MvpActivity;
import com.selritra.powerdekorhelper.persenter.AboutPersenter;
import com.selritra.powerdekorhelper.utils.AppUtils;
import com.selritra.powerdekorhelper.utils.Constants;
import com.selritra.powerdekorhelper.utils.T;
import com.selritra.powerdekorhelper.utils.VersionUpdataUtil;
import com.selritra.powerdekorhelper.view.AboutView;
import com.selritra.powerdekorhelper.witget.TitleBar;

public class AboutActivity extends MvpActivity<AboutView, AboutPersenter> implements AboutView {

    @BindView(R.id.about_titlebar)
    TitleBar mTitleBar;

    @BindView(R.id.about_vision)
    TextView visionTv;

    @BindView(R.id.about_vision_new)
    TextView aboutVisionNewTv;

    @BindView(R.id.about_phone)
    TextView phoneTv;

    /**
     * Read from Constants when the activity is constructed and used only to build the tel: URI.
     */
    private String phoneNum = Constants.servicePhone;

    @Override
    public void initView() {

        inflateLayout(R.layout.activity_about_layout);
        initTitleBarWithback(mTitleBar, R.string.about);
    }

    @Override
    public void initData() {
        String visionName = AppUtils.getVersionName(this);
        // The version name gets a "v" prefix, so a version name of 1.2.0 displays as v1.2.0.
        visionTv.setText("v" + visionName);
    }

    @OnClick({R.id.about_vision_continer, R.id.about_phone_continer, R.id.disclaimer_of_liability_continer})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.about_vision_continer:
                // A new VersionUpdataUtil is created on every tap of the version row.
                new VersionUpdataUtil(this, 2).checkVersion();
                break;
            case R.id.about_phone_continer:
                Uri uri = Uri.parse("tel:" + phoneNum);
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call, so no call permission is required.
                Intent it = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(it);
                break;
            case R.id.disclaimer_of_liability_continer:
                toActivity(this, DisclaimerActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void toast(CharSequence s) {
        T.showShort(AboutActivity.this, s);
    }

    @Override
    public void toast(int id) {
        T.showShort(AboutActivity.this, getResources().getString(id));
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
    public void onError(String errorInfo) {

    }

    @Override
    public AboutPersenter initPresenter() {
        return new AboutPersenter();
    }
}
