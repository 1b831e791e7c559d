/*
 * Opens VideoViewActivity about 1.5 s after a tap in the saved-video list HomeFragment shows when
 * AppState.state is "19". The constructor only stores the fragment and the row, and onTick does
 * nothing. onFinish reads owner.videos when the wait ends, which is the list given to that
 * adapter.
 */
package app.video.favourites;

import android.content.Intent;
import android.os.CountDownTimer;

import com.i.love.india.punjabivideostatus.activity.VideoViewActivity;

public class HomeVideoTimer extends CountDownTimer {
        public final HomeFragment owner;
        public final int position;

        public HomeVideoTimer(HomeFragment owner, long millisInFuture, long countDownInterval, int position) {
            super(millisInFuture, countDownInterval);
            this.owner = owner;
            this.position = position;
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // The screen may have been left during the wait; a detached fragment opens nothing.
            if (!owner.isAdded()) {
                return;
            }
            Intent intent = new Intent(owner.context, VideoViewActivity.class);
            // position is the tapped adapter row into owner.videos. Saved items send no VideoTag
            // extra.
            intent.putExtra("VideoID", String.valueOf(owner.videos.get(position).videoId));
            intent.putExtra("VideoPath", String.valueOf(owner.videos.get(position).videoPath));
            intent.putExtra("ImagePath", String.valueOf(owner.videos.get(position).imagePath));
            intent.putExtra("VideoTitle", String.valueOf(owner.videos.get(position).videoTitle));
            intent.putExtra("VideoView", String.valueOf(owner.videos.get(position).viewCount));
            intent.putExtra("VideoDownload", String.valueOf(owner.videos.get(position).downloadCount));
            intent.putExtra("Videoliked", String.valueOf(owner.videos.get(position).likeCount));
            owner.startActivity(intent);

            // The ad is shown by the fragment's current AdsHelper after the player starts. The
            // dialog from the tap is dismissed last.
            owner.adManager.showAd();
            owner.progressDialog.dismiss();
        }
}
