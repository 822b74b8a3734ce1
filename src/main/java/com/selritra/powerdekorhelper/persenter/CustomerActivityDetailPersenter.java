/*
 * Loads the detail of a customer activity from JSON text built by the caller. It shows progress,
 * posts the text to the dekor base URL through the InitRetrofit singleton, keeps the Call in
 * activityDetailCall and enqueues it. Only an HTTP 2xx whose body code is the string "0" reaches
 * setCustomerActivityDetail. Any other code, status or transport failure ends in onError with the
 * same retry message.
 */
package com.selritra.powerdekorhelper.persenter;

import com.selritra.powerdekorhelper.base.BasePresent;
import com.selritra.powerdekorhelper.model.CustomerActivityDetail;
import com.selritra.powerdekorhelper.utils.http.InitRetrofit;
import com.selritra.powerdekorhelper.utils.http.RetrofitSerives;
import com.selritra.powerdekorhelper.view.CustomerActivityDetailView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerActivityDetailPersenter extends BasePresent<CustomerActivityDetailView> {
    Call<CustomerActivityDetail> activityDetailCall;
    RetrofitSerives retrofitSerives;
    @Override
    public void stopRequest() {

    }

    /**
     * jsonParams is forwarded unchanged as the request body, so the caller is responsible for its
     * format.
     */
    public void getActivityDetail(String jsonParams){
        view.showProgress();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://www.service.example/dekor/app/");
        RequestBody body  = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonParams);
        activityDetailCall = retrofitSerives.getCustomerActivityDetail(body);
        activityDetailCall.enqueue(new Callback<CustomerActivityDetail>() {
            @Override
            public void onResponse(Call<CustomerActivityDetail> call, Response<CustomerActivityDetail> response) {
                if (response.isSuccessful()){
                    // The code is compared as a string, so "0" passes, while any other value such
                    // as "1" is treated like a failed request.
                    if (response.body().getCode().equals("0")){
                        view.setCustomerActivityDetail(response.body());
                    }else {
                        view.onError("请求失败，请重试");
                    }
                }else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<CustomerActivityDetail> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }
}
