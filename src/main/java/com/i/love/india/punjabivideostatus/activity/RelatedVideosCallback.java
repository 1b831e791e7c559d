/*
 * Receives the related-videos API reply. When the body is present and success equals 1, it fills
 * the given RecyclerView with a VideoAdapter. That adapter's click listener keeps this same
 * response, so taps can index back into its videoData. Any other reply, and any failure, leaves
 * the list unchanged.
 */
package com.i.love.india.punjabivideostatus.activity;

import androidx.recyclerview.widget.RecyclerView;

import app.video.adapter.VideoAdapter;
import app.video.model.VideoResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RelatedVideosCallback implements Callback<VideoResponse> {
    public final VideoViewActivity activity;
    public  final RecyclerView recyclerView;

    public RelatedVideosCallback(VideoViewActivity videoViewActivity, RecyclerView recyclerViewRandom) {
        this.activity = videoViewActivity;
        this.recyclerView = recyclerViewRandom;
    }

    @Override
    public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
        if (response.body() != null && response.body().success == 1) {
            VideoAdapter adapter = new VideoAdapter(activity.getApplicationContext(), response.body().videoData, new RelatedVideoClickListener(this, response));
            recyclerView.setAdapter(adapter);

        }

    }

    @Override
    public void onFailure(Call<VideoResponse> call, Throwable t) {

    }
}
