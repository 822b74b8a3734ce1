/*
 * Handles changing the bound phone in three steps the view can call. The first checks on the
 * shop-web server whether an account with the phone exists, the second asks the dekor server to
 * send a verification code, and the third submits the seller id, code and new phone. Each method
 * builds a small JSON object, posts it as a UTF-8 JSON body through the InitRetrofit singleton and
 * enqueues the call, so results arrive later through view callbacks. The first two pass the raw
 * response string to the view and the last passes a parsed ResultMessage. Non-2xx statuses and
 * transport failures go to onError.
 */
package com.selritra.powerdekorhelper.persenter;

import com.selritra.powerdekorhelper.base.BasePresent;
import com.selritra.powerdekorhelper.model.ResultMessage;
import com.selritra.powerdekorhelper.utils.http.InitRetrofit;
import com.selritra.powerdekorhelper.utils.http.RetrofitSerives;
import com.selritra.powerdekorhelper.view.ChangePhoneView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePhonePerenster extends BasePresent<ChangePhoneView>{
    @Override
    public void stopRequest() {

    }

    /**
     * The phone is sent under the account key, e.g. {"account":"123"}, and the body string goes to
     * isAccountExists for the view to interpret.
     */
    public void getIsAccountExists(String phone){
        JSONObject object = new JSONObject();
        try {
            object.put("account",phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String requestStr = object.toString();
        RequestBody body  = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),requestStr);
        RetrofitSerives requestSerives = InitRetrofit.getInstance().getRetrofit("https://www.service.example/shop-web/app/");
        // The Call is local, so this presenter keeps no handle to it after enqueueing.
        Call<String> accountCall = requestSerives.getIsAccountExists(body);
        accountCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()){
                    view.isAccountExists(response.body());
                }else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Unlike the other two requests, this failure text does not include the
                // throwable's message.
                view.onError("请求失败，请重试");
            }
        });
    }

    /**
     * Uses the same body and endpoint as the binding check's code request, but the result goes to
     * setVcodeResult.
     */
    public void getMesCode(String phone){
        JSONObject object = new JSONObject();
        try {
            object.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String requestStr = object.toString();
        RequestBody body  = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),requestStr);
        RetrofitSerives requestSerives = InitRetrofit.getInstance().getRetrofit("https://www.service.example/dekor/app/");
        Call<String> call = requestSerives.getMesvcode(body);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()){
                    view.setVcodeResult(response.body());
                }else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.onError("请求服务器异常，稍候再试"+t.getMessage());
            }
        });
    }

    /**
     * Sends sellerId, vcode and phone, with the int id placed under sellerId; e.g. id 8 gives
     * sellerId=8.
     */
    public void getChangePhoneResult(int id,String vcode,String phone,int flag){
        JSONObject object = new JSONObject();
        try {
            object.put("sellerId",id);
            object.put("vcode",vcode);
            object.put("phone",phone);
          } catch (JSONException e) {
            e.printStackTrace();
        }
        final String requestStr = object.toString();
        RequestBody body  = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),requestStr);
        RetrofitSerives requestSerives = InitRetrofit.getInstance().getRetrofit("https://www.service.example/dekor/app/");
        Call<ResultMessage> call = requestSerives.getChangeBindPhone2(body);
        call.enqueue(new Callback<ResultMessage>() {
            @Override
            public void onResponse(Call<ResultMessage> call, Response<ResultMessage> response) {
                if (response.isSuccessful()){
                    // Any 2xx body is passed on without checking its code, so the view decides
                    // whether the change was accepted.
                    view.setChangeBindPhone(response.body());
                }else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ResultMessage> call, Throwable t) {
                view.onError("请求服务器异常，稍候再试"+t.getMessage());
            }
        });

    }
}
