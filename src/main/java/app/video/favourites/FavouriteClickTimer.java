/*
 * Countdown started when a favourite is tapped. At its end it builds an Intent for
 * VideoViewActivity from the item at position in the fragment's videos list, starts it, asks the
 * fragment's adsHelper to show its ad and dismisses the progress dialog the tap opened. All of
 * these are read from the fragment's public fields at finish time, not captured when the timer
 * starts.
 */
package app.video.favourites;

import android.content.Intent;
import android.os.CountDownTimer;

import com.i.love.india.punjabivideostatus.activity.VideoViewActivity;

// Opens the chosen favourite video once the ad delay has run out.
public class FavouriteClickTimer extends CountDownTimer
         {

             public final FavouritesFragment fragment;
             /**
              * Index into fragment.videos as the list stands when the timer ends, not as it stood
              * at the tap.
              */
             public final int position;

             public FavouriteClickTimer(FavouritesFragment fragment, long millisInFuture, long countDownInterval, int position) {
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

                 // String.valueOf turns the int id into text and a null field into "null".
                 Intent i = new Intent(fragment.context, VideoViewActivity.class);
                 i.putExtra("VideoID", String.valueOf(fragment.videos.get(position).videoId));
                 i.putExtra("VideoPath", String.valueOf(fragment.videos.get(position).videoPath));
                 i.putExtra("ImagePath", String.valueOf(fragment.videos.get(position).imagePath));
                 i.putExtra("VideoTitle", String.valueOf(fragment.videos.get(position).videoTitle));
                 i.putExtra("VideoView", String.valueOf(fragment.videos.get(position).viewCount));
                 i.putExtra("VideoDownload", String.valueOf(fragment.videos.get(position).downloadCount));
                 i.putExtra("Videoliked", String.valueOf(fragment.videos.get(position).likeCount));

                 fragment.startActivity(i);
                 fragment.adsHelper.showAd();
                 fragment.progressDialog.dismiss();


             }

         }
