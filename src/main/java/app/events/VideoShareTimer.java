/*
 * When the timer ends, shares the current activity's downloaded video through a system chooser.
 * The path comes from the storage root, a fixed folder and the video id. It is wrapped in a
 * FileProvider content URI and sent with a store link, after which the activity's ad is shown and
 * its progress dialog dismissed.
 */
package app.events;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.i.love.india.punjabivideostatus.activity.VideoViewActivity;

import app.util.StringBuilderHelper;

import java.io.File;

public class VideoShareTimer extends CountDownTimer {
    public final VideoViewActivity videoActivity;

    public VideoShareTimer(VideoViewActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.videoActivity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {}

    @Override
    public void onFinish() {
        StringBuilder pathBuilder = new StringBuilder();
        StringBuilderHelper.appendAll(pathBuilder, Environment.getExternalStorageDirectory().getPath(), "/", "Malayalami Video Status", "/");
        String videoPath = StringBuilderHelper.appendAndBuild(pathBuilder, videoActivity.videoId, "VID.mp4");
        // The file must lie under a path registered by the FileProvider whose authority is the
        // package name, or the content URI lookup below throws IllegalArgumentException.
        File videoFile = new File(videoPath);

        // Get content URI
        Uri fileUri = FileProvider.getUriForFile(
                videoActivity.getApplicationContext(),
                videoActivity.getPackageName(),
                videoFile);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, StringBuilderHelper.newBuilder("https://play.google.com/store/apps/details?id=")
                .append(videoActivity.getPackageName()).toString());

        // The chooser lets the user pick any app that handles video sends, instead of a fixed
        // package.
        videoActivity.startActivity(Intent.createChooser(shareIntent, "Share via"));
        videoActivity.adLoader.showAd();
        videoActivity.progressDialog.dismiss();
    }
}
