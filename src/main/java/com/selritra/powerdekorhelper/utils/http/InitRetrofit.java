/*
 * Creates the RetrofitSerives proxy for a base URL the caller chooses, optionally moved to another
 * server, through one shared InitRetrofit instance.
 */
package com.selritra.powerdekorhelper.utils.http;

import okhttp3.HttpUrl;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class InitRetrofit {

    Retrofit retrofit;
    RetrofitSerives requestSerives;

    private static InitRetrofit initRetrofit;

    public static InitRetrofit getInstance(){
        if (initRetrofit == null){
            initRetrofit = new InitRetrofit();
        }
        return  initRetrofit;
    }

    /**
     * Builds a new Retrofit on every call and overwrites both fields, so callers keep the returned
     * proxy rather than reading the fields later.
     */
    public RetrofitSerives getRetrofit(String baseIp){

        // The system property powerdekor.server (for example http://127.0.0.1:8090) points every
        // request at that server, keeping the base URL's path.
        String server = System.getProperty("powerdekor.server");
        if (server != null) {
            HttpUrl to = HttpUrl.parse(server);
            baseIp = HttpUrl.parse(baseIp).newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
        }

        // Scalars is added first, so String return types come back as raw text, and Gson decodes
        // every other model; the base URL must end in a slash or build throws.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseIp)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        requestSerives = retrofit.create(RetrofitSerives.class);

        return requestSerives;
    }
}
