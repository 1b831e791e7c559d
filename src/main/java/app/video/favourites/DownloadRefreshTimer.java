/*
 * Opens VideoViewActivity for one entry of DownloadFragment's saved list about 1.5 s after a tap
 * in the list that reloadDownloads builds. The constructor only stores the fragment and the tapped
 * row, and onTick does nothing. onFinish does the work and reads owner.videos only when the wait
 * ends, so it indexes whichever list the fragment holds at that moment.
 */
package app.video.favourites;

import android.content.Intent;
import android.os.CountDownTimer;

import com.i.love.india.punjabivideostatus.activity.VideoViewActivity;

public class DownloadRefreshTimer extends CountDownTimer {
        public final DownloadFragment owner;
        public final int position;

        public DownloadRefreshTimer(DownloadFragment owner, long millisInFuture, long countDownInterval, int position) {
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
            // position is the tapped adapter row, and owner.videos is the list reloadDownloads
            // gave that adapter, so both point at the same saved item. Saved items send no
            // VideoTag extra.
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
