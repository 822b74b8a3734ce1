/*
 * Loads one activity's detail, a QR code and the past activity list for an ActivityDetailView by
 * posting JSON through Retrofit. Each method shows progress, builds the body, takes a
 * RetrofitSerives from InitRetrofit, keeps the Call in its own field and enqueues it. The callback
 * then sends the result or an error message to the inherited view. Because each request overwrites
 * its field, stopRequest can cancel only the most recent Call of each kind.
 */
package com.selritra.powerdekorhelper.persenter;

import com.selritra.powerdekorhelper.base.BasePresent;
import com.selritra.powerdekorhelper.model.ActivityDetail;
import com.selritra.powerdekorhelper.model.PastActivityList;
import com.selritra.powerdekorhelper.model.ResultMessage4;
import com.selritra.powerdekorhelper.utils.http.InitRetrofit;
import com.selritra.powerdekorhelper.utils.http.RetrofitSerives;
import com.selritra.powerdekorhelper.view.ActivityDetailView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityDetailPersenter extends BasePresent<ActivityDetailView>{

    RetrofitSerives retrofitSerives;

    Call<ActivityDetail> detailCall;

    Call<PastActivityList> pastActivityListCall;

    Call<ResultMessage4> qrCodeCall;

    @Override
    public void stopRequest() {
        // Each field stays null until its request method first runs, so these checks skip any kind
        // that was never requested.
        if(detailCall != null) {
            detailCall.cancel();
        }
        if(qrCodeCall != null) {
            qrCodeCall.cancel();
        }
        if(pastActivityListCall != null) {
            pastActivityListCall.cancel();
        }
    }


    /**
     * Sends {"id": activityId}; org.json drops a null activityId, which leaves an empty object.
     * Any HTTP success with a non-null result goes to setActivityDetail, while a null result, an
     * HTTP error or a network failure all show the same retry message.
     */
    public void getActivityDetail(Integer activityId) {
        view.showProgress();
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("id", activityId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestStr = jsonParams.toString();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://api.example/dekor/app/");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestStr);
        // Assigning the field before enqueueing lets stopRequest cancel this request while it is
        // in flight.
        detailCall = retrofitSerives.getActivityDetail(body);
        detailCall.enqueue(new Callback<ActivityDetail>() {
            @Override
            public void onResponse(Call<ActivityDetail> call, Response<ActivityDetail> response) {
                if (response.isSuccessful()) {
                    if(response.body().getResult() != null) {
                        view.setActivityDetail(response.body());
                    } else {
                        view.onError("请求失败，请重试");
                    }
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ActivityDetail> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }


    //获取二维码
    public void getQrCode(int type,int value,boolean ishyaline){
        view.showProgress();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://api.example/dekor/app/");
        // The body comes from getParams; for example, type 1, value 20 and ishyaline false yield
        // an object with exactly those three keys and values.
        String jsonParams = getParams(type, value, ishyaline);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        qrCodeCall = retrofitSerives.getQrcode(body);
        qrCodeCall.enqueue(new Callback<ResultMessage4>() {
            @Override
            public void onResponse(Call<ResultMessage4> call, Response<ResultMessage4> response) {
                // Only an HTTP success whose body code equals the string "0" counts as success;
                // every other outcome shows the same QR code error message.
                if(response.isSuccessful()){
                    /**
                     * 成功请求
                     */
                    if(response.body().getCode().equals("0")){
                        /**
                         * 业务成功
                         */
                        view.setQrCode(response.body().getResult());
                        // Progress is hidden explicitly on each of the four branches of this
                        // callback, after setQrCode or onError has run.
                        view.hideProgress();
                    }else{
                        /**
                         * 业务失败
                         */
                        view.onError("获取二维码失败，请重试");
                        view.hideProgress();
                    }
                }else{
                    /**
                     * 请求失败
                     */
                    view.onError("获取二维码失败，请重试");
                    view.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<ResultMessage4> call, Throwable t) {
            view.onError("获取二维码失败，请重试");
                view.hideProgress();
            }
        });
    }



    /*
        过期活动
     */
    public void getPastActivityList(int page,int pageSize,Integer shop_id){
        // Handles requests and responses the same way as getPastActivityList in
        // ActiveListPersenter. Page and pageSize go at the top level and shop_id in the nested
        // param object, and missing or empty data shows the empty layout.
        view.showProgress();
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("page", page);
            jsonParams.put("pageSize", pageSize);
            JSONObject param = new JSONObject();
            param.put("shop_id", shop_id);
            jsonParams.put("param", param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestStr = jsonParams.toString();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://api.example/dekor/app/");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestStr);
        pastActivityListCall = retrofitSerives.getPastActivityList(body);
        pastActivityListCall.enqueue(new Callback<PastActivityList>() {
            @Override
            public void onResponse(Call<PastActivityList> call, Response<PastActivityList> response) {
                if(response.isSuccessful()){
                    if(response.body()!=null){
                        // An empty or missing list shows the empty layout.
                        if(response.body().getData() != null && response.body().getData().size() > 0){
                            view.setPastActivityList(response.body());
                        }else{
                            view.showNullLayout();
                        }
                    }else{
                        view.onError("请求失败，请重试");
                    }
                }else{
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<PastActivityList> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }



    /**
     * Builds the QR code request body. As in the other builders, a JSONException is printed and
     * the partial object is still returned as a string.
     */
    private String getParams(int type ,int value, boolean ishyaline) {
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("type",type);
            paramsJson.put("value",value);
            paramsJson.put("ishyaline",ishyaline);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramsJson.toString();
    }
}
