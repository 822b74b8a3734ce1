/*
 * Requests one page of a user's point records of a given type by posting a paged JSON body. The
 * response reaches MinePointDetailView only when the HTTP status is 2xx and the body's code is
 * "0"; every other outcome shows the same error message.
 */
package com.selritra.powerdekorhelper.persenter;

import com.selritra.powerdekorhelper.base.BasePresent;
import com.selritra.powerdekorhelper.model.MinePoint2;
import com.selritra.powerdekorhelper.utils.http.InitRetrofit;
import com.selritra.powerdekorhelper.utils.http.RetrofitSerives;
import com.selritra.powerdekorhelper.view.MinePointDetailView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MinePointDetailPersenter extends BasePresent<MinePointDetailView> {

    /**
     * Overwritten on each call with a service bound to this method's base URL.
     */
    RetrofitSerives retrofitSerives;
    Call<MinePoint2> pointCall;

    /**
     * The filter is nested under "param": page 1, pageSize 10, userManagerId 5 and integralType 2
     * give top-level page and pageSize keys plus a param object holding userManagerId 5 and
     * integralType 2.
     */
    public void getMinePoint(int page, int pageSize, int userManagerId, int integralType) {

        view.showProgress();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            jsonObject.put("pageSize", pageSize);
            JSONObject param = new JSONObject();
            param.put("userManagerId", userManagerId);
            param.put("integralType", integralType);
            jsonObject.put("param", param);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonParams = jsonObject.toString();

        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://www.server.example/dekor/app/");

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonParams);

        pointCall = retrofitSerives.getMinePoint(body);
        pointCall.enqueue(new Callback<MinePoint2>() {
            @Override
            public void onResponse(Call<MinePoint2> call, Response<MinePoint2> response) {

                // A 2xx reply is not enough on its own; the body code must also equal "0" before
                // the view receives the data.
                if (response.isSuccessful()){
                    if (response.body().getCode().equals("0")){
                        view.setMinePoint(response.body());
                    }else {
                        view.onError("请求失败，请重试");
                    }
                }else {
                    view.onError("请求失败，请重试");
                }

            }

            @Override
            public void onFailure(Call<MinePoint2> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }

    @Override
    public void stopRequest() {

    }
}
