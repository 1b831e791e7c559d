package app.video.favourites;

import android.content.Intent;
import android.os.CountDownTimer;

import com.i.love.india.punjabivideostatus.activity.VideoViewActivity;

/**
 * Opens the player for an entry of DownloadFragment's saved list about 1.5 s after a tap in the
 * list built by onCreateView.
 */
public class DownloadVideoTimer extends CountDownTimer {
        public final DownloadFragment owner;
        public final int position;

        public DownloadVideoTimer(DownloadFragment owner, long millisInFuture, long countDownInterval, int position) {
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
            // owner.videos is read when the timer fires, not when tapped. position indexes
            // whatever list the fragment holds then. Saved videos send no VideoTag.
            intent.putExtra("VideoID", String.valueOf(owner.videos.get(position).videoId));
            intent.putExtra("VideoPath", String.valueOf(owner.videos.get(position).videoPath));
            intent.putExtra("ImagePath", String.valueOf(owner.videos.get(position).imagePath));
            intent.putExtra("VideoTitle", String.valueOf(owner.videos.get(position).videoTitle));
            intent.putExtra("VideoView", String.valueOf(owner.videos.get(position).viewCount));
            intent.putExtra("VideoDownload", String.valueOf(owner.videos.get(position).downloadCount));
            intent.putExtra("Videoliked", String.valueOf(owner.videos.get(position).likeCount));
            owner.startActivity(intent);

            owner.adManager.showAd();
            owner.progressDialog.dismiss();
        }
}
