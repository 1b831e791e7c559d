/*
 * Countdown started from a tap in the trending list; it keeps the raw retrofit Response and the
 * tapped position. When it ends, and only if the owner's fragment is still added, it casts the
 * response body to VideoResponse and copies that item's fields, including its tag, into extras for
 * VideoViewActivity. It then starts that activity, shows the fragment's adManager ad and dismisses
 * its progress dialog.
 */
package app.video.favourites;

import android.content.Intent;
import android.os.CountDownTimer;

import com.i.love.india.punjabivideostatus.activity.VideoViewActivity;

import app.video.model.VideoResponse;

import retrofit2.Response;

public class ResponseClickTimer extends CountDownTimer
                 {

                     /**
                      * Reached only through its fragment field, which supplies the context,
                      * adManager and progressDialog.
                      */
                     public final TrendingFragment.ReloadCallback owner;
                     /**
                      * Its body must be a VideoResponse whose videoData holds an entry at
                      * position, or the casts and lookups in onFinish throw.
                      */
                     public final Response response;
                     public final int position;

                     public ResponseClickTimer(TrendingFragment.ReloadCallback owner, long millisInFuture, long countDownInterval, Response response, int position) {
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
                         // The screen may have been left during the wait; a detached fragment opens nothing.
                         if (!owner.fragment.isAdded()) {
                             return;
                         }

                         Intent i = new Intent(owner.fragment.context, VideoViewActivity.class);
                         // Each extra re-reads and re-casts the body; String.valueOf gives "null"
                         // for a missing field.
                         i.putExtra("VideoID", String.valueOf(((VideoResponse) response.body()).videoData.get(position).videoId));
                         i.putExtra("VideoPath", String.valueOf(((VideoResponse) response.body()).videoData.get(position).videoPath));
                         i.putExtra("ImagePath", String.valueOf(((VideoResponse) response.body()).videoData.get(position).imagePath));
                         i.putExtra("VideoTitle", String.valueOf(((VideoResponse) response.body()).videoData.get(position).videoTitle));
                         i.putExtra("VideoTag", String.valueOf(((VideoResponse) response.body()).videoData.get(position).videoTag));
                         i.putExtra("VideoView", String.valueOf(((VideoResponse) response.body()).videoData.get(position).viewCount));
                         i.putExtra("VideoDownload", String.valueOf(((VideoResponse) response.body()).videoData.get(position).downloadCount));
                         i.putExtra("Videoliked", String.valueOf(((VideoResponse) response.body()).videoData.get(position).likeCount));
                         // The video screen starts first, then the ad is shown, then the dialog is
                         // dismissed.
                         owner.fragment.startActivity(i);
                         owner.fragment.adManager.showAd();
                         owner.fragment.progressDialog.dismiss();



                     }

                 }
