/*
 * Lists the favourites saved in FavouriteStore and opens one after a short ad delay when it is
 * tapped. onCreate sets up the context, the store and the waiting dialog. onCreateView builds the
 * list and the ad helper, while reloadFavourites rebuilds the list alone. A tap shows the dialog
 * and starts a 1500 ms timer, which later reads videos, context, adsHelper and progressDialog from
 * this fragment's public fields.
 */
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

import app.video.ads.AdsHelper;
import app.video.adapter.VideoAdapter;
import app.video.database.FavouriteStore;
import app.video.model.VideoResponse;

import java.util.ArrayList;

public class FavouritesFragment extends Fragment
        {


    public RecyclerView recyclerView;
    public View rootView;
    public Context context;
    public FavouriteStore favouriteStore;
    /**
     * Replaced on every load; the click timers index into whichever list it holds when they
     * finish.
     */
    public ArrayList<VideoResponse.VideoItem> videos;
    public ProgressDialog progressDialog;
    public AdsHelper adsHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read once here; the adapters, store, dialog and timers all use this stored value later.
        context = getContext();

        favouriteStore = new FavouriteStore(context);


        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait Show Ads.....");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {



        rootView = inflater.inflate(R.layout.fragment_liked, container, false);

        recyclerView = rootView.findViewById(R.id.recyclerview_favourite);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        // The old list object is emptied before the field points at the fresh one from the store.
        if (videos != null) {
            videos.clear();
        }

        videos = favouriteStore.getAllFavourites();

        // The callback receives the tapped position; the timer runs 1500 ms with 1000 ms ticks.
        VideoAdapter adapter = new VideoAdapter(context, videos,position -> {
            progressDialog.show();

            new FavouriteClickTimer(FavouritesFragment.this,1500, 1000,position).start();
        });
        recyclerView.setAdapter(adapter);

        // adsHelper is set only here, so onDestroyView and the timers' showAd need this method to
        // have run first.
        adsHelper = new AdsHelper(context);
        adsHelper.loadAd();

        return rootView;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adsHelper.release();
    }

    /**
     * Needs rootView, so onCreateView must have run first. Rebuilds the layout manager, data and
     * adapter, and uses FavouriteRefreshClickTimer for taps.
     */
    public void reloadFavourites(){

        recyclerView = rootView.findViewById(R.id.recyclerview_favourite);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        if (videos != null) {
            videos.clear();
        }

        videos = favouriteStore.getAllFavourites();

        VideoAdapter adapter = new VideoAdapter(context, videos,position -> {
            progressDialog.show();

            new FavouriteRefreshClickTimer(FavouritesFragment.this,1500, 1000,position).start();
        });
        recyclerView.setAdapter(adapter);


    }
}
