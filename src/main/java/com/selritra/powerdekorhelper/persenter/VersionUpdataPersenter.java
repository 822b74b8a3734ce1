/*
 * Asks a separate server for the latest version of the app with the given id and passes the result
 * to the caller's VersionUpdataView. Unlike the other presenters it does not extend BasePresent.
 * Instead the view is passed into getAppVersion and captured by the callback.
 */
package com.selritra.powerdekorhelper.persenter;

import com.selritra.powerdekorhelper.model.AppVersion;
import com.selritra.powerdekorhelper.utils.http.InitRetrofit;
import com.selritra.powerdekorhelper.utils.http.RetrofitSerives;
import com.selritra.powerdekorhelper.view.VersionUpdataView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VersionUpdataPersenter {


    VersionUpdataView view;
    RetrofitSerives requestSerives;
    Call<AppVersion> appVersionCall;

    /**
     * The view parameter is final so the anonymous callback can reach it after this method
     * returns.
     */
    public void getAppVersion(final VersionUpdataView view, int appId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appID", appId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonParams = jsonObject.toString();
        requestSerives = InitRetrofit.getInstance().getRetrofit("http://203.0.113.10:9000/platform/am/api/");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        appVersionCall = requestSerives.getAppVersion(requestBody);
        appVersionCall.enqueue(new Callback<AppVersion>() {
            @Override
            public void onResponse(Call<AppVersion> call, Response<AppVersion> response) {
                // Any successful HTTP status forwards the body as is, with no result-code check
                // like the other requests make. A non-success status or a transport failure
                // reports one fixed message through OnError.
                if (response.isSuccessful()) {
                    view.setVersionUpdata(response.body());
                } else {
                    view.OnError("获取新版本失败，稍候再试");
                }
            }

            @Override
            public void onFailure(Call<AppVersion> call, Throwable t) {
                view.OnError("获取新版本失败，稍候再试");
            }
        });


    }


}
