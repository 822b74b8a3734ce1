/*
 * Main screen that keeps three tab fragments in one container and switches between them by hiding
 * all and showing one, with the title bar text following the chosen tab. On start it selects the
 * first tab, checks runtime permissions and the app version, and forwards a launch request to the
 * news detail screen. The title bar's left icon opens the QR scanner for logged-in users. The scan
 * result comes back through onActivityResult and is read as JSON holding an activity id and a
 * customer id, which open ProcessActivity. On destroy it clears the static fragment fields and
 * stops DialogService.
 */
package com.selritra.powerdekorhelper.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.activity.activity.ProcessActivity;
import com.selritra.powerdekorhelper.activity.news.NewsInfoDetialActivity;
import com.selritra.powerdekorhelper.base.BaseActivity;
import com.selritra.powerdekorhelper.fragment.ActivityFragment;
import com.selritra.powerdekorhelper.fragment.PersonalCenterFragment;
import com.selritra.powerdekorhelper.fragment.WorkPlantFragment;
import com.selritra.powerdekorhelper.service.DialogService;
import com.selritra.powerdekorhelper.utils.DialogUtils;
import com.selritra.powerdekorhelper.utils.GetPermisionUtils;
import com.selritra.powerdekorhelper.utils.L;
import com.selritra.powerdekorhelper.utils.SharePerforenceUtils;
import com.selritra.powerdekorhelper.utils.T;
import com.selritra.powerdekorhelper.utils.VersionUpdataUtil;
import com.selritra.powerdekorhelper.witget.TitleBar;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity  {
    @BindView(R.id.main_titlebar)
    TitleBar mTitleBar;
    /**
     * Request code for the scanner launch; onActivityResult uses it to pick out scan results.
     */
    public static final int QRCODE_REQUEST_CODE = 666;
    /**
     * Each tab fragment is created lazily and stays null until its tab is first selected;
     * hideFragment relies on null meaning "never added".
     */
    private ActivityFragment activityFragment;
    private WorkPlantFragment workpFragment;
    private PersonalCenterFragment personalFragment;
    private DialogUtils dialogUtils;
    private GetPermisionUtils getPermisionUtils;
    @Override
    public void initView() {
        inflateLayout(R.layout.activity_main_layout);
        initTitleBar(R.string.activity_list);
    }


    @Override
    public void initData() {
        // The first tab is shown before the permission check, so the screen has content while any
        // permission prompt is up.
        setSelect(0);
        String[] needPermissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        getPermisionUtils = new GetPermisionUtils(this);
        // The grant results come back in onRequestPermissionsResult, which only looks at request
        // code 0.
        getPermisionUtils.checkPermissions(needPermissions);

        VersionUpdataUtil versionUpdataUtil = new VersionUpdataUtil(this, 1);
        versionUpdataUtil.checkVersion();
        String launchIntent = getIntent().getStringExtra("LaunchIntent");
        String articleId = getIntent().getStringExtra("ArticleId");
        // LaunchIntent works only as a flag: any non-empty value opens the news detail, and its
        // text is not used. ArticleId is passed on as read, even when it is null.
        if (launchIntent != null && !launchIntent.equals("")) {
            startActivity(new Intent(MainActivity.this, NewsInfoDetialActivity.class)
                    .putExtra("ArticleId", articleId));
        }

    }

    @OnClick({R.id.tab_column_center_rb, R.id.tab_personal_center_rb, R.id.tab_work_plant_rb})
    void onclick(View v) {

        switch (v.getId()) {
            case R.id.tab_column_center_rb:
                setSelect(0);
                break;
            case R.id.tab_work_plant_rb:
                setSelect(1);
                break;

            case R.id.tab_personal_center_rb:
                setSelect(2);
                break;
        }
    }

    /**
     * Hides every fragment already added, adds the chosen one on first use, then shows it and sets
     * the matching title. For example, the first tap on the personal tab with only tab 0 open
     * hides tab 0, creates and adds the personal fragment, and shows it. An index other than 0–2
     * leaves everything hidden and keeps the old title.
     */
    private void setSelect(int i) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragment(transaction);
        switch (i) {
            case 0:
                if (activityFragment == null) {
                    activityFragment = new ActivityFragment();
                    // Each fragment is added only once, because the field is non-null on every
                    // later call and the branch is skipped.
                    transaction.add(R.id.fragment_continer, activityFragment);
                }
                transaction.show(activityFragment);
                initTitleBar(R.string.activity_list);
                break;
            case 1:
                if (workpFragment == null) {
                    workpFragment = new WorkPlantFragment();
                    transaction.add(R.id.fragment_continer, workpFragment);
                }
                transaction.show(workpFragment);
                initTitleBar(R.string.work_plant_str);
                break;
            case 2:
                if (personalFragment == null) {
                    personalFragment = new PersonalCenterFragment();
                    transaction.add(R.id.fragment_continer, personalFragment);
                }
                transaction.show(personalFragment);
                initTitleBar(R.string.personal_center_str);
                break;

        }
        // The commit is not applied at once; the hide, add and show steps take effect together
        // when the transaction runs.
        transaction.commit();
    }

    private void hideFragment(FragmentTransaction transaction) {

        if (activityFragment != null) {
            transaction.hide(activityFragment);
        }

        if (workpFragment != null) {
            transaction.hide(workpFragment);
        }

        if (personalFragment != null) {
            transaction.hide(personalFragment);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0) {
            // If any permission is denied, a dialog reports the missing permissions; nothing else
            // is blocked here.
            if (!getPermisionUtils.verifyPermissions(grantResults)) {
                getPermisionUtils.showMissingPermissionDialog();
            }
        }
    }

    /**
     * Each call sets the title again and replaces the left click listener. A tap does nothing when
     * the stored login flag is false.
     */
    private void initTitleBar(int titleId) {
        initTitleBar(mTitleBar, titleId);
        mTitleBar.setLeftImageResource(R.mipmap.scan_qrcode_icon);
        mTitleBar.setDividerColor(R.color.grey_midle);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (SharePerforenceUtils.getInstance(MainActivity.this).getLogin()) {
                    Intent intent = new Intent(MainActivity.this, CaptureActivity.class);
                    startActivityForResult(intent, QRCODE_REQUEST_CODE);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.i("QRCODE_REQUEST_CODE", "------------------->onActivityResult");
        if (requestCode == QRCODE_REQUEST_CODE) {
            L.i("QRCODE_REQUEST_CODE", "------------------->1");
            // activityId and customerId stay null unless both parse, and null serves as the "not
            // found" mark for the check below.
            String result = "";
            JSONObject jsonObject;
            Integer activityId = null, customerId = null;
            // A null data intent, as when the scanner is left without a result, ends handling
            // silently.
            if (data != null) {
                L.i("QRCODE_REQUEST_CODE", "------------------->2");
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    L.i("QRCODE_REQUEST_CODE", "------------------->bundle == null");
                    return;
                }
                // result_type: 1 = decoded, 2 = decoding failed
                if (bundle.getInt("result_type") == 1) {
                    result = bundle.getString("result_string");
                    L.i("QRCODE_REQUEST_CODE", "解析结果----------------->" + result);
                    if (result != null&&!result.equals("")){
                        // getInt throws JSONException when a key is missing or not a number. For
                        // {"activityId":5,"customerId":12}, ProcessActivity opens with 5 and 12.
                        // For {"activityId":5}, activityId is set but customerId stays null, so
                        // the invalid-code toast is shown.
                        try {
                            jsonObject = new JSONObject(result);
                            activityId = jsonObject.getInt("activityId");
                            customerId = jsonObject.getInt("customerId");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    L.i("QRCODE_REQUEST_CODE", "activityId----------------->" + activityId);
                    L.i("QRCODE_REQUEST_CODE", "customerId----------------->" + customerId);
                    if (activityId != null && customerId != null) {
                        startActivity(new Intent(this, ProcessActivity.class)
                                .putExtra("ActivityId", activityId)
                                .putExtra("CustomerId", customerId));
                    } else {
                        T.showShort(this, "抱歉，二维码无效");
                    }
                } else if (bundle.getInt("result_type") == 2) {
                    L.i("QRCODE_REQUEST_CODE", "解析二维码失败----------------->");
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static fragment fields on each fragment class so they no longer point at
        // objects from this activity.
        ActivityFragment.fragment =null;
        WorkPlantFragment.fragment = null;
        PersonalCenterFragment.fragment = null;
        // Stops the DialogService that SplashActivity starts.
        Intent intent = new Intent(this,DialogService.class);
        stopService(intent);
    }

}
