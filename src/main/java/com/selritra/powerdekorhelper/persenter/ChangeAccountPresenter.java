/*
 * Changes a user's account name by posting {"id","account"} JSON to the shop-web base URL through
 * the InitRetrofit singleton and enqueueing the call. The change counts as done only when the
 * body's code is "0" and its message equals a fixed success text. In that case the view gets the
 * result and a confirmation toast.
 */
package com.selritra.powerdekorhelper.persenter;

import com.selritra.powerdekorhelper.base.BasePresent;
import com.selritra.powerdekorhelper.model.ResultMessage2;
import com.selritra.powerdekorhelper.utils.http.InitRetrofit;
import com.selritra.powerdekorhelper.utils.http.RetrofitSerives;
import com.selritra.powerdekorhelper.view.ChangeAccountView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeAccountPresenter extends BasePresent<ChangeAccountView> {
    RetrofitSerives retrofitSerives;
    Call<ResultMessage2> call;

    /**
     * id and account make up the whole body, e.g. id 12 and account "abc" give id=12 and
     * account="abc".
     */
    public void getChangeAccountResult(int id, String account) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("account", account);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonParams = jsonObject.toString();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://www.service.example/shop-web/app/");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        call = retrofitSerives.getChangeAccount(body);
        call.enqueue(new Callback<ResultMessage2>() {
            @Override
            public void onResponse(Call<ResultMessage2> call, Response<ResultMessage2> response) {
                if (response.isSuccessful()) {
                    // Both checks must hold, so a code of "0" with any other message text takes
                    // the else branch.
                    if (response.body().getCode().equals("0") && response.body().getMessage().equals("成功")) {
                        view.setResult(response.body());
                        view.toast("修改账号成功");
                    } else {
                        // A server-side rejection shows the server's own message as a toast, and
                        // onError is not called on this path.
                        view.toast(response.body().getMessage());
                    }
                } else {
                    // Only a non-2xx HTTP status or a transport failure reaches onError.
                    view.onError("请求失败，请重试");

                }
            }

            @Override
            public void onFailure(Call<ResultMessage2> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }

    @Override
    public void stopRequest() {

    }
}
