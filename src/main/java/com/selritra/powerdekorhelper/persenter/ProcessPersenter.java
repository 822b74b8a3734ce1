/*
 * Drives the activity-process screen by sending JSON requests to the backend and routing each
 * reply to a ProcessView callback. Each request method that takes separate arguments builds a
 * JSONObject from them, wraps it as a UTF-8 JSON RequestBody, takes a RetrofitSerives for the same
 * base URL from the InitRetrofit singleton, stores the resulting Call in a field and enqueues it.
 * Replies are judged first by HTTP status and then by the body's string code, where "0" means
 * success. The inherited view must be non-null whenever a method or callback runs, since each one
 * dereferences it.
 */
package com.selritra.powerdekorhelper.persenter;

import com.selritra.powerdekorhelper.base.BasePresent;
import com.selritra.powerdekorhelper.model.ActivityProcess;
import com.selritra.powerdekorhelper.model.CreateOrder;
import com.selritra.powerdekorhelper.model.OrderDetial;
import com.selritra.powerdekorhelper.model.ResultMessage;
import com.selritra.powerdekorhelper.utils.L;
import com.selritra.powerdekorhelper.utils.http.InitRetrofit;
import com.selritra.powerdekorhelper.utils.http.RetrofitSerives;
import com.selritra.powerdekorhelper.view.ProcessView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProcessPersenter extends BasePresent<ProcessView> {
    /**
     * Each field holds only the most recent Call of its reply type, so messageCall is replaced by
     * whichever of getSignUp, getSureBuy or getOffCoupons ran last.
     */
    Call<ActivityProcess> processCall;
    Call<ResultMessage> messageCall;
    Call<OrderDetial> orderDetialCall;
    Call<CreateOrder> createOrderCall;
    /**
     * 获取活动详情，进程 详情
     */
    public void getActivityProcess(Integer customer_id,Integer activity_id,Integer sellerId,Integer shop_id) {
        //准备参数
        JSONObject jsonObject = new JSONObject();
        // A JSONException is only printed, so the request is still sent with whatever keys were
        // added before the failure.
        try {
            // A null Integer goes to put(String, Object), which in Android's org.json removes the
            // key instead of writing a JSON null, so null arguments are simply absent from the
            // body.
            jsonObject.put("customer_id",customer_id);
            jsonObject.put("activity_id",activity_id);
            jsonObject.put("sellerId",sellerId);
            jsonObject.put("shop_id",shop_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonParams = jsonObject.toString();
        //请求
        view.showProgress();
        // The service is fetched again on each call and kept in the shared retrofitSerives field.
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("https://www.backend.example/dekor/app/");
        L.i("ProcessPersenter","getActivityProcess-------------->"+jsonParams);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonParams);
        processCall = retrofitSerives.getActivityProcess(body);
        // The request runs asynchronously, and on Android Retrofit delivers these callbacks on the
        // main thread, which is why they can touch the view directly.
        processCall.enqueue(new Callback<ActivityProcess>() {
            @Override
            public void onResponse(Call<ActivityProcess> call, Response<ActivityProcess> response) {
                // isSuccessful is true only for HTTP 2xx replies; the body's own code is checked
                // after that.
                if (response.isSuccessful()) {
                    // The code is compared as a string, so a code of "0" shows the process, and
                    // any other value switches the view to its empty layout with a toast.
                    if(response.body().getCode().equals("0")){
                        view.setActivityProcess(response.body());
                    }else{
                        view.showNullLayout();
                        view.toast("抱歉，无消费者信息");
                    }

                } else {
                    // HTTP errors and transport failures lead to the same retry message.
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ActivityProcess> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });

    }

    /**
     * Nothing is cancelled here, so calls stored in the fields keep running after stopRequest.
     */
    @Override
    public void stopRequest() {

    }

    /**
     * Shared by every request method and overwritten on each call.
     */
    RetrofitSerives retrofitSerives;
    /**
     * 到店签到
     */
    public void getSignUp(Integer customer_id, Integer activity_id, Integer sign_state, String sign_gift) {
        //准备参数
        JSONObject jsonObject = new JSONObject();
        // Sign-in state and gift text are sent as given, and the reply is passed to setSign only
        // when its code is "0".
        try {
            jsonObject.put("customer_id",customer_id);
            jsonObject.put("activity_id",activity_id);
            jsonObject.put("sign_state",sign_state);
            jsonObject.put("sign_gift",sign_gift);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonParams = jsonObject.toString();
        //请求
        view.showProgress();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("https://www.backend.example/dekor/app/");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonParams);
        // Reuses messageCall, so a sign-up started while a purchase is pending replaces the stored
        // purchase call.
        messageCall = retrofitSerives.getSignUp(body);
        messageCall.enqueue(new Callback<ResultMessage>() {
            @Override
            public void onResponse(Call<ResultMessage> call, Response<ResultMessage> response) {
                if (response.isSuccessful()) {
                    // Any non-zero code gets the same message as a network failure, so the view
                    // cannot tell them apart.
                    if(response.body().getCode().equals("0")){
                        view.setSign(response.body());
                    }else{
                        view.onError("请求失败，请重试");
                    }

                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ResultMessage> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });

    }

    /**
     * 购买
     */
    public void getSureBuy(Integer customer_id, Integer activity_id, Integer card) {
        //准备参数
        JSONObject jsonObject = new JSONObject();
        // Buy request carries customer, activity and card; a null card is dropped from the JSON,
        // as explained above.
        try {
            jsonObject.put("customer_id",customer_id);
            jsonObject.put("activity_id",activity_id);
            jsonObject.put("card",card);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonParams = jsonObject.toString();
        //请求
        view.showProgress();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("https://www.backend.example/dekor/app/");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonParams);
        messageCall = retrofitSerives.getSureBuy(body);
        messageCall.enqueue(new Callback<ResultMessage>() {
            @Override
            public void onResponse(Call<ResultMessage> call, Response<ResultMessage> response) {
                if (response.isSuccessful()) {
                    // Only code "0" reaches setBuySure; everything else ends in onError.
                    if(response.body().getCode().equals("0")){
                        view.setBuySure(response.body());
                    }else{
                        view.onError("请求失败，请重试");
                    }
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ResultMessage> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }

    /**
     * 兑换礼品（特权）
     * gift ，或者giftId 可为空
     */
    public void getOffCoupons(Integer id, Integer giftId, Integer activityId, String gift, Integer status) {
        //准备参数
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id",id);
            // giftId and gift are each optional, and the null checks leave their keys out so the
            // body carries just one of them when the other is missing.
            if(giftId != null){
                jsonObject.put("giftId",giftId);
            }
            jsonObject.put("activityId",activityId);
            jsonObject.put("status",status);
            if(gift != null){
                jsonObject.put("gift",gift);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonParams = jsonObject.toString();
        //请求
        view.showProgress();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("https://www.backend.example/dekor/app/");
        L.i("ProcessPersenter","getOffCoupons-------------->"+jsonParams);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonParams);
        // Assigned to the shared messageCall like the sign-up and buy requests.
        messageCall = retrofitSerives.getOffCoupons(body);
        messageCall.enqueue(new Callback<ResultMessage>() {
            @Override
            public void onResponse(Call<ResultMessage> call, Response<ResultMessage> response) {
                if (response.isSuccessful()) {
                    if(response.body().getCode().equals("0")){
                        view.setOffOrder(response.body());
                    }else{
                        // A rejected write-off gets its own message, separate from the HTTP and
                        // transport failure message.
                        view.onError("核销失败，请重试");
                    }

                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ResultMessage> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }


    /**
     * 创建一个新订单
     */
    public void getCreateOrder(String customerPhone, String orderCode) {
        //准备参数
        JSONObject jsonObject = new JSONObject();
        // Both values are strings, so a null phone or order code just removes its key.
        try {
            jsonObject.put("customerPhone",customerPhone);
            jsonObject.put("orderCode",orderCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonParams = jsonObject.toString();
        //请求
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("https://www.backend.example/dekor/app/");
        L.i("ProcessPersenter","jsonParams----------->"+jsonParams);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonParams);
        createOrderCall = retrofitSerives.getCreateOrder(body);
        createOrderCall.enqueue(new Callback<CreateOrder>() {
            @Override
            public void onResponse(Call<CreateOrder> call, Response<CreateOrder> response) {
                if (response.isSuccessful()) {
                    // Codes "0" and "2" both hand the body to setCreateOrder, so the view must
                    // read the code itself to tell them apart; code "1" reports an error, and any
                    // other code triggers no view callback.
                    if(response.body().getCode().equals("0")){
                        view.setCreateOrder(response.body());
                    }else if(response.body().getCode().equals("2")){
                        view.setCreateOrder(response.body());
                    }
                    else if(response.body().getCode().equals("1")){
                        view.onError("请求失败，请重试");
                    }
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<CreateOrder> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }

    /**
     * 根据订单号查询订单详情
     */
    public void getCheckOrder(String jsonParams) {
        //准备参数

        //请求
        view.showProgress();
        // The caller supplies the finished JSON string, so no parameters are built here.
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("https://www.backend.example/dekor/app/");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonParams);
        orderDetialCall = retrofitSerives.getCheckOrder(body);
        orderDetialCall.enqueue(new Callback<OrderDetial>() {
            @Override
            public void onResponse(Call<OrderDetial> call, Response<OrderDetial> response) {
                if (response.isSuccessful()) {
                    if(response.body().getCode().equals("0")){
                        view.setCheckOrder(response.body());
                    }else if (response.body().getCode().equals("2")){
                        view.onError("订单编号已存在");
                    }else{
                        view.onError("请求失败，请重试");
                    }
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<OrderDetial> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }
}
