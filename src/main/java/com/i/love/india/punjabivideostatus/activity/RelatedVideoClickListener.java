/*
 * Reacts to a tap on a related video by keeping the API response the list came from, showing the
 * progress dialog and starting a RelatedVideoLoadTimer with the tapped position in that response.
 */
package com.i.love.india.punjabivideostatus.activity;

import app.video.adapter.VideoAdapter;

import retrofit2.Response;

public class RelatedVideoClickListener implements VideoAdapter.OnItemClickListener {
    public final RelatedVideosCallback callback;
    public final Response response;

    public RelatedVideoClickListener(RelatedVideosCallback relatedVideosCallback, Response response) {
        this.callback = relatedVideosCallback;
        this.response = response;
    }

    @Override
    public void onItemClick(int position) {

        callback.activity.progressDialog.show();
        new RelatedVideoLoadTimer(this,1500,1000,position).start();
    }
}
