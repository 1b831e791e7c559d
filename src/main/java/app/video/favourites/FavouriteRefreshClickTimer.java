/*
 * Same countdown as the one used after the first list load, but started from taps on the list
 * rebuilt by FavouritesFragment.reloadFavourites. When it ends it passes the tapped item's fields
 * to VideoViewActivity as string extras. It then shows the ad and dismisses the fragment's
 * progress dialog, all through the fragment's public fields.
 */
package app.video.favourites;

import android.content.Intent;
import android.os.CountDownTimer;

import com.i.love.india.punjabivideostatus.activity.VideoViewActivity;

public class FavouriteRefreshClickTimer extends CountDownTimer
                 {

                     public final FavouritesFragment fragment;
                     /**
                      * Adapter position of the tap, used against whatever list fragment.videos
                      * holds when the countdown finishes.
                      */
                     public final int position;

                     public FavouriteRefreshClickTimer(FavouritesFragment fragment, long millisInFuture, long countDownInterval, int position) {
                         super(millisInFuture, countDownInterval);
                         this.fragment = fragment;
                         this.position = position;
                     }

                     @Override
                     public void onTick(long l) {

                     }

                     @Override
                     public void onFinish() {
                         // The screen may have been left during the wait; a detached fragment opens nothing.
                         if (!fragment.isAdded()) {
                             return;
                         }

                         Intent i = new Intent(fragment.context, VideoViewActivity.class);
                         i.putExtra("VideoID", String.valueOf(fragment.videos.get(position).videoId));
                         i.putExtra("VideoPath", String.valueOf(fragment.videos.get(position).videoPath));
                         i.putExtra("ImagePath", String.valueOf(fragment.videos.get(position).imagePath));
                         i.putExtra("VideoTitle", String.valueOf(fragment.videos.get(position).videoTitle));
                         i.putExtra("VideoView", String.valueOf(fragment.videos.get(position).viewCount));
                         i.putExtra("VideoDownload", String.valueOf(fragment.videos.get(position).downloadCount));
                         i.putExtra("Videoliked", String.valueOf(fragment.videos.get(position).likeCount));
                         // The video screen is started before the ad is shown, and the waiting
                         // dialog is dismissed last.
                         fragment.startActivity(i);
                         fragment.adsHelper.showAd();
                         fragment.progressDialog.dismiss();


                     }

                 }
