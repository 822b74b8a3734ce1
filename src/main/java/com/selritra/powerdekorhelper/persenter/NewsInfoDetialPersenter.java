/*
 * Loads an article's detail, a page of its comments and a QR code result, reporting each to
 * NewsInfoDetialView. Every request shows progress and posts a JSON body. On a 2xx status with
 * code "0", it passes the body to the view and hides progress. Every other outcome shows the error
 * layout and toasts a string resource instead. The detail request uses one base URL, while the
 * comment and QR requests use another, and each rebuilds the shared retrofitSerives field. The
 * private helpers getParams and getJsonParams build the QR and comment bodies.
 */
package com.selritra.powerdekorhelper.persenter;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.BasePresent;
import com.selritra.powerdekorhelper.model.ArticleComment;
import com.selritra.powerdekorhelper.model.NewsInfoDetial;
import com.selritra.powerdekorhelper.model.ResultMessage4;
import com.selritra.powerdekorhelper.utils.http.InitRetrofit;
import com.selritra.powerdekorhelper.utils.http.RetrofitSerives;
import com.selritra.powerdekorhelper.view.NewsInfoDetialView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsInfoDetialPersenter extends BasePresent<NewsInfoDetialView> {

    /**
     * Replaced at the start of every request; it holds the service for the base URL used most
     * recently.
     */
    RetrofitSerives retrofitSerives;
    Call<NewsInfoDetial> detialCall;
    Call<ArticleComment> commentCall;
    Call<ResultMessage4> qrCodeCall;

    /**
     * The body carries only the article id under "id", for example {"id":"42"} for id "42".
     */
    public void getNewsInfoDetial(String id) {

        view.showProgress();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://www.server.example/dekor/app/");

        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.
                parse("application/json; charset=utf-8"), jsonParams.toString());

        detialCall = retrofitSerives.getNewsInfoDetails(body);
        detialCall.enqueue(new Callback<NewsInfoDetial>() {
            @Override
            public void onResponse(Call<NewsInfoDetial> call, Response<NewsInfoDetial> response) {
                if (response.isSuccessful()) {
                    // hideProgress runs only on this success branch; the failure branches switch
                    // to the error layout instead.
                    if (response.body().getCode().equals("0")) {
                        view.setNewsInfoDetial(response.body());
                        view.hideProgress();
                    } else {
                        view.showErrorLayout(null);
                        view.toast(R.string.net_request_fail);
                    }
                } else {
                    view.showErrorLayout(null);
                    view.toast(R.string.net_request_fail);
                }
            }

            // A transport failure here uses the abnormal-request string, while HTTP and code
            // failures use the plain failure string.
            @Override
            public void onFailure(Call<NewsInfoDetial> call, Throwable t) {
                view.showErrorLayout(null);
                view.toast(R.string.net_request_abnormal);
            }
        });


    }

    /**
     * Paging values sit at the top level and the article id is nested under "param", as built by
     * getJsonParams.
     */
    public void getArticleComment(int page, int pageSize, String articleId) {

        view.showProgress();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://www.server.example/shop-web/app/");
        RequestBody body = RequestBody.create(MediaType.
                parse("application/json; charset=utf-8"), getJsonParams(page, pageSize, articleId));
        commentCall = retrofitSerives.getArticleComment(body);
        commentCall.enqueue(new Callback<ArticleComment>() {
            @Override
            public void onResponse(Call<ArticleComment> call, Response<ArticleComment> response) {

                if (response.isSuccessful()) {
                    if (response.body().getCode().equals("0")) {
                        view.setArticleComment(response.body());
                        view.hideProgress();
                    } else {
                        view.showErrorLayout(null);
                        view.toast(R.string.net_request_fail);
                    }
                } else {
                    view.showErrorLayout(null);
                    view.toast(R.string.net_request_fail);
                }
            }

            // Unlike the detail request, a transport failure here uses the same plain failure
            // string as the response-level failures.
            @Override
            public void onFailure(Call<ArticleComment> call, Throwable t) {
                view.showErrorLayout(null);
                view.toast(R.string.net_request_fail);
            }
        });
    }

    /**
     * The three values are sent as one flat JSON object; factoryId goes under the key user_id.
     */
    public void getQrCode(String id, int factoryId, int type) {

        view.showProgress();

        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://www.server.example/shop-web/app/");

        RequestBody body = RequestBody.create(MediaType.
                parse("application/json; charset=utf-8"), getParams(id, factoryId, type));

        qrCodeCall = retrofitSerives.getQrcode(body);
        qrCodeCall.enqueue(new Callback<ResultMessage4>() {
            @Override
            public void onResponse(Call<ResultMessage4> call, Response<ResultMessage4> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode().equals("0")) {
                        view.setQrCode(response.body());
                        view.hideProgress();
                    } else {
                        view.showErrorLayout(null);
                        view.toast(R.string.net_request_fail);
                    }
                } else {
                    view.showErrorLayout(null);
                    view.toast(R.string.net_request_fail);
                }
            }

            @Override
            public void onFailure(Call<ResultMessage4> call, Throwable t) {
                view.showErrorLayout(null);
                view.toast(R.string.net_request_fail);
            }
        });
    }

    /**
     * A JSONException from put is printed and swallowed, so the caller still gets the keys added
     * before it, as a string.
     */
    private String getParams(String id, int factoryId, int type) {

        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("id", id);
            paramsJson.put("user_id", factoryId);
            paramsJson.put("type", type);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return paramsJson.toString();
    }

    @Override
    public void stopRequest() {

    }

    /**
     * Builds the comment-page body: page 2, pageSize 20 and articleId "7" give top-level page and
     * pageSize plus a param object holding article_id "7".
     */
    private String getJsonParams(int page, int pageSize, String articleId) {

        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("page", page);
            jsonParams.put("pageSize", pageSize);
            JSONObject param = new JSONObject();
            param.put("article_id", articleId);
            jsonParams.put("param", param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonParams.toString();
    }
}
