package com.i.love.india.punjabivideostatus.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.i.love.india.punjabivideostatus.R;
import com.i.love.india.punjabivideostatus.TestSupport;
import com.i.love.india.punjabivideostatus.api.ApiClient;
import com.i.love.india.punjabivideostatus.exoplayer.ui.ExoVideoView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import app.status.video.common.core.player.source.QualityOption;
import app.status.video.common.core.player.source.VideoInfo;
import app.update.dialog.AppState;
import app.video.database.FavouriteStore;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    static final String FILES = ApiClient.baseUrl + "files/";

    static ActivityController<VideoViewActivity> open(String id, String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoViewActivity.class)
                .putExtra("VideoID", id).putExtra("VideoPath", path).putExtra("VideoTitle", "T" + id)
                .putExtra("VideoView", "1").putExtra("VideoDownload", "2").putExtra("Videoliked", "3");
        return Robolectric.buildActivity(VideoViewActivity.class, intent).setup();
    }

    static String url(ExoVideoView view) {
        return view.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    @Test
    public void playerPlaysSwitchesQualityGoesFullscreenPausesClosesAndReleases() throws Exception {
        TestSupport.startBackend();
        ActivityController<VideoViewActivity> controller = open("1", FILES + "v1.mp4");
        VideoViewActivity activity = controller.get();
        ExoVideoView view = activity.videoView;
        assertEquals(FILES + "v1.mp4", url(view));
        assertTrue(view.player.getPlayWhenReady());
        // the served v1.mp4 is a real 2-second movie: it gets ready with that duration and plays on
        assertTrue(TestSupport.waitFor(() -> view.player.getPlaybackState() == Player.STATE_READY));
        assertNull(view.player.getPlayerError());
        assertEquals(2000, view.player.getDuration());
        long start = view.player.getCurrentPosition();
        assertTrue(TestSupport.waitFor(() -> view.player.isPlaying() && view.player.getCurrentPosition() > start));
        assertEquals("1080p", view.qualityButton.getText().toString());

        view.play(new VideoInfo(null) {{ qualities = Arrays.asList(new QualityOption("hd", FILES + "v1.mp4"),
                new QualityOption("sd", FILES + "v2.mp4")); }}, true);
        view.qualityButton.performClick();
        assertEquals("sd", view.qualityButton.getText().toString());
        assertEquals(FILES + "v2.mp4", url(view));
        view.qualityButton.performClick();
        assertEquals(FILES + "v1.mp4", url(view));

        int noLimits = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        view.fullscreenButton.performClick();
        assertEquals(View.GONE, activity.shareLayout.getVisibility());
        assertEquals(noLimits, activity.getWindow().getAttributes().flags & noLimits);
        view.backButton.performClick();
        assertFalse(activity.isFinishing());
        view.fullscreenButton.performClick();
        assertEquals(View.VISIBLE, activity.shareLayout.getVisibility());
        assertEquals(0, activity.getWindow().getAttributes().flags & noLimits);

        view.pause();
        assertFalse(view.player.getPlayWhenReady());
        view.backButton.performClick();
        assertTrue(activity.isFinishing());
        ExoPlayer player = view.player;
        controller.pause().stop().destroy();
        assertNull(view.player);
        player.getPlaybackLooper().getThread().join(5000);
        assertFalse(player.getPlaybackLooper().getThread().isAlive());
    }

    @Test
    public void relatedVideoTapSwitchesScreenAfterTimer() {
        TestSupport.startBackend();
        AppState.state = "3";
        new FavouriteStore(RuntimeEnvironment.getApplication()).addFavourite("4", "p", "i", "60", "5", "12", "Tutta Dil");
        VideoViewActivity activity = open("1", FILES + "v1.mp4").get();
        RecyclerView list = activity.findViewById(R.id.recyclerview_random);
        assertTrue(TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(activity.progressDialog.isShowing());
        TestSupport.idle(1600);
        assertFalse(activity.progressDialog.isShowing());
        assertEquals("Tutta Dil", activity.titleView.getText().toString());
        assertEquals("60 5 12", activity.viewCountView.getText() + " " + activity.downloadCountView.getText() + " " + activity.likeCountView.getText());
        assertEquals(R.drawable.ic_icon_like_selected, shadowOf(activity.likeImage.getDrawable()).getCreatedFromResId());
        assertEquals(FILES + "v4.mp4", url(activity.videoView));
    }

    @After
    public void resetCategory() {
        AppState.state = "0";
    }

    @Test
    public void missingVideoPathLeavesPlayerEmpty() {
        TestSupport.startBackend();
        ExoVideoView view = open("1", null).get().videoView;
        view.qualityButton.performClick();
        assertEquals("720p", view.qualityButton.getText().toString());
        assertNull(view.player.getCurrentMediaItem());
        assertEquals(Player.STATE_IDLE, view.player.getPlaybackState());
    }
}
