package app.video.favourites;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.i.love.india.punjabivideostatus.R;

import androidx.fragment.app.Fragment;

import app.video.adapter.VideoAdapter;
import app.video.ads.AdsHelper;
import app.video.database.FavouriteStore;
import app.video.model.VideoResponse;

import java.util.ArrayList;

/**
 * Lists the videos from FavouriteStore.getSavedVideos. A tap shows the wait dialog and starts
 * DownloadVideoTimer.
 */
public class DownloadFragment extends Fragment {

    public Context context;

    public View view;

    public RecyclerView recyclerView;

    public ProgressDialog progressDialog;
    public AdsHelper adManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // downloadStore is assigned only here, yet both onCreateView and reloadDownloads call it.
        downloadStore = new FavouriteStore(context);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait Show Ads.....");
    }

    public FavouriteStore downloadStore;
    public ArrayList<VideoResponse.VideoItem> videos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_download, container, false);

        adManager = new AdsHelper(context);
        adManager.loadAd();

        // The list from an earlier onCreateView is emptied, not reused. videos is reassigned from the
        // store below.
        if (videos != null) {
            videos.clear();
        }

        recyclerView=view.findViewById(R.id.recyclerview_download);

        videos = downloadStore.getSavedVideos();

        recyclerView.setNestedScrollingEnabled(true);
        // Tells RecyclerView that adapter changes never alter its own size.
        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        VideoAdapter videoCategoryAdapter = new VideoAdapter(context,videos, position -> {
            progressDialog.show();
            // The timer reads videos when it fires. A reload during the 1.5 s wait changes which
            // entry position picks.
            new DownloadVideoTimer(this, 1500, 1000, position).start();
        });
        recyclerView.setAdapter(videoCategoryAdapter);


        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the AdsHelper made in onCreateView. The next onCreateView makes a new one.
        adManager.release();
    }

    /**
     * Reloads the store and swaps in a new adapter whose taps start DownloadRefreshTimer. Unlike
     * onCreateView, it does not clear the old list first.
     */
    public void reloadDownloads() {
        recyclerView=view.findViewById(R.id.recyclerview_download);
        videos = downloadStore.getSavedVideos();
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        VideoAdapter videoCategoryAdapter = new VideoAdapter(context,videos, position -> {
            progressDialog.show();
            new DownloadRefreshTimer(this, 1500, 1000, position).start();
        });
        recyclerView.setAdapter(videoCategoryAdapter);
    }
}
