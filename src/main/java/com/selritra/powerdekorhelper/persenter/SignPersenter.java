/*
 * Fetches the sign-up list for one activity and hands it to the attached SignView. It shows
 * progress, posts a JSON body holding the activity id, and sends the asynchronous reply to either
 * setSignUpList or onError.
 */
package com.selritra.powerdekorhelper.persenter;

import com.selritra.powerdekorhelper.base.BasePresent;
import com.selritra.powerdekorhelper.model.SignUpList;
import com.selritra.powerdekorhelper.utils.http.InitRetrofit;
import com.selritra.powerdekorhelper.utils.http.RetrofitSerives;
import com.selritra.powerdekorhelper.view.SignView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignPersenter extends BasePresent<SignView> {


    /**
     * Both fields are replaced on every request, so they only hold the service and call of the
     * latest getSignUpList.
     */
    RetrofitSerives retrofitSerives;
    Call<SignUpList> signUpListCall;


    public void getSignUpList(Integer activity_id) {
        view.showProgress();
        JSONObject jsonObject = new JSONObject();
        try {
            // A JSONException from put is only logged, and the body is still sent.
            jsonObject.put("activity_id", activity_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonParams = jsonObject.toString();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://www.shop.example/api/app/");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        signUpListCall = retrofitSerives.getSignUpList(requestBody);

        signUpListCall.enqueue(new Callback<SignUpList>() {
            @Override
            public void onResponse(Call<SignUpList> call, Response<SignUpList> response) {
                if (response.isSuccessful()) {
                    // A body code of "0" marks success. Any other code, an HTTP error status or a
                    // transport failure all produce the same retry message through onError.
                    if (response.body().getCode().equals("0")) {
                        view.setSignUpList(response.body());
                    } else {
                        view.onError("请求失败，请重试");
                    }
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<SignUpList> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });


    }

    @Override
    public void stopRequest() {

    }
}
