/*
 * Lazily builds one shared RequestApi implementation, wired with a default OkHttpClient, Gson
 * conversion and RxJava 2 call adapters; every caller gets that same instance.
 */
package com.zaldavik.network;

import com.zaldavik.network.request.RequestApi;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client once; the base URL is the system property zaldavik.baseUrl.
 */
public class NetWorkManager {

    private static RequestApi request;

    /**
     * Synchronized so that concurrent first calls build only one instance. The base URL property
     * is read only on the first call, so later changes to it have no effect, and Retrofit throws
     * if the URL does not end in "/".
     */
    public static synchronized RequestApi getRequest() {
        if (request == null) {
            request = new Retrofit.Builder()
                    .baseUrl(System.getProperty("zaldavik.baseUrl", "http://127.0.0.1:8089/"))
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(RequestApi.class);
        }
        return request;
    }
}
