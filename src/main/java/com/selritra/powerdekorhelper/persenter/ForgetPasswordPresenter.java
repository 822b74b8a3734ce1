/*
 * Handles the forgotten-password flow against the shop-web base address over HTTPS. It requests a
 * message code for a phone, submits the phone plus code, and checks whether an account exists.
 * Each method builds a small JSON body, posts it asynchronously and forwards the reply body to
 * ForgetPasswordView without inspecting any code field. Deciding whether the server accepted the
 * request is therefore left to the view. getMesCode and getIsAccountExists receive plain String
 * replies, and getForgetPassword receives a parsed JVcodeUser.
 */
package com.selritra.powerdekorhelper.persenter;

import com.selritra.powerdekorhelper.base.BasePresent;
import com.selritra.powerdekorhelper.model.JVcodeUser;
import com.selritra.powerdekorhelper.utils.http.InitRetrofit;
import com.selritra.powerdekorhelper.utils.http.RetrofitSerives;
import com.selritra.powerdekorhelper.view.ForgetPasswordView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPasswordPresenter extends BasePresent<ForgetPasswordView> {
    RetrofitSerives retrofitSerives;

    /**
     * Only getIsAccountExists stores its call in a field. The other two methods keep theirs in
     * locals.
     */
    Call<String> accountCall;


    /**
     * The body is empty, so enqueued calls are left to finish and call back into the view.
     */
    @Override
    public void stopRequest() {
    }

    /**
     * Posts {"phone": phone}. A null phone removes the key and sends "{}".
     */
    public void getMesCode(String phone) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestStr = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestStr);
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("https://api.example/shop-web/app/");
        Call<String> call = retrofitSerives.getMesvcode(requestBody);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    // Any HTTP 2xx reply is forwarded as is, including a null body.
                    view.setMesCode(response.body());
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Unlike the other handlers, this one appends the throwable's message. When that
                // message is null, Java string concatenation appends the text "null".
                view.onError("请求服务器异常，稍候再试"+t.getMessage());
            }
        });
    }

    public void getForgetPassword(String phone, String mcode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            // A null mcode or phone drops that key from the body.
            jsonObject.put("mcode", mcode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestStr = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestStr);
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("https://api.example/shop-web/app/");
        Call<JVcodeUser> call = retrofitSerives.getForgetPassword(requestBody);
        call.enqueue(new Callback<JVcodeUser>() {
            @Override
            public void onResponse(Call<JVcodeUser> call, Response<JVcodeUser> response) {
                if (response.isSuccessful()) {
                    // The JVcodeUser is forwarded for every 2xx reply, whatever its contents say.
                    view.setResetPassword(response.body());
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<JVcodeUser> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }

    public void getIsAccountExists(String phone) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The phone number is sent under the key "account", not "phone".
            jsonObject.put("account", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestStr = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestStr);
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("https://api.example/shop-web/app/");
        accountCall = retrofitSerives.getIsAccountExists(requestBody);
        accountCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    // The raw reply string goes to the view, which must interpret whether the
                    // account exists.
                    view.setIsAccountExists(response.body());
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });

    }


}
