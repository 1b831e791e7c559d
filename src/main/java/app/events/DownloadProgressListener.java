package app.events;

import android.app.Dialog;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.i.love.india.punjabivideostatus.activity.VideoViewActivity;

import h.f.a.c;
import h.f.a.g.m.b;

import java.util.List;
import java.util.Map;

/**
 * Keeps the dialog views and index for one download. All three overrides are empty, and bytesDone
 * and statusText are never written here.
 */
public class DownloadProgressListener extends b {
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
    public void b(c task) {}

    @Override
    public void h(c task, int responseCode, Map<String, List<String>> responseHeaders) {}

    @Override
    public void k(c task, int taskId, int totalBytes, Map<String, List<String>> responseHeaders) {}
}
