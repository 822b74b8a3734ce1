/*
 * Loads card detail from JSON request text that the caller supplies ready made. It shows progress,
 * posts the text to the dekor base URL through the InitRetrofit singleton, keeps the Call in
 * cardDetailCall and hands the CardDetail to the view when the asynchronous call completes.
 */
package com.selritra.powerdekorhelper.persenter;

import com.selritra.powerdekorhelper.base.BasePresent;
import com.selritra.powerdekorhelper.model.CardDetail;
import com.selritra.powerdekorhelper.utils.http.InitRetrofit;
import com.selritra.powerdekorhelper.utils.http.RetrofitSerives;
import com.selritra.powerdekorhelper.view.CardDetailView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardDetailPersenter extends BasePresent<CardDetailView>{
    Call<CardDetail> cardDetailCall;

    /**
     * requestStr is sent unchanged, so the caller must match the keys the server expects. Only an
     * HTTP 2xx with a non-null result reaches setCardDetail, and every other case, including
     * transport failures, gives the same retry message through onError.
     */
    public void getCardDetail(String requestStr){
        view.showProgress();
        RequestBody body  = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),requestStr);
        RetrofitSerives requestSerives = InitRetrofit.getInstance().getRetrofit("http://www.service.example/dekor/app/");
        cardDetailCall = requestSerives.getCardDetial(body);
        cardDetailCall.enqueue(new Callback<CardDetail>() {
            @Override
            public void onResponse(Call<CardDetail> call, Response<CardDetail> response) {
                if(response.isSuccessful()){
                    if(response.body().getResult() != null){
                        view.setCardDetail(response.body());
                    }else {
                        view.onError("请求失败，请重试");
                    }
                }else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<CardDetail> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }

    @Override
    public void stopRequest() {

    }
}
