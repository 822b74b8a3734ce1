/*
 * Fetches the first page of the coupon list as a Card, posting caller-built JSON text to the dekor
 * base URL through the InitRetrofit singleton and keeping the Call in cardCall. An empty or
 * missing list is not treated as an error; the view only has its progress hidden.
 */
package com.selritra.powerdekorhelper.persenter;

import com.selritra.powerdekorhelper.base.BasePresent;
import com.selritra.powerdekorhelper.model.Card;
import com.selritra.powerdekorhelper.utils.http.InitRetrofit;
import com.selritra.powerdekorhelper.utils.http.RetrofitSerives;
import com.selritra.powerdekorhelper.view.CardView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardPerenster extends BasePresent<CardView>{

    Call<Card> cardCall;

    public void getCard(String requestStr){
        view.showProgress();
        RequestBody body  = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),requestStr);
        RetrofitSerives requestSerives = InitRetrofit.getInstance().getRetrofit("http://www.service.example/dekor/app/");
        cardCall = requestSerives.getFirstPageCouponsList(body);
        cardCall.enqueue(new Callback<Card>() {
            @Override
            public void onResponse(Call<Card> call, Response<Card> response) {
                if(response.isSuccessful()){
                    // Three checks run in order: the result, then its data, then a size above
                    // zero. E.g. an empty data list fails the last check and falls to
                    // hideProgress, so setCard is not called.
                    if(response.body().getResult() != null && response.body().getResult().getData() != null && response.body().getResult().getData().size() > 0){
                        view.setCard(response.body());
                    }else{
                        view.hideProgress();
                    }
                }else {
                    // Non-2xx responses and transport failures both show the same retry message.
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<Card> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }

    @Override
    public void stopRequest() {

    }
}
