package com.i.love.india.punjabivideostatus.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit with Gson for the video backend. The base URL is a setting (system property
 * api.base.url) and points at this machine's backend by default.
 */
public class ApiClient {
    public static String baseUrl = System.getProperty("api.base.url", "http://localhost:8089/");
    public static Retrofit retrofit;

    public static synchronized Retrofit getInstance() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
