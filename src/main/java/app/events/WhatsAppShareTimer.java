/*
 * When the timer ends, sends the current activity's downloaded video straight to WhatsApp. The
 * path is rebuilt from the storage root, a fixed folder and the video id, then exposed as a
 * FileProvider content URI. The URI goes out with a read grant and a store link, and the
 * activity's ad and progress dialog are then handled.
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

public class WhatsAppShareTimer extends CountDownTimer {
    public final VideoViewActivity videoActivity;

    public WhatsAppShareTimer(VideoViewActivity activity, long millisInFuture, long countDownInterval) {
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
        File videoFile = new File(videoPath);

        // The authority is the package name. A FileProvider with that authority must cover this
        // folder, or getUriForFile throws IllegalArgumentException.
        Uri fileUri = FileProvider.getUriForFile(
                videoActivity.getApplicationContext(),
                videoActivity.getPackageName(),
                videoFile);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        // Gives the receiving app temporary read access to the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_TEXT, StringBuilderHelper.newBuilder("https://play.google.com/store/apps/details?id=")
                .append(videoActivity.getPackageName()).toString());
        // Bound to the WhatsApp package. If that app is missing, startActivity throws
        // ActivityNotFoundException, so the ad and dismiss calls are skipped.
        shareIntent.setPackage("com.whatsapp");

        videoActivity.startActivity(shareIntent);
        videoActivity.adLoader.showAd();
        videoActivity.progressDialog.dismiss();
    }
}
