/*
 * Requests the shops where a card can be used, posting caller-built JSON to the dekor base URL
 * through the InitRetrofit singleton and keeping the Call in cardCall. A non-empty result list
 * goes to setCardShop, and an empty or null list only hides progress. HTTP errors and transport
 * failures call onError.
 */
package com.selritra.powerdekorhelper.persenter;

import com.selritra.powerdekorhelper.base.BasePresent;
import com.selritra.powerdekorhelper.model.CardShop;
import com.selritra.powerdekorhelper.utils.http.InitRetrofit;
import com.selritra.powerdekorhelper.utils.http.RetrofitSerives;
import com.selritra.powerdekorhelper.view.CardUseView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardUserPresenter extends BasePresent<CardUseView> {

    Call<CardShop> cardCall;

    public void getCardUse(String requestStr) {
        view.showProgress();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestStr);
        RetrofitSerives requestSerives = InitRetrofit.getInstance().getRetrofit("http://www.service.example/dekor/app/");
        cardCall = requestSerives.getCardUser(body);
        cardCall.enqueue(new Callback<CardShop>() {
            @Override
            public void onResponse(Call<CardShop> call, Response<CardShop> response) {
                if (response.isSuccessful()) {
                    // Here the result is itself the list, so one null check and one size test are
                    // enough; e.g. zero shops takes the hideProgress branch and shows no message.
                    if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                        view.setCardShop(response.body());
                    } else {
                        view.hideProgress();
                    }
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<CardShop> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }

    @Override
    public void stopRequest() {

    }
}
