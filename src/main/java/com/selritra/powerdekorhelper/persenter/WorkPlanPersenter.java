/*
 * Issues four independent requests for the work-plan screen: a customer report, the user manager
 * tasks, the present manager tasks and one seller's figures for today. Each posts a JSON body and
 * delivers its parsed reply to the matching setter of the attached WorkPlantView. Each method
 * builds its service anew and stores its own Call, so the requests can be in flight together and
 * finish in any order. Replies whose body code is "0" count as success; everything else goes to
 * onError.
 */
package com.selritra.powerdekorhelper.persenter;

import com.selritra.powerdekorhelper.base.BasePresent;
import com.selritra.powerdekorhelper.model.PresentManagerTask;
import com.selritra.powerdekorhelper.model.ResultMessage;
import com.selritra.powerdekorhelper.model.TodayData;
import com.selritra.powerdekorhelper.model.UserManagerTask;
import com.selritra.powerdekorhelper.utils.http.InitRetrofit;
import com.selritra.powerdekorhelper.utils.http.RetrofitSerives;
import com.selritra.powerdekorhelper.view.WorkPlantView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkPlanPersenter extends BasePresent<WorkPlantView> {


    /**
     * Shared by all four methods and overwritten by each, so it only holds the service built for
     * the most recent request.
     */
    RetrofitSerives retrofitSerives;
    /**
     * One field per request type, each replaced when that request is made again.
     */
    Call<UserManagerTask> userManagerTaskCall;
    Call<PresentManagerTask> presentManagerTaskCall;
    Call<ResultMessage> customerReportCall;
    Call<TodayData> todayDataCall;

    /**
     * Sends the manager id, customer name and phone as one JSON object. For example id 5 with a
     * name and a phone gives three keys, while a null argument leaves its key out, because
     * JSONObject.put with null removes the mapping.
     */
    public void getCustomerReport(Integer usermanager_id, String customer_name, String phone) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("usermanager_id", usermanager_id);
            jsonObject.put("customer_name", customer_name);
            jsonObject.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonParams = jsonObject.toString();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://www.shop.example/api/app/");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        customerReportCall = retrofitSerives.getCustomerReport(requestBody);
        customerReportCall.enqueue(new Callback<ResultMessage>() {
            @Override
            public void onResponse(Call<ResultMessage> call, Response<ResultMessage> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode().equals("0")) {
                        view.setCustomerReport(response.body());
                    } else {
                        // A non-zero code gets a different message than HTTP errors and transport
                        // failures do, so the user can tell a rejected report from a failed
                        // request.
                        view.onError("报备失败，请重试");
                    }
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ResultMessage> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }

    /**
     * Takes a JSON string already built by the caller and sends it unchanged, so the caller
     * decides which keys the server receives.
     */
    public void getUserManagerTask(String jsonParams) {
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://www.shop.example/api/app/");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        userManagerTaskCall = retrofitSerives.getUserManagerTask(requestBody);
        userManagerTaskCall.enqueue(new Callback<UserManagerTask>() {
            @Override
            public void onResponse(Call<UserManagerTask> call, Response<UserManagerTask> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode().equals("0")) {
                        view.setUserManagerTask(response.body());
                    } else {
                        view.onError("请求失败，请重试");
                    }
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<UserManagerTask> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }

    /**
     * Same flow as getUserManagerTask, but it goes through getPresentUerManagerTask on the service
     * and setPresentUerManagerTask on the view.
     */
    public void getPresentManagerTask(String jsonParams) {
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://www.shop.example/api/app/");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        presentManagerTaskCall = retrofitSerives.getPresentUerManagerTask(requestBody);
        presentManagerTaskCall.enqueue(new Callback<PresentManagerTask>() {
            @Override
            public void onResponse(Call<PresentManagerTask> call, Response<PresentManagerTask> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode().equals("0")) {
                        view.setPresentUerManagerTask(response.body());
                    } else {
                        view.onError("请求失败，请重试");
                    }
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<PresentManagerTask> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }


    /**
     * The body carries only the seller id, e.g. sellerId 12 gives {"sellerId":12}. A reply with
     * code "0" goes to setTodayData.
     */
    public void getTodayData(Integer sellerId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sellerId", sellerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonParams = jsonObject.toString();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://www.shop.example/api/app/");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        todayDataCall = retrofitSerives.getTodayData(requestBody);
        todayDataCall.enqueue(new Callback<TodayData>() {
            @Override
            public void onResponse(Call<TodayData> call, Response<TodayData> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode().equals("0")) {
                        view.setTodayData(response.body());
                    } else {
                        view.onError("请求失败，请重试");
                    }
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<TodayData> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }


    /**
     * Has no body, so calls already enqueued still complete and reach the view.
     */
    @Override
    public void stopRequest() {

    }
}
