/*
 * Drives one download's progress dialog from okdownload callbacks. taskStart zeroes the byte
 * count. fetchProgress adds each block's bytes and redraws the bar and label. taskEnd closes the
 * dialog and then either reports a failure or records the video in the activity's database before
 * sharing it. The two connect callbacks are left empty.
 */
package app.events;

import android.app.Dialog;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.i.love.india.punjabivideostatus.activity.VideoViewActivity;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;

import java.util.List;
import java.util.Map;

/**
 * Keeps the dialog views and index for one download. The bar and the percent text follow the
 * bytes received; a finished download closes the dialog, is recorded and runs the share again.
 */
public class DownloadProgressListener extends DownloadListener2 {
    /**
     * Running total of bytes received across all blocks since the last taskStart.
     */
    public long bytesDone;
    public String statusText;
    public final VideoViewActivity activity;
    public final ProgressBar progressBar;
    public final TextView titleView;
    public final Dialog dialog;
    public final int index;

    public DownloadProgressListener(VideoViewActivity activity, ProgressBar progressBar, 
                                   TextView titleView, Dialog dialog, int index) {
        super();
        this.activity = activity;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void taskStart(DownloadTask task) {
        // This is reset at each start so the count covers only the current run.
        bytesDone = 0;
    }

    @Override
    public void connectTrialEnd(DownloadTask task, int responseCode, Map<String, List<String>> responseHeaders) {}

    @Override
    public void connectEnd(DownloadTask task, int taskId, int totalBytes, Map<String, List<String>> responseHeaders) {}

    @Override
    public void fetchProgress(DownloadTask task, int blockIndex, long increaseBytes) {
        bytesDone += increaseBytes;
        long total = task.getInfo() == null ? 0 : task.getInfo().getTotalLength();
        // Multiplying before dividing keeps whole percents: 500,000 of 2,000,000 bytes gives
        // 50,000,000 / 2,000,000 = 25, shown as "25%". A missing info object or a zero total shows
        // 0.
        int percent = total > 0 ? (int) (bytesDone * 100 / total) : 0;
        statusText = percent + "%";
        progressBar.setProgress(percent);
        titleView.setText(statusText);
    }

    @Override
    public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
        // The dialog closes for every end cause, success or not.
        dialog.dismiss();
        if (cause != EndCause.COMPLETED) {
            Toast.makeText(activity.getApplicationContext(), "Download Failed", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only a completed download is recorded. The record uses the fields held by the activity,
        // not anything taken from the task.
        activity.favoritesDb.addDownload(activity.videoId, activity.videoPath, activity.imagePath, activity.viewCount,
                activity.downloadCount, activity.likeCount, activity.videoTitle);
        VideoViewActivity.shareVideo(activity, index);
    }
}
