/*
 * Serves the order list screen with a fixed local list of order-type tabs and with network
 * requests that list, close and refresh orders through the Retrofit service from InitRetrofit.
 * Callers pass each request as a JSON string, which is sent unchanged as the request body. List
 * results go to setOrderList, while close and refresh results go to their own view callbacks.
 * Every failure path calls onError, with a retry message for listing and a submit-failed message
 * for close and refresh. Close and refresh share closeCall, and stopRequest cancels only the list
 * call in orderCall.
 */
package com.selritra.powerdekorhelper.persenter;

import com.selritra.powerdekorhelper.base.BasePresent;
import com.selritra.powerdekorhelper.model.Order;
import com.selritra.powerdekorhelper.model.OrderType;
import com.selritra.powerdekorhelper.model.ResultMessage;
import com.selritra.powerdekorhelper.utils.L;
import com.selritra.powerdekorhelper.utils.http.InitRetrofit;
import com.selritra.powerdekorhelper.utils.http.RetrofitSerives;
import com.selritra.powerdekorhelper.view.OrderManagerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderManagerPersenter extends BasePresent<OrderManagerView> {

    private final String TAG = getClass().getSimpleName();

    RetrofitSerives retrofitSerives;
    /**
     * The last list request, and the only call that stopRequest cancels.
     */
    Call<Order> orderCall;
    /**
     * Shared by close and refresh, so starting one replaces the reference to the other.
     */
    Call<ResultMessage> closeCall;

    /**
     * Builds the tab list locally with no request and passes it to setOrderType straight away; ids
     * 0 to 4 follow list position, so index 2 is id 2, the install entry.
     */
    public void getOrderType() {
        OrderType orderType = new OrderType();
        List<OrderType.Data> arrayList = new ArrayList<>();
        // Data is an inner class, so each entry needs an enclosing OrderType instance; a separate
        // throwaway instance is created for each entry, apart from the orderType that is passed to
        // the view.
        OrderType.Data data1 = new OrderType().new Data();
        data1.setOrderId(0);
        data1.setOrderName("全部");
        arrayList.add(data1);
        OrderType.Data data2 = new OrderType().new Data();
        data2.setOrderId(1);
        data2.setOrderName("物流");
        arrayList.add(data2);
        OrderType.Data data3 = new OrderType().new Data();
        data3.setOrderId(2);
        data3.setOrderName("安装");
        arrayList.add(data3);
        OrderType.Data data4 = new OrderType().new Data();
        data4.setOrderId(3);
        data4.setOrderName("售后");
        arrayList.add(data4);
        OrderType.Data data5 = new OrderType().new Data();
        data5.setOrderId(4);
        data5.setOrderName("关闭");
        arrayList.add(data5);
        orderType.setData(arrayList);
        view.setOrderType(orderType);
    }

    /**
     * requestStr goes out as the body exactly as given, so its content is entirely up to the
     * caller.
     */
    public void getOrderManagerList(String requestStr) {
        L.i(TAG, "requestStr---------------->" + requestStr);
        view.showProgress();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestStr);
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("https://www.shop.example/api/app/");
        orderCall = retrofitSerives.getOrder(requestBody);
        orderCall.enqueue(new Callback<Order>() {
            @Override
            public void onResponse(Call<Order> call, Response<Order> response) {
                if (response.isSuccessful()) {
                    // A null result with code "0" counts as an error here, whereas the detail and
                    // editor presenters show the empty layout in that case.
                    if (response.body().getCode().equals("0") && response.body().getResult() != null) {
                        if (response.body().getResult().getData().size() > 0) {
                            view.setOrderList(response.body());
                        } else {
                            // The empty list is still passed to setOrderList before
                            // showNullLayout, so the view gets the empty result as well as the
                            // empty state; a result whose data has size 0 triggers both calls.
                            view.setOrderList(response.body());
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
            public void onFailure(Call<Order> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }

    @Override
    public void stopRequest() {
        // Only the list call is cancelled; a close or refresh already in flight through closeCall
        // keeps running.
        if (orderCall != null) orderCall.cancel();
    }

    /**
     * On code "0" the ResultMessage goes to setCloseOrder; every other outcome shows the
     * submit-failed message instead of the list message.
     */
    public void getCloseOrder(String requestStr) {
        view.showProgress();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestStr);
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("https://www.shop.example/api/app/");
        closeCall = retrofitSerives.getCloseOrder(requestBody);
        closeCall.enqueue(new Callback<ResultMessage>() {
            @Override
            public void onResponse(Call<ResultMessage> call, Response<ResultMessage> response) {
                if (response.isSuccessful()) {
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

    /**
     * Identical to getCloseOrder except for the service method and the setRefreshOrder callback.
     */
    public void getRefreshOrder(String requestStr) {
        view.showProgress();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestStr);
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("https://www.shop.example/api/app/");
        closeCall = retrofitSerives.getRefreshOrder(requestBody);
        closeCall.enqueue(new Callback<ResultMessage>() {
            @Override
            public void onResponse(Call<ResultMessage> call, Response<ResultMessage> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode().equals("0")) {
                        view.setRefreshOrder(response.body());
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
}
