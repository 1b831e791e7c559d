/*
 * Handles the result of the video list request for the main screen. A successful body becomes a
 * VideoAdapter on its search list. Each tap on an item opens VideoViewActivity with that item's
 * fields passed as string extras. Failures are ignored, leaving the list as it was.
 */
package app.events;

import android.content.Intent;

import com.i.love.india.punjabivideostatus.activity.MainActivity;
import com.i.love.india.punjabivideostatus.activity.VideoViewActivity;

import app.video.adapter.VideoAdapter;
import app.video.model.VideoDataResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoListCallback implements Callback<VideoDataResponse> {
    public final MainActivity activity;

    public VideoListCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads the tapped item from the same response the adapter was built from. Each field is
     * converted with String.valueOf, so any field type becomes text and a null object field
     * arrives as "null".
     */
    public void openVideoDetail(Response<VideoDataResponse> response, int position) {
        Intent intent = new Intent(activity.getApplicationContext(), VideoViewActivity.class);
        intent.putExtra("VideoID", String.valueOf(response.body().videoData.get(position).videoId));
        intent.putExtra("VideoPath", String.valueOf(response.body().videoData.get(position).videoPath));
        intent.putExtra("ImagePath", String.valueOf(response.body().videoData.get(position).imagePath));
        intent.putExtra("VideoTitle", String.valueOf(response.body().videoData.get(position).videoTitle));
        intent.putExtra("VideoTag", String.valueOf(response.body().videoData.get(position).videoTag));
        intent.putExtra("VideoView", String.valueOf(response.body().videoData.get(position).viewCount));
        intent.putExtra("VideoDownload", String.valueOf(response.body().videoData.get(position).downloadCount));
        intent.putExtra("Videoliked", String.valueOf(response.body().videoData.get(position).likeCount));
        activity.startActivity(intent);
    }

    @Override
    public void onResponse(Call<VideoDataResponse> call, Response<VideoDataResponse> response) {
        // Only a non-null body whose success flag equals 1 replaces the adapter; any other reply
        // changes nothing.
        if(response.body() != null && response.body().success == 1){
            VideoAdapter adapter = new VideoAdapter(activity.getApplicationContext(), response.body().videoData,
                    position -> openVideoDetail(response,position));
            activity.searchRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onFailure(Call<VideoDataResponse> call, Throwable t) {
    }
}
