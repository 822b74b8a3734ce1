/*
 * Loads the customer list for CustomerManagerView through an asynchronous JSON request and builds
 * the customer archive-type filter list locally, with no request. getCustomerList shows progress
 * and posts the caller's JSON. On a "0" reply it either hands the list to the view or shows the
 * empty layout when the result carries no data. getarCustomerAchivesType synchronously builds four
 * entries with ids 0 to 3 and passes them to the view.
 */
package com.selritra.powerdekorhelper.persenter;

import com.selritra.powerdekorhelper.base.BasePresent;
import com.selritra.powerdekorhelper.model.CustomerAchivesType;
import com.selritra.powerdekorhelper.model.CustomerList;
import com.selritra.powerdekorhelper.utils.L;
import com.selritra.powerdekorhelper.utils.http.InitRetrofit;
import com.selritra.powerdekorhelper.utils.http.RetrofitSerives;
import com.selritra.powerdekorhelper.view.CustomerManagerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerManagerPersenter extends BasePresent<CustomerManagerView> {
    RetrofitSerives retrofitSerives;

    Call<CustomerList> customerListCall;

    public void getCustomerList(String jsonParams) {
        // Logs the raw request JSON before sending.
        L.i("CustomerManagerPersenter", "jsonParams----------->" + jsonParams);
        view.showProgress();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://api.example/store/app/");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        customerListCall = retrofitSerives.getCustomerList(requestBody);
        customerListCall.enqueue(new Callback<CustomerList>() {
            @Override
            public void onResponse(Call<CustomerList> call, Response<CustomerList> response) {
                if (response.isSuccessful()) {
                    //请求成功
                    if (response.body().getCode().equals("0")) {
                        // A "0" reply whose result data is null goes to showNullLayout instead of
                        // setCustomerList. The reply's result object itself must be non-null here.
                        if (response.body().getResult().getData() != null) {
                            view.setCustomerList(response.body());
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
            public void onFailure(Call<CustomerList> call, Throwable t) {
                // Network and conversion failures show the same retry message as a non-"0" code.
                view.onError("请求失败，请重试");
            }
        });
    }

    /**
     * Only logs. The enqueued customer-list call is not cancelled.
     */
    @Override
    public void stopRequest() {
        L.e("CustomerManagerPersenter", "----->stopRequest");
    }


    /**
     * Builds four entries in fixed order whose id equals their list index: 0 "全部" (all), 1 "新客户"
     * (new customers), 2 "订单客户" (order customers), 3 "活动客户" (activity customers).
     */
    public void getarCustomerAchivesType() {
        CustomerAchivesType customerAchivesType = new CustomerAchivesType();
        List<CustomerAchivesType.Data> cList = new ArrayList<>();
        // Data is an inner class, so each entry needs an enclosing CustomerAchivesType. A separate
        // outer instance is created for each entry instead of reusing customerAchivesType.
        CustomerAchivesType.Data data1 = new CustomerAchivesType().new Data();
        data1.setId(0);
        data1.setTypeName("全部");
        cList.add(data1);
        CustomerAchivesType.Data data2 = new CustomerAchivesType().new Data();
        data2.setId(1);
        data2.setTypeName("新客户");
        cList.add(data2);
        CustomerAchivesType.Data data3 = new CustomerAchivesType().new Data();
        data3.setId(2);
        data3.setTypeName("订单客户");
        cList.add(data3);
        CustomerAchivesType.Data data4 = new CustomerAchivesType().new Data();
        data4.setId(3);
        data4.setTypeName("活动客户");
        cList.add(data4);
        customerAchivesType.setData(cList);
        view.setCustomerAchivesType(customerAchivesType);
    }
}
