/*
 * Drives a points screen: it fetches a seller's total points, checks a user's sign status and
 * submits a sign. Each method builds a service against its own endpoint-specific base URL and
 * hands the id straight to the service method, with no JSON body. A reply counts as a success only
 * when the HTTP status is 2xx and the body's code is "0". The three methods share the
 * retrofitSerives field but keep separate Call fields, so their requests do not overwrite each
 * other's call references.
 */
package com.selritra.powerdekorhelper.persenter;

import com.selritra.powerdekorhelper.base.BasePresent;
import com.selritra.powerdekorhelper.model.ResultMessage2;
import com.selritra.powerdekorhelper.model.ResultMessage3;
import com.selritra.powerdekorhelper.model.ResultMessage4;
import com.selritra.powerdekorhelper.utils.http.InitRetrofit;
import com.selritra.powerdekorhelper.utils.http.RetrofitSerives;
import com.selritra.powerdekorhelper.view.MinePointView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MinePointPersenter extends BasePresent<MinePointView> {

    /**
     * Each method replaces this with a service bound to that method's base URL.
     */
    RetrofitSerives retrofitSerives;
    Call<ResultMessage2> totalPointCall;
    Call<ResultMessage3> isSignCall;
    Call<ResultMessage4> signCall;

    /**
     * sellerId goes to the service method unchanged; the service interface decides where it is
     * placed in the request.
     */
    public void getTotalPoint(Integer sellerId) {

        view.showProgress();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://www.server.example/dekor/app/selectUserManagerIntegral/");
        totalPointCall = retrofitSerives.getTotalPoint(sellerId);
        totalPointCall.enqueue(new Callback<ResultMessage2>() {
            @Override
            public void onResponse(Call<ResultMessage2> call, Response<ResultMessage2> response) {

                // Both the HTTP status and a body code of "0" are needed; a failed status, another
                // code and a network failure all give the same message.
                if (response.isSuccessful()) {
                    if (response.body().getCode().equals("0")) {
                        view.setTotalPoint(response.body());
                    } else {
                        view.onError("请求失败，请重试");
                    }
                } else {
                    view.onError("请求失败，请重试");
                }

            }

            @Override
            public void onFailure(Call<ResultMessage2> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });

    }

    /**
     * Reports only a boolean to the view, not the response body.
     */
    public void getIsSign(Integer userId) {

        view.showProgress();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://www.server.example/dekor/app/selectUserManagerIsSing/");
        isSignCall = retrofitSerives.getIsSign(userId);

        isSignCall.enqueue(new Callback<ResultMessage3>() {
            @Override
            public void onResponse(Call<ResultMessage3> call, Response<ResultMessage3> response) {

                if (response.isSuccessful()){

                    if (response.body().getCode().equals("0")){
                        // isResult() true passes true to setIsSign, and false passes false; the
                        // flag is forwarded only after the code check succeeds.
                        if (response.body().isResult()){
                            view.setIsSign(true);
                        }else {
                            view.setIsSign(false);
                        }
                    }else {
                        view.onError("请求失败，请重试");
                    }

                }else {
                    view.onError("请求失败，请重试");
                }

            }

            @Override
            public void onFailure(Call<ResultMessage3> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }

    /**
     * Every failure path here uses one sign-failure message, which differs from the generic
     * request-failure text used by the other two methods.
     */
    public void getSign(Integer userId) {

        view.showProgress();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://www.server.example/dekor/app/addUserManagerIsSing/");
        signCall = retrofitSerives.getSign(userId);
        signCall.enqueue(new Callback<ResultMessage4>() {
            @Override
            public void onResponse(Call<ResultMessage4> call, Response<ResultMessage4> response) {

                if (response.isSuccessful()){
                    if (response.body().getCode().equals("0")){
                        view.setSign(response.body());
                    }else {
                        view.onError("抱歉,签到失败");
                    }
                }else {
                    view.onError("抱歉,签到失败");
                }
            }

            @Override
            public void onFailure(Call<ResultMessage4> call, Throwable t) {
                view.onError("抱歉,签到失败");
            }
        });

    }

    @Override
    public void stopRequest() {

    }
}
