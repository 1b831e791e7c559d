/*
 * Waits about 1.5 seconds while the progress dialog shows, then shares the video with the
 * listener's share type, shows an ad, pauses playback and closes the progress dialog and the share
 * dialog.
 */
package com.i.love.india.punjabivideostatus.activity;

import android.os.CountDownTimer;

public class DownloadTimer extends CountDownTimer {
    public final DialogItemClickListener listener;

    public DownloadTimer(DialogItemClickListener dialogItemClickListener,long l,long d) {
        super(l,d);
        this.listener=dialogItemClickListener;

    }
    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {


        VideoViewActivity.shareVideo(listener.activity, listener.shareType);
        listener.activity.adLoader.showAd();
        listener.activity.videoView.pause();
        listener.activity.progressDialog.dismiss();
        listener.dialog.dismiss();

    }
}
