/*
 * Sends order check, edit and create requests as JSON bodies through the Retrofit service from
 * InitRetrofit and reports each outcome to the attached OrderEditerView. Every callback maps a
 * failed HTTP status, a transport failure or a code other than "0" to onError with the same retry
 * message, and code "0" to a view update. Edit and create share addOrderCall and both finish in
 * setCommitOrder, so the view cannot tell from the callback which of the two completed.
 * stopRequest has an empty body, so nothing started here is cancelled by it.
 */
package com.selritra.powerdekorhelper.persenter;

import com.selritra.powerdekorhelper.base.BasePresent;
import com.selritra.powerdekorhelper.model.OrderDetial;
import com.selritra.powerdekorhelper.model.ResultMessage;
import com.selritra.powerdekorhelper.utils.http.InitRetrofit;
import com.selritra.powerdekorhelper.utils.http.RetrofitSerives;
import com.selritra.powerdekorhelper.view.OrderEditerView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderEditerPersenter extends BasePresent<OrderEditerView> {

    private final String TAG = OrderEditerPersenter.class.getSimpleName();

    /**
     * Fetched again from InitRetrofit at the start of every request.
     */
    RetrofitSerives retrofitSerives;
    Call<OrderDetial> orderDetialCall;
    Call<ResultMessage> addOrderCall;

    /**
     * Unlike OrderDetialPersenter.getCheckOrder, a successful check is passed to setOrderDetial,
     * and code "2" gets no message of its own, only the generic one.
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
                    // Code "0" with a null result shows the empty layout instead of an error.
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

    }

    /**
     * The caller supplies the full order JSON, only code "0" counts as success, and no progress is
     * shown before the call.
     */
    public void getEditOrder(String orderJson) {
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("https://www.shop.example/api/app/");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), orderJson);
        addOrderCall = retrofitSerives.getEditOrder(requestBody);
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
     * Follows the same flow as getEditOrder apart from the service method; both report success
     * through setCommitOrder with no payload.
     */
    public void getCreateOrder(String jsonParams) {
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
}
