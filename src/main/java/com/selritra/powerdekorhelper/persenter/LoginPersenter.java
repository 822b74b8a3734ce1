/*
 * Logs a user in and fetches a verification image for the login screen, reporting both to the
 * attached LoginView. getLoginResult turns its arguments into a JSON body and posts it to one base
 * URL. getValidate sends a request with no body to a different base URL. Each method reassigns the
 * shared retrofitSerives field, so it holds whichever service was built last.
 */
package com.selritra.powerdekorhelper.persenter;

import com.selritra.powerdekorhelper.base.BasePresent;
import com.selritra.powerdekorhelper.model.ImgCode;
import com.selritra.powerdekorhelper.model.User;
import com.selritra.powerdekorhelper.utils.http.InitRetrofit;
import com.selritra.powerdekorhelper.utils.http.RetrofitSerives;
import com.selritra.powerdekorhelper.view.LoginView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPersenter extends BasePresent<LoginView> {

    /**
     * Holds the most recent call of each kind; each new request replaces the earlier reference.
     */
    Call<User> userCall;
    Call<ImgCode> imgCodeCall;
    RetrofitSerives retrofitSerives;


    /**
     * An empty vkey or validate string leaves its key out of the JSON, so an attempt with no image
     * code sends only user_name, user_pwd, zzh and bmh.
     */
    public void getLoginResult(String userName, String passWord, String organizedCode, String departmentCode, String validate, String vkey) {

        // Both callbacks below call hideProgress, so the spinner opened here closes on success, on
        // an HTTP error and on a network failure alike.
        view.showProgress();
        JSONObject object = new JSONObject();
        try {
            object.put("user_name",userName);
            object.put("user_pwd",passWord);
            object.put("zzh",organizedCode);
            object.put("bmh",departmentCode);
            if (!vkey.equals("")){
                object.put("vKey",vkey);
            }
            if (!validate.equals("")){
                object.put("mcode",validate);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonParams = object.toString();

        retrofitSerives = InitRetrofit.getInstance().getRetrofit("https://www.server.example/dekor/app/");

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonParams);

        userCall = retrofitSerives.getLoginResult(body);
        userCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {

                // Only the HTTP status is checked here; a 2xx body goes to the view without any
                // code-field test.
                if (response.isSuccessful()){
                    view.setLoginResult(response.body());
                }else {
                    view.onError("登录失败，请重试");
                }
                view.hideProgress();
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                view.onError("请求失败，请重试");
                view.hideProgress();
            }
        });
    }

    /**
     * No progress indicator is shown here, and a network failure appends the throwable's message
     * to the error text.
     */
    public void getValidate() {

        // 获取验证码
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://www.server.example/shop-web/app/");
        imgCodeCall = retrofitSerives.getImgCode();
        imgCodeCall.enqueue(new Callback<ImgCode>() {
            @Override
            public void onResponse(Call<ImgCode> call, Response<ImgCode> response) {
                if (response.isSuccessful()){
                    view.setImageCode(response.body());
                }else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ImgCode> call, Throwable t) {
                view.onError("服务器请求异常，稍候再试"+t.getMessage());

            }
        });
    }

    @Override
    public void stopRequest() {

    }
}
