/*
 * Loads one page of a shop's activities and shows them in ShopActivityView. getBrandActivity posts
 * the JSON built by getParams to the shop-web base URL, passes the ShopActive body on when its
 * code is "0", and then hides progress. Any other code, an HTTP error or a transport failure calls
 * onError followed by showErrorLayout.
 */
package com.selritra.powerdekorhelper.persenter;

import com.selritra.powerdekorhelper.base.BasePresent;
import com.selritra.powerdekorhelper.model.ShopActive;
import com.selritra.powerdekorhelper.utils.http.InitRetrofit;
import com.selritra.powerdekorhelper.utils.http.RetrofitSerives;
import com.selritra.powerdekorhelper.view.ShopActivityView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopActivityPersenter extends BasePresent<ShopActivityView> {
    /**
     * Paging values are sent at the top level, and the shop id is nested under "param".
     */
    public void getBrandActivity(int page, int pageSize ,Integer id) {
        view.showProgress();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://www.backend.example/shop-web/app/");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),getParams(page,pageSize,id));
        Call<ShopActive> call = retrofitSerives.getShopActive(body);
        call.enqueue(new Callback<ShopActive>() {
            @Override
            public void onResponse(Call<ShopActive> call, Response<ShopActive> response) {
                if(response.isSuccessful()){
                    // hideProgress is called only after the list has been handed over on success.
                    if(response.body().getCode().equals("0")){
                        view.setBrandActivity(response.body());
                    view.hideProgress();
                    }else {
                        // Every failure path calls onError first and then showErrorLayout with a
                        // null argument.
                        view.onError("请求失败，请重试");
                        view.showErrorLayout(null);
                    }

                }else {
                    view.onError("请求失败，请重试");
                    view.showErrorLayout(null);
                }
            }

            @Override
            public void onFailure(Call<ShopActive> call, Throwable t) {
                view.onError("请求失败，请重试");
                view.showErrorLayout(null);
            }
        });
    }

    /**
     * For example, page 1, pageSize 10 and id 5 give
     * {"page":1,"pageSize":10,"param":{"shop_id":5}}. A null id removes the key, leaving
     * "param":{}.
     */
    private String getParams(int page ,int pageSize,Integer id) {
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("page",page);
            paramsJson.put("pageSize",pageSize);
            JSONObject param = new JSONObject();
            param.put("shop_id",id);
            paramsJson.put("param",param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramsJson.toString();
    }

    /**
     * Reassigned on every getBrandActivity call, and stopRequest cancels nothing.
     */
    RetrofitSerives retrofitSerives;
    @Override
    public void stopRequest() {

    }
}
