/*
 * Fetches a page of news items for NewsInfoView by posting page and pageSize as JSON. The response
 * reaches setNewsInfomation only when the status is 2xx, the code is "0", and both the result and
 * its data are non-null. Any other outcome shows the error layout with a toast.
 */
package com.selritra.powerdekorhelper.persenter;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.BasePresent;
import com.selritra.powerdekorhelper.model.NewsInfo;
import com.selritra.powerdekorhelper.utils.http.InitRetrofit;
import com.selritra.powerdekorhelper.utils.http.RetrofitSerives;
import com.selritra.powerdekorhelper.view.NewsInfoView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsInfoPersenter extends BasePresent<NewsInfoView> {

    RetrofitSerives retrofitSerives;
    Call<NewsInfo> newsInfoCall;

    /**
     * Progress is shown here; the view receives the body on success or the error layout otherwise.
     */
    public void getNewsInformation(int page, int pageSize) {

        view.showProgress();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://www.server.example/dekor/helper/");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                getJsonParams(page, pageSize));
        newsInfoCall = retrofitSerives.getNewsInfo(requestBody);
        newsInfoCall.enqueue(new Callback<NewsInfo>() {
            @Override
            public void onResponse(Call<NewsInfo> call, Response<NewsInfo> response) {

                if (response.isSuccessful()) {

                    if (response.body().getCode().equals("0")) {
                        // A code-"0" reply whose result or data is null is treated like a failed
                        // request, so the view is never handed an empty result.
                        if (response.body().getResult() != null && response.body().getResult().getData() != null) {
                            view.setNewsInfomation(response.body());
                        } else {
                            view.showErrorLayout(null);
                            view.toast(R.string.net_request_fail);
                        }
                    } else {
                        view.showErrorLayout(null);
                        view.toast(R.string.net_request_fail);
                    }
                } else {
                    view.showErrorLayout(null);
                    view.toast(R.string.net_request_fail);
                }

            }

            // Only a transport failure uses the abnormal-request string; every response-level
            // failure uses the plain failure string.
            @Override
            public void onFailure(Call<NewsInfo> call, Throwable t) {
                view.showErrorLayout(null);
                view.toast(R.string.net_request_abnormal);

            }
        });

    }

    /**
     * page 1 and pageSize 10 give an object with just those two keys, with no nested param object
     * as in the article-comment body.
     */
    private String getJsonParams(int page, int pageSize) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            jsonObject.put("pageSize", pageSize);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public void stopRequest() {

    }
}
