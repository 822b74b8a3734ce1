/*
 * Loads the product list by posting a caller-built JSON string to the backend and handing the
 * parsed Product body to ProductListView, or a retry message on HTTP or transport failure. The
 * Call is kept in productCall so that stopRequest can cancel it.
 */
package com.selritra.powerdekorhelper.persenter;

import com.selritra.powerdekorhelper.base.BasePresent;
import com.selritra.powerdekorhelper.model.Product;
import com.selritra.powerdekorhelper.utils.http.InitRetrofit;
import com.selritra.powerdekorhelper.utils.http.RetrofitSerives;
import com.selritra.powerdekorhelper.view.ProductListView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductListPersenter extends BasePresent<ProductListView>{

    Call<Product> productCall;

    /**
     * params must already be a JSON string, because it is sent as the raw request body.
     */
    public void getProductList(String params ) {
        view.showProgress();
        // This base URL uses plain http, unlike the https base URL in ProcessPersenter.
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://www.backend.example/dekor/app/");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),params);
        productCall = retrofitSerives.getProductList(body);
        productCall.enqueue(new Callback<Product>() {
            @Override
            public void onResponse(Call<Product> call, Response<Product> response) {
                // Any 2xx reply is passed on without checking a body code, so the view receives
                // server-side error codes as well.
                if(response.isSuccessful()){
                    view.setProductList(response.body());
                }else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<Product> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }

    RetrofitSerives retrofitSerives;

    private String getParams() {
        return null;
    }

    @Override
    public void stopRequest() {
        // The null check covers stopRequest running before any request. Cancelling a call still in
        // flight makes Retrofit call onFailure, so the view then gets onError.
        if (productCall != null) {
            productCall.cancel();
        }
    }
}
