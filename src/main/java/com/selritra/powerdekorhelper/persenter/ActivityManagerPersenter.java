/*
 * Fetches one activity's information for an ActivityManagerView. getActivityInfo posts
 * {"activity_id": id} through Retrofit, and the callback routes the response to the inherited
 * view. stopRequest does nothing, so the stored Call is never cancelled from here.
 */
package com.selritra.powerdekorhelper.persenter;

import com.selritra.powerdekorhelper.base.BasePresent;
import com.selritra.powerdekorhelper.model.ActivityInfo;
import com.selritra.powerdekorhelper.utils.http.InitRetrofit;
import com.selritra.powerdekorhelper.utils.http.RetrofitSerives;
import com.selritra.powerdekorhelper.view.ActivityManagerView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityManagerPersenter extends BasePresent<ActivityManagerView>{
    RetrofitSerives retrofitSerives;
    Call<ActivityInfo> activityInfoCall;

    @Override
    public void stopRequest() {

    }

    /**
     * There are three outcomes. Code "0" with a non-null result goes to setActivityInfo. Any other
     * code, or code "0" with no result, shows the no-activity-data message. An HTTP error or a
     * network failure shows the retry message instead, so the view can tell an empty answer from a
     * failed request.
     */
    public void getActivityInfo(Integer activityId) {
        view.showProgress();
        JSONObject jsonObject = new JSONObject();
        try {
            // org.json drops a null activityId, so the body becomes an empty object.
            jsonObject.put("activity_id", activityId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestStr = jsonObject.toString();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://api.example/dekor/app/");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestStr);
        activityInfoCall = retrofitSerives.getActivityInfo(body);
        activityInfoCall.enqueue(new Callback<ActivityInfo>() {
            @Override
            public void onResponse(Call<ActivityInfo> call, Response<ActivityInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode().equals("0")) {
                        if (response.body().getResult() != null) {
                            view.setActivityInfo(response.body());
                        } else {
                            view.onError("暂无活动数据");
                        }
                    } else {
                        view.onError("暂无活动数据");
                    }
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ActivityInfo> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }
}
