/*
 * Builds JSON request bodies for order detail, order check, order creation and order update, and
 * sends each one asynchronously through the Retrofit service from InitRetrofit. Each reply becomes
 * one call on the attached OrderDetialView. Every callback follows the same ladder: a failed HTTP
 * status or a transport failure calls onError, code "0" calls the data callback, and any other
 * code calls onError. Detail and check both store their call in orderDetialCall, so the later one
 * replaces the earlier reference, and stopRequest cancels only that field; create and update share
 * addOrderCall the same way.
 */
package com.selritra.powerdekorhelper.persenter;

import com.selritra.powerdekorhelper.base.BasePresent;
import com.selritra.powerdekorhelper.model.OrderDetial;
import com.selritra.powerdekorhelper.model.ResultMessage;
import com.selritra.powerdekorhelper.utils.L;
import com.selritra.powerdekorhelper.utils.http.InitRetrofit;
import com.selritra.powerdekorhelper.utils.http.RetrofitSerives;
import com.selritra.powerdekorhelper.view.OrderDetialView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDetialPersenter extends BasePresent<OrderDetialView> {

    private final String TAG = getClass().getSimpleName();

    /**
     * Reassigned by every request method instead of being built once, so it always holds the
     * result of the latest getRetrofit call.
     */
    RetrofitSerives retrofitSerives;
    /**
     * Holds the most recent detail or check call, which is what stopRequest cancels.
     */
    Call<OrderDetial> orderDetialCall;
    /**
     * Holds the most recent create or update call; stopRequest does not touch it.
     */
    Call<ResultMessage> addOrderCall;

    /**
     * Sends a body with a single orderId field and passes the decoded order to setOrderDetial; for
     * example, id 42 becomes {"orderId":42}.
     */
    public void getOrderDetial(Integer id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonParams = jsonObject.toString();
        L.i(TAG, "jsonParams---------------->" + jsonParams);
        // The view is told to show progress before the call is built and enqueued, and every
        // outcome below ends in a view callback.
        view.showProgress();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("https://www.shop.example/api/app/");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        orderDetialCall = retrofitSerives.getOrderDetail(requestBody);
        orderDetialCall.enqueue(new Callback<OrderDetial>() {
            @Override
            public void onResponse(Call<OrderDetial> call, Response<OrderDetial> response) {
                if (response.isSuccessful()) {
                    // Code "0" is the only success value; under code "0", a missing result is
                    // shown as the empty layout, not as an error.
                    if (response.body().getCode().equals("0")) {
                        if (response.body().getResult() != null) {
                            view.setOrderDetial(response.body());
                        } else {
                            view.showNullLayout();
                        }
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

    @Override
    public void stopRequest() {
        // The null check covers the case where no detail or check request has been started yet.
        if (orderDetialCall != null) orderDetialCall.cancel();
    }

    /**
     * Takes JSON the caller has already serialized, whereas getOrderDetial builds its own body.
     */
    public void getCheckOrder(String jsonParams) {
        view.showProgress();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("https://www.shop.example/api/app/");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        orderDetialCall = retrofitSerives.getCheckOrder(requestBody);
        orderDetialCall.enqueue(new Callback<OrderDetial>() {
            @Override
            public void onResponse(Call<OrderDetial> call, Response<OrderDetial> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode().equals("0")) {
                        if (response.body().getResult() != null) {
                            view.setCheckOrder(response.body());
                        } else {
                            view.showNullLayout();
                        }
                    } else if (response.body().getCode().equals("2")) {
                        view.onError("订单编号已存在");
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

    /**
     * No showProgress call comes before this request, unlike detail and check, and on success
     * setCommitOrder is called without passing the body.
     */
    public void getCreateOrder(String jsonParams) {
        L.i("OrderDetialPersenter", "jsonParams----------->" + jsonParams);
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("https://www.shop.example/api/app/");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        addOrderCall = retrofitSerives.getAddOrder(requestBody);
        addOrderCall.enqueue(new Callback<ResultMessage>() {
            @Override
            public void onResponse(Call<ResultMessage> call, Response<ResultMessage> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode().equals("0")) {
                        view.setCommitOrder();
                    } else {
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
     * Uses the same getEditOrder service method as OrderEditerPersenter.getEditOrder, but on code
     * "0" the whole ResultMessage is passed to setUpdateOrder.
     */
    public void getUpdateOrder(String jsonParams) {
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("https://www.shop.example/api/app/");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        addOrderCall = retrofitSerives.getEditOrder(requestBody);
        addOrderCall.enqueue(new Callback<ResultMessage>() {
            @Override
            public void onResponse(Call<ResultMessage> call, Response<ResultMessage> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode().equals("0")) {
                        view.setUpdateOrder(response.body());
                    } else {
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
}
