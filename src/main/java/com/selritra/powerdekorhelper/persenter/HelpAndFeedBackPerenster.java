/*
 * Fetches help and feedback content with a call that takes no request body and shows it in
 * HelpAndFeedBackView. Progress is shown before the request, and each of the three callback paths
 * hides it after delivering data or an error.
 */
package com.selritra.powerdekorhelper.persenter;

import com.selritra.powerdekorhelper.base.BasePresent;
import com.selritra.powerdekorhelper.model.JHelpAndFeedback;
import com.selritra.powerdekorhelper.utils.http.InitRetrofit;
import com.selritra.powerdekorhelper.utils.http.RetrofitSerives;
import com.selritra.powerdekorhelper.view.HelpAndFeedBackView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HelpAndFeedBackPerenster extends BasePresent<HelpAndFeedBackView> {
    @Override
    public void stopRequest() {

    }

    public void getJHelpAndFeedback(){
        view.showProgress();
        // The service and the call are held only in locals, so nothing outside this method keeps a
        // reference to the request.
        RetrofitSerives retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://api.example/shop-web/app/");
        Call<JHelpAndFeedback> call = retrofitSerives.getJHelpAndFeedback();

        call.enqueue(new Callback<JHelpAndFeedback>() {
            @Override
            public void onResponse(Call<JHelpAndFeedback> call, Response<JHelpAndFeedback> response) {
                if (response.isSuccessful()) {
                    // setHelpAndFeedBackInfo runs before hideProgress, so the view fills its
                    // content while the indicator is still visible.
                    view.setHelpAndFeedBackInfo(response.body());
                    view.hideProgress();
                }else {
                    view.onError("请求失败，请重试");
                    view.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<JHelpAndFeedback> call, Throwable t) {
                // A network or conversion failure shows a server-error message, which differs from
                // the non-2xx retry message.
                view.onError("请求服务器异常，稍候再试");
                view.hideProgress();
            }
        });
    }
}
