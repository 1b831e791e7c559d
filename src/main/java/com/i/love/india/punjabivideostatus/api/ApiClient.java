package com.i.love.india.punjabivideostatus.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit with Gson for the video backend. The base URL is a setting (system property
 * api.base.url) and points at this machine's backend by default. Replies reach the callbacks on the
 * main thread, as Retrofit does on a device, also on a JVM host.
 */
public class ApiClient {
    public static String baseUrl = System.getProperty("api.base.url", "http://localhost:8089/");
    public static Retrofit retrofit;

    public static synchronized Retrofit getInstance() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
