/*
 * Loads the current and past activity lists and a node3 image for an ActivityListView by posting
 * JSON bodies through Retrofit. Each public method shows progress on the inherited view, builds a
 * JSON object, fetches a RetrofitSerives from InitRetrofit, stores the new Call in a field and
 * enqueues it. The callback then routes the response to a setter on the view, to the empty layout
 * or to an error message. Each stored Call is replaced by the next request of the same kind, and
 * stopRequest does nothing with them.
 */
package com.selritra.powerdekorhelper.persenter;

import com.selritra.powerdekorhelper.base.BasePresent;
import com.selritra.powerdekorhelper.model.ActivityList;
import com.selritra.powerdekorhelper.model.PastActivityList;
import com.selritra.powerdekorhelper.model.ResultMessage4;
import com.selritra.powerdekorhelper.utils.http.InitRetrofit;
import com.selritra.powerdekorhelper.utils.http.RetrofitSerives;
import com.selritra.powerdekorhelper.view.ActivityListView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActiveListPersenter extends BasePresent<ActivityListView>{

    RetrofitSerives retrofitSerives;
    Call<PastActivityList> pastActivityListCall;
    Call<ActivityList> activityListCall;
    Call<ResultMessage4> node3ImageCall;

    @Override
    public void stopRequest() {

    }

    /**
     * Sends page and pageSize at the top level, with user_id and activity_code inside a nested
     * param object; for example, page 1 and pageSize 10 give
     * {"page":1,"pageSize":10,"param":{...}}. org.json drops a key whose value is null, so a null
     * userId or searchCode is left out of param rather than sent as null.
     */
    public void getActivityList(int page, int pageSize, Integer userId, String searchCode){
        view.showProgress();
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("page", page);
            jsonParams.put("pageSize", pageSize);
            JSONObject param = new JSONObject();
            param.put("user_id", userId);
            param.put("activity_code", searchCode);
            jsonParams.put("param", param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestStr = jsonParams.toString();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://api.example/dekor/app/");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestStr);
        activityListCall = retrofitSerives.getCurrentActivityList(body);
        activityListCall.enqueue(new Callback<ActivityList>() {
            @Override
            public void onResponse(Call<ActivityList> call, Response<ActivityList> response) {
                // There are three outcomes. A missing result or an HTTP or network failure shows
                // the retry error, and a result whose data list is null or empty shows the empty
                // layout. Only a non-empty list reaches setActivityList.
                if(response.isSuccessful()){
                    if(response.body().getResult()!=null){
                        if(response.body().getResult().getData() != null){
                            if(response.body().getResult().getData().size() > 0){
                                view.setActivityList(response.body());
                            }else{
                                view.showNullLayout();
                            }
                        }else{
                            view.showNullLayout();
                        }
                    }else{
                        view.onError("请求失败，请重试");
                    }
                }else{
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ActivityList> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }





    /**
     * Uses the same page and pageSize envelope as getActivityList, but param carries only shop_id,
     * and the data list sits directly on the body rather than under a result.
     */
    public void getPastActivityList(int page, int pageSize, Integer shop_id){
        view.showProgress();
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("page", page);
            jsonParams.put("pageSize", pageSize);
            JSONObject param = new JSONObject();
            param.put("shop_id", shop_id);
            jsonParams.put("param", param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestStr = jsonParams.toString();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://api.example/dekor/app/");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestStr);
        pastActivityListCall = retrofitSerives.getPastActivityList(body);
        pastActivityListCall.enqueue(new Callback<PastActivityList>() {
            @Override
            public void onResponse(Call<PastActivityList> call, Response<PastActivityList> response) {
                if(response.isSuccessful()){
                    // A null body is reported as an error, separate from the empty-list case
                    // handled below.
                    if(response.body()!=null){
                        // A body without data shows the empty layout, as an empty list does.
                        if(response.body().getData() != null && response.body().getData().size() > 0){
                            view.setPastActivityList(response.body());
                        }else{
                            view.showNullLayout();
                        }
                    }else{
                        view.onError("请求失败，请重试");
                    }
                }else{
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<PastActivityList> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }













    /**
     * Posts a single node3 key. On any HTTP success it hands the body to setNode3Image without
     * checking its code or content. HTTP and network failures only hide the progress and show no
     * error message.
     */
    public void getNode3Image(int node3Id){
        view.showProgress();
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("node3", node3Id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestStr = jsonParams.toString();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://api.example/dekor/app/");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestStr);
        node3ImageCall = retrofitSerives.getNode3Image(body);
        node3ImageCall.enqueue(new Callback<ResultMessage4>() {
            @Override
            public void onResponse(Call<ResultMessage4> call, Response<ResultMessage4> response) {
                if(response.isSuccessful()){
                    view.setNode3Image(response.body());
                }else{
                    view.hideProgress();

                }
            }

            @Override
            public void onFailure(Call<ResultMessage4> call, Throwable t) {
                view.hideProgress();
            }
        });
    }
}
