/*
 * Records a points entry for a seller by posting a JSON body through the getAddIntegral service
 * call and reporting the outcome through ISharedCallBack. The request is sent asynchronously with
 * enqueue, so getSharePoint returns before either callback runs.
 */
package com.selritra.powerdekorhelper.utils;

import com.selritra.powerdekorhelper.model.ResultMessage;
import com.selritra.powerdekorhelper.utils.http.InitRetrofit;
import com.selritra.powerdekorhelper.utils.http.RetrofitSerives;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SharePerenter {
    Call<ResultMessage> call;
    RetrofitSerives retrofitSerives;
    ISharedCallBack callBack;

    public void getSharePoint(int sellerId,Integer typeIndex,String typeName,Integer point,String title,Integer activityId,final ISharedCallBack callBack){
        // A fresh service is fetched on every call, against a fixed base address.
        retrofitSerives= InitRetrofit.getInstance().getRetrofit("http://service.example/app/");
        JSONObject jsonParams=new JSONObject();
        try {
            jsonParams.put("seller_id",sellerId);
            jsonParams.put("type_index",typeIndex);
            jsonParams.put("type_name",typeName);
            jsonParams.put("point",point);
            jsonParams.put("title",title);
            // activity_id is sent only when an activity is given; the other Integer fields are
            // also dropped by put when they are null.
            if (activityId!=null){
                jsonParams.put("activity_id",activityId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams.toString());
        call=retrofitSerives.getAddIntegral(body);
        call.enqueue(new Callback<ResultMessage>() {
            @Override
            public void onResponse(Call<ResultMessage> call, Response<ResultMessage> response) {
                // Only 2xx status codes count as success; any other status and any network failure
                // give the same retry message.
                if (response.isSuccessful()) {
                    callBack.onSuccess(response.body());
                }else{
                    callBack.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ResultMessage> call, Throwable t) {
                callBack.onError("请求失败，请重试");
            }
        });

    }

    public interface ISharedCallBack {
        void onSuccess(ResultMessage message);
        void onError(String msg);

    }
}
