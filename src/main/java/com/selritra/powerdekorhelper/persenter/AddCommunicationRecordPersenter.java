/*
 * Adds communication records and loads communication info for an AddCommunicationRecordView
 * through Retrofit. getAddCommunicate posts a JSON string the caller has already built, while
 * getCommunicateInfo builds its own body from two ids. Each method keeps its Call in a field and
 * reports to the inherited view. Neither method shows progress, and stopRequest does not cancel
 * either Call.
 */
package com.selritra.powerdekorhelper.persenter;

import com.selritra.powerdekorhelper.base.BasePresent;
import com.selritra.powerdekorhelper.model.CommunicateInfo;
import com.selritra.powerdekorhelper.model.ResultMessage;
import com.selritra.powerdekorhelper.utils.L;
import com.selritra.powerdekorhelper.utils.http.InitRetrofit;
import com.selritra.powerdekorhelper.utils.http.RetrofitSerives;
import com.selritra.powerdekorhelper.view.AddCommunicationRecordView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddCommunicationRecordPersenter extends BasePresent<AddCommunicationRecordView>{

    RetrofitSerives retrofitSerives;
    Call<ResultMessage> addCommunicationCall;

    Call<CommunicateInfo> communicateInfoCall;

    @Override
    public void stopRequest() {

    }

    //新增沟通记录
    public void getAddCommunicate(String jsonParams){
        // The caller's string is sent unchanged as the body, so its format and validity depend on
        // the caller; nothing here parses it.
        L.i("getAddCommunicate","jsonParams--------->"+jsonParams);
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://api.example/dekor/app/");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        addCommunicationCall=retrofitSerives.getAddCommunicate(body);
        addCommunicationCall.enqueue(new Callback<ResultMessage>() {
            @Override
            public void onResponse(Call<ResultMessage> call, Response<ResultMessage> response) {
                if(response.isSuccessful()){
                    // Only body code "0" reaches setAddCommunicate; other codes, HTTP errors and
                    // network failures all show the same retry message.
                    if(response.body().getCode().equals("0")){
                        /*
                        解析数据，返回给UI
                        */
                        view.setAddCommunicate(response.body());
                    }else{
                        /*
                        错误处理
                         */
                        view.onError("请求失败，请重试");
                    }
                }else{
                    /*
                    错误处理
                     */
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ResultMessage> call, Throwable t) {
                /*
                错误处理
                 */
                view.onError("请求失败，请重试");
            }
        });
    }



    /**
     * Sends customer_id and userManager_id; for example, 12 and 3 give an object with exactly
     * those two keys. org.json drops a null id from the object.
     */
    public void getCommunicateInfo(Integer customerId,Integer userManagerId){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customer_id", customerId);
            jsonObject.put("userManager_id", userManagerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonParams = jsonObject.toString();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://api.example/dekor/app/");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        communicateInfoCall = retrofitSerives.getCommunicateInfo(body);
        communicateInfoCall.enqueue(new Callback<CommunicateInfo>() {
            @Override
            public void onResponse(Call<CommunicateInfo> call, Response<CommunicateInfo> response) {
                if(response.isSuccessful()){
                    // Codes "0" and "2" are both passed to setCommunicateInfo with the full body,
                    // which leaves the view to tell them apart; any other code shows the retry
                    // message.
                    if(response.body().getCode().equals("0") || response.body().getCode().equals("2")){
                       view.setCommunicateInfo(response.body());

                    }else{
                    /*
                    错误处理
                     */
                        view.onError("请求失败，请重试");
                    }
                }else{
                    /*
                    错误处理
                     */
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<CommunicateInfo> call, Throwable t) {
                // Network failures share the retry message with HTTP errors and unexpected codes,
                // so the view cannot distinguish them.
                view.onError("请求失败，请重试");
            }
        });
    }
}
