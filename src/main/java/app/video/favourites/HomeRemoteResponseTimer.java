/*
 * Constructed by RemoteCallback's tap handler with the callback, the reply and the tapped row.
 * onTick does nothing, so only onFinish matters, and it runs once the 1.5 s wait set by the caller
 * ends. It gets HomeFragment through owner.fragment for the context, the AdsHelper and the
 * progress dialog, and takes the video's data from the stored reply.
 */
package app.video.favourites;

import android.content.Intent;
import android.os.CountDownTimer;

import com.i.love.india.punjabivideostatus.activity.VideoViewActivity;

import app.video.model.VideoResponse;

import retrofit2.Response;

/**
 * Opens the player for a video from HomeFragment's getVideosByCategory reply about 1.5 s after a tap.
 */
public class HomeRemoteResponseTimer extends CountDownTimer {
        public final HomeFragment.RemoteCallback owner;
        /**
         * This is a raw Response, so body() is cast to VideoResponse on each read. It is the reply
         * whose videoData the adapter lists, which keeps position pointing at the tapped item.
         */
        public final Response response;
        public final int position;

        public HomeRemoteResponseTimer(HomeFragment.RemoteCallback owner, long millisInFuture, long countDownInterval,
                 Response response,
                 int position) {
            super(millisInFuture, countDownInterval);
            this.owner = owner;
            this.response = response;
            this.position = position;
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // The screen may have been left during the wait; a detached fragment opens nothing.
            if (!owner.fragment.isAdded()) {
                return;
            }
            // All extras are Strings made by String.valueOf. These include VideoTag, which the
            // saved-list timers do not send.
            Intent intent = new Intent(owner.fragment.context, VideoViewActivity.class);
            intent.putExtra("VideoID", String.valueOf(((VideoResponse) response.body()).videoData.get(position).videoId));
            intent.putExtra("VideoPath", String.valueOf(((VideoResponse) response.body()).videoData.get(position).videoPath));
            intent.putExtra("ImagePath", String.valueOf(((VideoResponse) response.body()).videoData.get(position).imagePath));
            intent.putExtra("VideoTitle", String.valueOf(((VideoResponse) response.body()).videoData.get(position).videoTitle));
            intent.putExtra("VideoTag", String.valueOf(((VideoResponse) response.body()).videoData.get(position).videoTag));
            intent.putExtra("VideoView", String.valueOf(((VideoResponse) response.body()).videoData.get(position).viewCount));
            intent.putExtra("VideoDownload", String.valueOf(((VideoResponse) response.body()).videoData.get(position).downloadCount));
            intent.putExtra("Videoliked", String.valueOf(((VideoResponse) response.body()).videoData.get(position).likeCount));
            owner.fragment.startActivity(intent);

            // This uses the AdsHelper the fragment holds when the wait ends, which may be a newer
            // one than at tap time. The dialog is dismissed after the ad call.
            owner.fragment.adManager.showAd();
            owner.fragment.progressDialog.dismiss();
        }
}
