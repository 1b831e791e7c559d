package app.video.favourites;

import android.content.Intent;
import android.os.CountDownTimer;

import com.i.love.india.punjabivideostatus.activity.VideoViewActivity;

import app.video.model.VideoResponse;

import retrofit2.Response;

/**
 * Opens a video from a network response after the ad delay. The response body is cast to
 * VideoResponse on every read.
 */
public class ResponseClickTimer extends CountDownTimer
                 {

                     public final TrendingFragment.VideoCallback owner;
                     /**
                      * The raw Response is kept. A body that is not a VideoResponse throws
                      * ClassCastException, and a null body fails with NullPointerException when
                      * videoData is read.
                      */
                     public final Response response;
                     public final int position;

                     public ResponseClickTimer(TrendingFragment.VideoCallback owner, long millisInFuture, long countDownInterval, Response response, int position) {
                         super(millisInFuture, countDownInterval);
                         this.owner = owner;
                         this.response = response;
                         this.position = position;
                     }

                     @Override
                     public void onTick(long l) {

                     }

                     @Override
                     public void onFinish() {

                         Intent i = new Intent(owner.trendingFragment.context, VideoViewActivity.class);
                         // The position must be a valid index into videoData when the timer
                         // finishes.
                         i.putExtra("VideoID", String.valueOf(((VideoResponse) response.body()).videoData.get(position).videoId));
                         // The same extra keys as the favourites timers, filled from videoUrl and
                         // thumbUrl. This timer also adds VideoTag.
                         i.putExtra("VideoPath", String.valueOf(((VideoResponse) response.body()).videoData.get(position).videoUrl));
                         i.putExtra("ImagePath", String.valueOf(((VideoResponse) response.body()).videoData.get(position).thumbUrl));
                         i.putExtra("VideoTitle", String.valueOf(((VideoResponse) response.body()).videoData.get(position).title));
                         i.putExtra("VideoTag", String.valueOf(((VideoResponse) response.body()).videoData.get(position).tag));
                         i.putExtra("VideoView", String.valueOf(((VideoResponse) response.body()).videoData.get(position).view));
                         i.putExtra("VideoDownload", String.valueOf(((VideoResponse) response.body()).videoData.get(position).download));
                         i.putExtra("Videoliked", String.valueOf(((VideoResponse) response.body()).videoData.get(position).liked));
                         // Same order as the favourites timers: open the video, show the ad, then
                         // close the wait dialog.
                         owner.trendingFragment.u0(i);
                         owner.trendingFragment.adManager.showAd();
                         owner.trendingFragment.progressDialog.dismiss();



                     }

                 }
