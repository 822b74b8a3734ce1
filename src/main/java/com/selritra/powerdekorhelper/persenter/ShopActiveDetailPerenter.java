/*
 * Loads one shop promotion's detail and requests a QR code, reporting each outcome to
 * ShopActiveDetailView. Both methods show progress, enqueue a Retrofit call held in a field, and
 * on body code "0" pass the body to the view and then hide progress. Any other code, an HTTP error
 * or a transport failure instead shows the error layout with a null argument plus a retry toast.
 * getQrCode builds its JSON body through getParams, while the detail request passes its id
 * straight to the service method.
 */
package com.selritra.powerdekorhelper.persenter;

import com.selritra.powerdekorhelper.base.BasePresent;
import com.selritra.powerdekorhelper.model.ResultMessage4;
import com.selritra.powerdekorhelper.model.ShopActiveDetail;
import com.selritra.powerdekorhelper.utils.http.InitRetrofit;
import com.selritra.powerdekorhelper.utils.http.RetrofitSerives;
import com.selritra.powerdekorhelper.view.ShopActiveDetailView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopActiveDetailPerenter extends BasePresent<ShopActiveDetailView> {

    Call<ShopActiveDetail> detailCall;
    /**
     * The id is passed as a plain int to the service method instead of a JSON body.
     */
    public void getShopActiveDetail(int id) {
        view.showProgress();
        // The base URL includes a path prefix and ends in a slash, as Retrofit requires for base
        // URLs.
        String url = "http://www.backend.example/shop-web/app/articlePromotionUsers/selectArticlePromotion/";
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(url);
        detailCall= retrofitSerives.getShopActiveDetail(id);
        detailCall.enqueue(new Callback<ShopActiveDetail>() {
            @Override
            public void onResponse(Call<ShopActiveDetail> call, Response<ShopActiveDetail> response) {
                if(response.isSuccessful()){
                    if(response.body().getCode().equals("0")){
                        view.setShopActiveDetail(response.body());
                        // Progress is hidden only on this success path, after the view has the
                        // data; the failure paths switch to the error layout instead.
                        view.hideProgress();
                    }else{
                        view.showErrorLayout(null);
                        view.toast("请求失败，请重试");
                    }
                }else {
                    view.showErrorLayout(null);
                    view.toast("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ShopActiveDetail> call, Throwable t) {
                view.showErrorLayout(null);
                view.toast("请求失败，请重试");
            }
        });
    }

    Call<ResultMessage4> qrCodeCall;
    RetrofitSerives retrofitSerives;
    /**
     * code is sent under the key "id" and factoryId under "user_id", through getParams.
     */
    public void getQrCode(String code,int factoryId,int type) {
        view.showProgress();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://www.backend.example/shop-web/app/");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),getParams(code,factoryId,type));
        qrCodeCall= retrofitSerives.getQrcode(body);
        qrCodeCall.enqueue(new Callback<ResultMessage4>() {
            @Override
            public void onResponse(Call<ResultMessage4> call, Response<ResultMessage4> response) {
                if(response.isSuccessful()){
                    // Same success and failure handling as getShopActiveDetail, applied to the QR
                    // code reply.
                    if(response.body().getCode().equals("0")){
                        view.setQrCode(response.body());
                        view.hideProgress();
                    }else{
                        view.showErrorLayout(null);
                        view.toast("请求失败，请重试");
                    }
                }else {
                    view.showErrorLayout(null);
                    view.toast("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ResultMessage4> call, Throwable t) {
                view.showErrorLayout(null);
                view.toast("请求失败，请重试");
            }
        });
    }
    /**
     * 组拼params：id、user_id、type
     */
    private String getParams(String id, int factoryId, int type) {
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("id",id);
            paramsJson.put("user_id",factoryId);
            paramsJson.put("type",type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramsJson.toString();
    }

    @Override
    public void stopRequest() {

    }
}
