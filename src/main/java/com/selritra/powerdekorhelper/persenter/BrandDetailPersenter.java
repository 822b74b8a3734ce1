/*
 * Drives two requests of a brand detail screen against the shop-web base URL. One is a
 * jump/connection request built from a type and a nested user_data object, and the other is a QR
 * code request built from an id, a user id and a type. Both build their JSON with private helpers,
 * post it through the Retrofit service stored in retrofitSerives, keep the Call in a field and
 * enqueue it. A body passes only when its code equals zero, as an int for Result and as the string
 * "0" for ResultMessage4. Every other outcome calls onError with an empty text and then shows the
 * net_request_fail string.
 */
package com.selritra.powerdekorhelper.persenter;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.BasePresent;
import com.selritra.powerdekorhelper.model.Result;
import com.selritra.powerdekorhelper.model.ResultMessage4;
import com.selritra.powerdekorhelper.utils.http.InitRetrofit;
import com.selritra.powerdekorhelper.utils.http.RetrofitSerives;
import com.selritra.powerdekorhelper.view.BrandDetailView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BrandDetailPersenter extends BasePresent<BrandDetailView>{

    /**
     * Reassigned from the InitRetrofit singleton on each request; the two Call fields keep only
     * the most recent call of each kind.
     */
    RetrofitSerives retrofitSerives;
     Call<ResultMessage4> qrCodeCall;
    Call<Result> connectCall;

    /**
     * Posts the jump parameters; the result reaches setJumpconnnection only when the HTTP status
     * is 2xx and getCode() returns 0.
     */
    public void getJumpconnnection(int type,int userId,String regionCode,String lbs,int brandId,boolean nativeBoolean){
            retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://www.service.example/shop-web/app/");
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), getJumpParams(type,userId,regionCode,lbs,brandId,nativeBoolean));
            connectCall = retrofitSerives.getJumpconnnection(body);
            connectCall.enqueue(new Callback<Result>() {
                @Override
                public void onResponse(Call<Result> call, Response<Result> response) {
                    if(response.isSuccessful()){
                        // Result exposes an int code compared with ==, unlike the string code of
                        // the QR response.
                        if(response.body().getCode() == 0){
                            view.setJumpconnnection(response.body());
                        }else{
                            // onError receives an empty text here, so the message the user sees
                            // comes from the toast that follows.
                            view.onError("");
                            view.toast(R.string.net_request_fail);
                        }
                    }else{
                        view.onError("");
                        view.toast(R.string.net_request_fail);
                    }
                }

                @Override
                public void onFailure(Call<Result> call, Throwable t) {
                    view.onError("");
                    view.toast(R.string.net_request_fail);
                }
            });

    }

    /**
     * The callbacks use the view passed in, which shadows the inherited view field, so results go
     * to whichever view the caller supplies. Progress is shown first.
     */
    public void getQrCode(String id, int factoryId, int type, final BrandDetailView view){
        view.showProgress();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://www.service.example/shop-web/app/");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), getParams(id,factoryId,type));
        qrCodeCall = retrofitSerives.getQrcode(body);
        qrCodeCall.enqueue(new Callback<ResultMessage4>() {
            @Override
            public void onResponse(Call<ResultMessage4> call, Response<ResultMessage4> response) {
                if(response.isSuccessful()){
                    // The code is compared as a string, so "0" counts as success. hideProgress is
                    // called only in this branch, after setQRCode; the other branches call onError
                    // and toast instead.
                    if (response.body().getCode().equals("0")){
                        view.setQRCode(response.body());
                        view.hideProgress();
                    }else {
                        view.onError("");
                        view.toast(R.string.net_request_fail);
                    }
                }else {
                    view.onError("");
                    view.toast(R.string.net_request_fail);
                }
            }

            @Override
            public void onFailure(Call<ResultMessage4> call, Throwable t) {
                view.onError("");
                view.toast(R.string.net_request_fail);
            }
        });
    }

    /**
     * Builds the QR request body, with factoryId sent under the user_id key; e.g. id "7",
     * factoryId 3 and type 1 give id="7", user_id=3 and type=1.
     */
    private String getParams(String id, int factoryId, int type) {
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("id", id);
            paramsJson.put("user_id", factoryId);
            paramsJson.put("type",type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramsJson.toString();
    }

    /**
     * Keeps type at the top level and nests the user fields under user_data with short keys: cus
     * for userId and b for brandId, plus region_code, lbs and native_boolean. E.g. type 2 and
     * userId 5 give {"type":2,"user_data":{"cus":5,...}}.
     */
    private String getJumpParams(int type,int userId,String regionCode,String lbs,int brandId,boolean nativeBoolean) {
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("type", type);
            JSONObject user_data = new JSONObject();
            user_data.put("cus",userId);
            user_data.put("region_code",regionCode);
            user_data.put("lbs",lbs);
            user_data.put("b",brandId);
            user_data.put("native_boolean",nativeBoolean);
            paramsJson.put("user_data", user_data);
        } catch (JSONException e) {
            // A JSONException is only printed, so the returned string may lack the keys that would
            // have been added after the failure.
            e.printStackTrace();
        }
        return paramsJson.toString();
    }

    @Override
    public void stopRequest() {

    }

}
