/*
 * Loads the training web page for the current user once a network location is known. initView
 * inflates the layout and sets the title bar. initData reads the stored user id and asks
 * getLngAndLatWithNetwork for coordinates. On failure it only shows a message. On success it
 * builds a query URL with the user id and both coordinates, enables JavaScript and loads the URL
 * into the WebView while the progress bar tracks loading. The location manager and listener are
 * shared between getLngAndLatWithNetwork and onDestroy.
 */
package com.selritra.powerdekorhelper.activity.train;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.BaseActivity;
import com.selritra.powerdekorhelper.utils.L;
import com.selritra.powerdekorhelper.utils.SharePerforenceUtils;
import com.selritra.powerdekorhelper.utils.T;
import com.selritra.powerdekorhelper.witget.MyWebViewClient;
import com.selritra.powerdekorhelper.witget.TitleBar;

public class TrainingSystemActivity extends BaseActivity {
    @BindView(R.id.training_system_title)
    TitleBar mTitleBar;
    @BindView(R.id.training_system_web)
    WebView mWebView;
    @BindView(R.id.training_system_web_pro)
    ProgressBar mProgressBar;
    /**
     * Assigned by getLngAndLatWithNetwork only when it returns true, and read by initData only on
     * that path.
     */
    double latitude;
    double longtitude;
    private LocationManager locationManager;
    private String locationProvider;
    private Location location;

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_training_system);
        initTitleBar2(mTitleBar, R.string.training_system);
    }

    @Override
    public void initData() {
        int uerId = SharePerforenceUtils.getInstance(this).getUserID();
        // When no cached network location exists, the page is not loaded at all and the user sees
        // only the message that the location could not be obtained.
        if (!getLngAndLatWithNetwork()) {
            T.showShort(this, "抱歉,位置信息获取失败");
        } else {
            // latitude goes into gpsX and longtitude into gpsY, each appended in Java's default
            // double text form.
            String baseUrl="https://training.example/pxclient?userid=" + uerId+"&gpsX="+latitude+"&gpsY="+longtitude;
            L.i("TrainingSystemActivity","baseUrl------->"+baseUrl);
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            mWebView.setWebViewClient(new MyWebViewClient());
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // At 100 the bar is hidden. Any lower value, for example 40, makes it visible
                    // and sets it to 40, so a later reload shows it again.
                    if (newProgress == 100) {
                        // 网页加载完成
                        mProgressBar.setVisibility(View.GONE);
                    } else {
                        // 加载中
                        mProgressBar.setVisibility(View.VISIBLE);
                        mProgressBar.setProgress(newProgress);
                    }

                }
            });
            mWebView.loadUrl(baseUrl);
        }
    }

    //使用网络定位来获取经纬度：

    LocationListener locationListener = new LocationListener() {

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        // All callbacks are empty. The coordinates initData uses come from getLastKnownLocation,
        // not from these callbacks.
        @Override
        public void onLocationChanged(Location location) {
        }
    };

    /**
     * Returns true only when fine or coarse location permission is already granted and the network
     * provider has a cached last location. It requests updates every 1000 ms with a 0 m minimum
     * distance before reading the cached value. It does not ask for permissions, so with neither
     * granted it returns false without touching the coordinates.
     */
    public boolean getLngAndLatWithNetwork() {
        // 获取地理位置管理器
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean flag = false;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            //如果是Network
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);
            // A null result, such as no fix yet, leaves flag false and the latitude and longtitude
            // fields unchanged.
            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                latitude = location.getLatitude();
                longtitude = location.getLongitude();
                flag = true;
            }
        }
        return flag;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener that getLngAndLatWithNetwork registered. That method is also
        // where locationManager is assigned.
        locationManager.removeUpdates(locationListener);
    }
}
