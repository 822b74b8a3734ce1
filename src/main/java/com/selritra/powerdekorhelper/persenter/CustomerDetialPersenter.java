/*
 * Sends customer-detail, create-order, close-order, customer-activity and check-order requests to
 * the store API and passes each parsed reply to the attached CustomerDetialView. Each public
 * method follows the same path. It builds or accepts a JSON string, wraps it as a UTF-8 JSON
 * request body, gets the service from the InitRetrofit singleton and enqueues the call. The
 * callback then routes the reply by its code string to a view setter or to view.onError. Replies
 * arrive asynchronously, so the view can receive them in any order. The view field is read
 * directly in every callback, so it must be attached before any request is made.
 */
package com.selritra.powerdekorhelper.persenter;

import com.selritra.powerdekorhelper.base.BasePresent;
import com.selritra.powerdekorhelper.model.CreateOrder;
import com.selritra.powerdekorhelper.model.CustomerActivity;
import com.selritra.powerdekorhelper.model.CustomerDetail;
import com.selritra.powerdekorhelper.model.OrderDetial;
import com.selritra.powerdekorhelper.model.ResultMessage;
import com.selritra.powerdekorhelper.utils.L;
import com.selritra.powerdekorhelper.utils.http.InitRetrofit;
import com.selritra.powerdekorhelper.utils.http.RetrofitSerives;
import com.selritra.powerdekorhelper.view.CustomerDetialView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerDetialPersenter extends BasePresent<CustomerDetialView> {
    /**
     * Reassigned by every request method, so it holds the service from the most recent call.
     */
    RetrofitSerives retrofitSerives;

    /**
     * Each Call field keeps only the latest call of its kind. A second request replaces the
     * reference without touching the earlier call.
     */
    Call<CustomerDetail> customerDetailCall;
    Call<CreateOrder> createOrderCall;
    Call<ResultMessage> closeCall;
    Call<CustomerActivity> customerCall;
    Call<OrderDetial> orderDetialCall;

    /**
     * The body is empty, so calls already enqueued run to completion and still deliver to the
     * view.
     */
    @Override
    public void stopRequest() {
    }

    // 请求客户详情
    public void getCustomerDetail(Integer customerId, Integer sellerId, Integer shopId) {
        // A null Integer argument leaves its key out of the body, because JSONObject.put with a
        // null value removes the key.
        JSONObject jsonObject = new JSONObject();
        try {
            //请求参数{"customerId":5,"shopId":1,"sellerId":5}
            jsonObject.put("customerId", customerId);
            jsonObject.put("sellerId", sellerId);
            jsonObject.put("shopId", shopId);
        } catch (JSONException e) {
            // A JSONException is only printed, and the request is still sent with whatever keys
            // were added before it.
            e.printStackTrace();
        }
        final String jsonParams = jsonObject.toString();
        // The service for the store base address is fetched from the shared InitRetrofit instance
        // on every call rather than cached across methods.
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://api.example/store/app/");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        customerDetailCall = retrofitSerives.getCustomerDetail(requestBody);
        customerDetailCall.enqueue(new Callback<CustomerDetail>() {
            @Override
            public void onResponse(Call<CustomerDetail> call, Response<CustomerDetail> response) {
                // isSuccessful covers only HTTP 2xx. Only body code "0" reaches setCustomerDetial,
                // and every other code shows the same retry message as an HTTP failure.
                if (response.isSuccessful()) {
                    //请求成功
                    if (response.body().getCode().equals("0")) {
                        view.setCustomerDetial(response.body());
                    } else {
                        view.onError("请求失败，请重试");
                    }
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<CustomerDetail> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }

    // 创建订单
    public void getCreateOrder(String customerPhone, String orderCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null phone or order code drops that key from the body.
            jsonObject.put("customerPhone", customerPhone);
            jsonObject.put("orderCode", orderCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String jsonParams = jsonObject.toString();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://api.example/store/app/");
        // Logs the outgoing JSON under the tag "ProcessPersenter".
        L.i("ProcessPersenter", "jsonParams----------->" + jsonParams);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        createOrderCall = retrofitSerives.getCreateOrder(requestBody);
        createOrderCall.enqueue(new Callback<CreateOrder>() {
            @Override
            public void onResponse(Call<CreateOrder> call, Response<CreateOrder> response) {
                if (response.isSuccessful()) {
                    //请求成功
                    if (response.body().getCode().equals("0") || response.body().getCode().equals("2")) {
                        view.setCreateOrder(response.body());
                    } else if (response.body().getCode().equals("1")) {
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
     * Sends the caller's JSON string unchanged and shows progress first. No callback here calls
     * hideProgress, so setCloseOrder and onError in the view must end the indicator.
     */
    public void getCloseOrder(String requestStr) {
        view.showProgress();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestStr);
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://api.example/store/app/");
        closeCall = retrofitSerives.getCloseOrder(requestBody);
        closeCall.enqueue(new Callback<ResultMessage>() {
            @Override
            public void onResponse(Call<ResultMessage> call, Response<ResultMessage> response) {
                if (response.isSuccessful()) {
                    //请求成功
                    if (response.body().getCode().equals("0")) {
                        view.setCloseOrder(response.body());
                    } else {
                        view.onError("提交失败，请重试");
                    }
                } else {
                    view.onError("提交失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ResultMessage> call, Throwable t) {
                view.onError("提交失败，请重试");
            }
        });
    }

    // 返回客户活动
    public void getCustomerActivity(Integer customerId, Integer shopId) {
        // The body carries only customerId and shopId. A null argument drops its key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customerId", customerId);
            jsonObject.put("shopId", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String jsonParams = jsonObject.toString();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://api.example/store/app/");
        L.i("ProcessPersenter", "jsonParams----------->" + jsonParams);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        customerCall = retrofitSerives.getCustomerActivity(requestBody);
        customerCall.enqueue(new Callback<CustomerActivity>() {
            @Override
            public void onResponse(Call<CustomerActivity> call, Response<CustomerActivity> response) {
                if (response.isSuccessful()) {
                    //请求成功
                    if (response.body().getCode().equals("0")) {
                        view.setCustomerActivity(response.body());
                    } else if (response.body().getCode().equals("2")) {
                        view.onError("抱歉，没有参加任何活动");
                    } else if (response.body().getCode().equals("1")) {
                        view.onError("请求失败，请重试");
                    }
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<CustomerActivity> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }

    /**
     * Like getCloseOrder, it takes caller-built JSON and shows progress before sending. The reply
     * is parsed as OrderDetial.
     */
    public void getCheckOrder(String jsonParams) {
        view.showProgress();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://api.example/store/app/");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        orderDetialCall = retrofitSerives.getCheckOrder(requestBody);
        orderDetialCall.enqueue(new Callback<OrderDetial>() {
            @Override
            public void onResponse(Call<OrderDetial> call, Response<OrderDetial> response) {
                if (response.isSuccessful()) {
                    //请求成功
                    if (response.body().getCode().equals("0") || response.body().getCode().equals("2")) {
                        view.setCheckOrder(response.body());
                    } else {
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
