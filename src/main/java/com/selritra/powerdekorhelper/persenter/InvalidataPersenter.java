/*
 * Requests a QR code from the store API for a type, a value and an ishyaline flag, and hands the
 * result to InvalidataView. getQrCode shows progress, builds the body through getParams and stores
 * the call in a field so stopRequest can cancel it. A cancelled Retrofit call reports through
 * onFailure, so cancelling also shows the QR error message.
 */
package com.selritra.powerdekorhelper.persenter;

import com.selritra.powerdekorhelper.base.BasePresent;
import com.selritra.powerdekorhelper.model.ResultMessage4;
import com.selritra.powerdekorhelper.utils.http.InitRetrofit;
import com.selritra.powerdekorhelper.utils.http.RetrofitSerives;
import com.selritra.powerdekorhelper.view.InvalidataView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvalidataPersenter extends BasePresent<InvalidataView> {
    RetrofitSerives retrofitSerives;
    /**
     * Replaced by each getQrCode, so stopRequest cancels only the most recent request.
     */
    Call<ResultMessage4> call;

    @Override
    public void stopRequest() {
        // The field is null until the first getQrCode call, so stopRequest is a no-op before then.
        if (call != null) {
            call.cancel();
        }
    }

    public void getQrCode(int type, int value, boolean ishyaline) {
        view.showProgress();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://api.example/store/app/");
        final String jsonParams = getParams(type, value, ishyaline);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        call = retrofitSerives.getQrcode(requestBody);
        call.enqueue(new Callback<ResultMessage4>() {
            @Override
            public void onResponse(Call<ResultMessage4> call, Response<ResultMessage4> response) {
                if (response.isSuccessful()) {
                    // Only a 2xx reply with code "0" calls hideProgress. The error branches show
                    // the message without hiding the indicator.
                    if (response.body().getCode().equals("0")) {
                        // The view receives only the result part of the reply, not the whole
                        // ResultMessage4.
                        view.setQrCode(response.body().getResult());
                        view.hideProgress();
                    } else {
                        view.onError("获取二维码失败，请重试");
                    }
                } else {
                    view.onError("获取二维码失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ResultMessage4> call, Throwable t) {
                view.onError("获取二维码失败，请重试");
            }
        });
    }

    /**
     * For type 1, value 20 and ishyaline false, the object holds "type":1, "value":20 and
     * "ishyaline":false. The arguments are primitives, so no key can be dropped as null.
     */
    private String getParams(int type, int value, boolean ishyaline) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("value", value);
            jsonObject.put("ishyaline", ishyaline);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

}
