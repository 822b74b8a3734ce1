/*
 * Sends a password reset by packing account and new password into a JSON body, posting it to the
 * shop-web base URL and forwarding the ResultMessage3 body to ResetPassWordView on any 2xx reply.
 * Because the Call is a local variable, stopRequest has no handle to cancel and is left empty.
 */
package com.selritra.powerdekorhelper.persenter;

import com.selritra.powerdekorhelper.base.BasePresent;
import com.selritra.powerdekorhelper.model.ResultMessage3;
import com.selritra.powerdekorhelper.utils.http.InitRetrofit;
import com.selritra.powerdekorhelper.utils.http.RetrofitSerives;
import com.selritra.powerdekorhelper.view.ResetPassWordView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPassWordPresenter extends BasePresent<ResetPassWordView>{
    /**
     * 重置密码
     */
    public void getResetPassWord(String account, String passWord) {
        JSONObject object = new JSONObject();
        try {
            // The server expects the lowercase key "password", whatever the parameter is called.
            object.put("account",account);
            object.put("password",passWord);
        }catch (JSONException e){
            e.printStackTrace();
        }
        final String requestStr = object.toString();
        // A local service and call are used here, so the request is not shared with other
        // presenters' fields.
        RetrofitSerives retrofitSerives = InitRetrofit.getInstance().getRetrofit("https://www.backend.example/shop-web/app/");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestStr);

        Call<ResultMessage3> call = retrofitSerives.getResetPassword(body);
        call.enqueue(new Callback<ResultMessage3>() {
            @Override
            public void onResponse(Call<ResultMessage3> call, Response<ResultMessage3> response) {
                // The body's code is not checked here, so the view must decide whether the reset
                // actually succeeded.
                if(response.isSuccessful()){
                    view.setResetPassWord(response.body());
                }else{
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ResultMessage3> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }

    @Override
    public void stopRequest() {

    }
}
