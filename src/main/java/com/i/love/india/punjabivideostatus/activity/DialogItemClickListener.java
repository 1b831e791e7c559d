/*
 * Handles a tap in the share dialog: it shows the activity's progress dialog and starts a
 * DownloadTimer, which later runs the share of the stored type and closes that dialog.
 */
package com.i.love.india.punjabivideostatus.activity;

import android.app.Dialog;
import android.view.View;

public class DialogItemClickListener implements View.OnClickListener {
    public final VideoViewActivity activity;
    public final int shareType;
    public final Dialog dialog;

    public DialogItemClickListener(VideoViewActivity videoViewActivity, int shareType, Dialog dialogAds) {
        this.activity = videoViewActivity;
        this.shareType = shareType;
        this.dialog = dialogAds;
    }

    @Override
    public void onClick(View v) {
        activity.progressDialog.show();
        new DownloadTimer(this,1500,1000).start();

    }
}
