/*
 * Switches the activity's player to a related video after a delay of about 1.5 seconds. onFinish
 * reads the tapped entry from the stored response and copies its fields into the activity's shared
 * state. It then refreshes the title, counters and like icon, builds a two-label quality list and
 * plays it. Finally it shows an ad and closes the progress dialog that RelatedVideoClickListener
 * opened.
 */
package com.i.love.india.punjabivideostatus.activity;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.i.love.india.punjabivideostatus.R;

import app.video.model.VideoResponse;
import app.status.video.common.core.player.source.QualityOption;
import app.status.video.common.core.player.source.VideoInfo;
import app.status.video.common.core.player.source.VideoSource;

import java.util.ArrayList;

public class RelatedVideoLoadTimer extends CountDownTimer {
    public final RelatedVideoClickListener clickListener;
    public final int position;

    public RelatedVideoLoadTimer(RelatedVideoClickListener relatedVideoClickListener,long l, long d, int position)
    {
        // Callers pass 1500 and 1000, so onFinish fires about 1.5 seconds after start; onTick is
        // empty, so the ticks do nothing.
        super(l,d);
        this.clickListener = relatedVideoClickListener;
        this.position = position;
    }
    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // The stored response is a raw Response, so each read casts its body to VideoResponse. The
        // adapter was built on this same videoData list, so position picks the entry that was
        // tapped. videoId goes through String.valueOf because the favourites lookups take it as
        // text.
        clickListener.callback.activity.videoId = String.valueOf(((VideoResponse) clickListener.response.body()).videoData.
                get(position).videoId);
        clickListener.callback.activity.videoPath = ((VideoResponse) clickListener.response.body()).videoData.
                get(position).videoPath;
        clickListener.callback.activity.imagePath = ((VideoResponse) clickListener.response.body()).videoData.
                get(position).imagePath;
        clickListener.callback.activity.videoTitle = ((VideoResponse) clickListener.response.body()).videoData.
                get(position).videoTitle;
        clickListener.callback.activity.viewCount = ((VideoResponse) clickListener.response.body()).videoData.
                get(position).viewCount;
        clickListener.callback.activity.downloadCount = ((VideoResponse) clickListener.response.body()).videoData.get(position).downloadCount;
        clickListener.callback.activity.likeCount = ((VideoResponse) clickListener.response.body()).videoData.
                get(position).likeCount;
        // The counts were copied into String fields, so setText shows them as text and does not
        // treat them as resource ids.
        clickListener.callback.activity.titleView.setText(clickListener.callback.activity.videoTitle);
        clickListener.callback.activity.downloadCountView.setText(clickListener.callback.activity.downloadCount);
        clickListener.callback.activity.likeCountView.setText(clickListener.callback.activity.likeCount);
        clickListener.callback.activity.viewCountView.setText(clickListener.callback.activity.viewCount);

        // The icon still shows the previous video's state, so it is recomputed from the favourites
        // store for the new videoId.
        if(clickListener.callback.activity.favoritesDb.isFavourite(clickListener.callback.activity.videoId)) {
            clickListener.callback.activity.likeImage.setImageDrawable(clickListener.callback.activity.getResources().getDrawable(R.drawable.ic_icon_like_selected));
        } else {
            clickListener.callback.activity.likeImage.setImageDrawable(clickListener.callback.activity.getResources().getDrawable(R.drawable.ic_icon_like_unselected));
        }
        VideoInfo info = new VideoInfo(clickListener.callback.activity.videoPath);
        info.title = clickListener.callback.activity.videoTitle;
        ArrayList<VideoSource.Quality> videos = new ArrayList<>();

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.YELLOW);
        SpannableString quality = new SpannableString("1080p");
        quality.setSpan(foregroundColorSpan, 0, quality.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Both quality entries use info.url, the new videoPath; only the labels and span colors
        // differ.
        videos.add(new QualityOption(quality, info.url));


        quality = new SpannableString("720p");
        foregroundColorSpan = new ForegroundColorSpan(Color.LTGRAY);
        quality.setSpan(foregroundColorSpan, 0, quality.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        videos.add(new QualityOption(quality, info.url));
        info.qualities = videos;
        // Playback starts only after the activity fields hold the new video, so later like and
        // share actions read its data.
        clickListener.callback.activity.videoView.play(info, true);
        clickListener.callback.activity.adLoader.showAd();
        clickListener.callback.activity.progressDialog.dismiss();

    }

}
