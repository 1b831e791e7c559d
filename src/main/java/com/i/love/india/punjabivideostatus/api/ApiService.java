/*
 * Retrofit interface for the video backend. Each method maps to a GET path, sends its arguments as
 * query parameters and returns a Call that the caller must execute or enqueue. The video and
 * category lists parse into VideoResponse, search into VideoDataResponse, and the promo apps into
 * AdResponse.
 */
package com.i.love.india.punjabivideostatus.api;

import com.i.love.india.punjabivideostatus.promo.AdResponse;

import app.video.model.VideoDataResponse;
import app.video.model.VideoResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The video backend: video lists, search and the promo apps.
 */
public interface ApiService {
    /**
     * A null argument leaves its query parameter out of the URL, as Retrofit does.
     */
    @GET("videos")
    Call<VideoResponse> getVideos(@Query("token") String token, @Query("app_id") String appId);

    @GET("videos/category")
    Call<VideoResponse> getVideosByCategory(@Query("token") String token, @Query("category") String category,
                                            @Query("app_id") String appId);

    @GET("videos/search")
    Call<VideoDataResponse> searchVideos(@Query("token") String token, @Query("query") String query,
                                         @Query("app_id") String appId, @Query("category") String category);

    @GET("ads")
    Call<AdResponse> getAds(@Query("key") String key, @Query("app_id") String appId);
}
