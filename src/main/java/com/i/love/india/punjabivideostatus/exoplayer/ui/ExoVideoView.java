/*
 * FrameLayout that spreads a SurfaceView over its whole area and places three text controls in
 * corners: Back at the top start, the quality name at the top end and Full at the bottom end. play
 * creates the ExoPlayer on first use and then reuses it, loading the first quality or the plain
 * URL. nextQuality cycles through the qualities and keeps the playback position. Back and Full
 * only report to their listeners, which do the actual leaving or rotating. release frees the
 * player, and a later play builds a new one.
 */
package com.i.love.india.punjabivideostatus.exoplayer.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import app.status.video.common.core.player.source.VideoInfo;
import app.status.video.common.core.player.source.VideoSource;

/**
 * Plays a VideoInfo with ExoPlayer on a SurfaceView, with Back, Full and quality controls on top.
 */
public class ExoVideoView extends FrameLayout {

    /** Called by the back control with this view and whether the screen is portrait. */
    public interface BackListener {
        boolean onBack(View view, boolean isPortrait);
    }

    /** Called by the fullscreen control: 1 when entering fullscreen, 0 when leaving it. */
    public interface OrientationListener {
        void onOrientationChanged(int orientation);
    }

    public ExoPlayer player;
    public SurfaceView surfaceView;
    public TextView backButton, fullscreenButton, qualityButton;
    public VideoInfo info;
    public int qualityIndex;
    /**
     * setPortrait updates this when the orientation changes by other means, so the next Full press
     * flips from the right state.
     */
    public boolean portrait = true;
    public BackListener backListener;
    public OrientationListener orientationListener;

    public ExoVideoView(Context context) {
        this(context, null);
    }

    public ExoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(context);
        // The surface is added first because FrameLayout draws its children in order, so the
        // controls added after it appear on top.
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        backButton = addControl("Back", Gravity.TOP | Gravity.START);
        // The control starts with no text, and play sets it only when the video has qualities, so
        // a video without them keeps whatever text was there before.
        qualityButton = addControl("", Gravity.TOP | Gravity.END);
        fullscreenButton = addControl("Full", Gravity.BOTTOM | Gravity.END);
        backButton.setOnClickListener(v -> {
            if (backListener != null) {
                // The boolean that onBack returns is ignored here.
                backListener.onBack(this, portrait);
            }
        });
        fullscreenButton.setOnClickListener(v -> toggleFullscreen());
        qualityButton.setOnClickListener(v -> nextQuality());
    }

    private TextView addControl(CharSequence text, int gravity) {
        TextView control = new TextView(getContext());
        control.setText(text);
        control.setTextColor(Color.WHITE);
        // These padding values are raw pixels, not dp.
        control.setPadding(24, 16, 24, 16);
        addView(control, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return control;
    }

    /** Plays the first quality of info (or info.url when it has none) on the same player. */
    public void play(VideoInfo info, boolean autoPlay) {
        this.info = info;
        // Every new video starts again from its first quality.
        qualityIndex = 0;
        if (player == null) {
            player = new ExoPlayer.Builder(getContext()).build();
            // The surface is attached only when the player is built; a reused player keeps it.
            player.setVideoSurfaceView(surfaceView);
        }
        String url = info.url;
        if (info.qualities != null && !info.qualities.isEmpty()) {
            VideoSource.Quality quality = info.qualities.get(0);
            qualityButton.setText(quality.getName());
            url = quality.getUrl();
        }
        load(url);
        // With autoPlay false the media is prepared, but playback waits until it is started.
        player.setPlayWhenReady(autoPlay);
    }

    /** Moves to the next quality, wrapping around, and keeps the current position. */
    public void nextQuality() {
        if (player == null || info == null || info.qualities == null || info.qualities.isEmpty()) {
            return;
        }
        // The index wraps around; with three qualities, index 2 moves to 0.
        qualityIndex = (qualityIndex + 1) % info.qualities.size();
        VideoSource.Quality quality = info.qualities.get(qualityIndex);
        qualityButton.setText(quality.getName());
        // The position is read before load because setMediaItem replaces the current item; the
        // seek then applies it to the new stream.
        long position = player.getCurrentPosition();
        load(quality.getUrl());
        player.seekTo(position);
    }

    private void load(String url) {
        // A missing URL (no intent extra) leaves the player empty instead of crashing.
        if (url != null) {
            player.setMediaItem(MediaItem.fromUri(url));
            player.prepare();
        }
    }

    /** Portrait on enters fullscreen (1), otherwise leaves it (0). */
    public void toggleFullscreen() {
        portrait = !portrait;
        if (orientationListener != null) {
            // After the flip, portrait false means fullscreen was entered and reports 1, while
            // true reports 0.
            orientationListener.onOrientationChanged(portrait ? 0 : 1);
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            // Nulling the player turns pause and nextQuality into no-ops and makes the next play
            // build a fresh player.
            player = null;
        }
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    public void setOrientationListener(OrientationListener orientationListener) {
        this.orientationListener = orientationListener;
    }
}
