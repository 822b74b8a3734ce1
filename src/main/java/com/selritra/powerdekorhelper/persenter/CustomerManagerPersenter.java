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
                view.onError("请求失败，请重试");
            }
        });
    }

    @Override
    public void stopRequest() {
        L.e("CustomerManagerPersenter", "----->stopRequest");
    }


    public void getarCustomerAchivesType() {
        CustomerAchivesType customerAchivesType = new CustomerAchivesType();
        List<CustomerAchivesType.Data> cList = new ArrayList<>();
        CustomerAchivesType.Data o1 = new CustomerAchivesType().new Data();
        o1.setId(0);
        o1.setTypeName("全部");
        cList.add(o1);
        CustomerAchivesType.Data o2 = new CustomerAchivesType().new Data();
        o2.setId(1);
        o2.setTypeName("新客户");
        cList.add(o2);
        CustomerAchivesType.Data o3 = new CustomerAchivesType().new Data();
        o3.setId(2);
        o3.setTypeName("订单客户");
        cList.add(o3);
        CustomerAchivesType.Data o4 = new CustomerAchivesType().new Data();
        o4.setId(3);
        o4.setTypeName("活动客户");
        cList.add(o4);
        customerAchivesType.setData(cList);
        view.setCustomerAchivesType(customerAchivesType);
    }
}
