/*
 * Builds the home list. onCreate makes the context, FavouriteStore and progress dialog once. Each
 * onCreateView inflates the layout, makes and loads a new AdsHelper, finds the progress bar and
 * RecyclerView, and fills the list by the rule in the class comment. Server replies arrive in
 * DefaultCallback or RemoteCallback, which hide the progress bar and set an adapter over the
 * reply's videoData. The saved list is shown at once. Every tap shows the progress dialog and
 * starts a 1.5 s timer that opens the player, so the public fields are state the callbacks and
 * timers share.
 */
package app.video.favourites;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.i.love.india.punjabivideostatus.R;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.i.love.india.punjabivideostatus.api.ApiClient;
import com.i.love.india.punjabivideostatus.api.ApiService;

import app.update.dialog.AppState;
import app.video.adapter.VideoAdapter;
import app.video.ads.AdsHelper;
import app.video.database.FavouriteStore;
import app.video.model.VideoResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The list's source depends on AppState.state. "0" fetches getVideos, "19" shows saved videos, and
 * any other value fetches getVideosByCategory with that category.
 */
public class HomeFragment extends Fragment {

    /**
     * Taken once in onCreate. Adapters, toasts and the timers' intents all use it.
     */
    public Context context;
    /**
     * Set only in the "19" branch. HomeVideoTimer indexes it by the tapped row when its wait ends.
     */
    public ArrayList<VideoResponse.VideoItem> videos;
    /**
     * Looked up again on each onCreateView. The callbacks set their adapter on whichever instance
     * is current when the reply arrives.
     */
    public RecyclerView recyclerView;
    /**
     * Hidden by the saved-list branch straight away, and by a callback only after a reply with
     * success == 1.
     */
    public ProgressBar progressBar;

    /**
     * Made once per fragment and reused across views. It is shown on each tap and dismissed by the
     * timer's onFinish.
     */
    public ProgressDialog progressDialog;

    public AdsHelper adManager;

    public FavouriteStore store;

    public View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // store is used only by the "19" branch of onCreateView.
        store =new FavouriteStore(context);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait Show Ads.....");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_home, container, false);

        // A new AdsHelper is made each time onCreateView runs. Every timer started from this fragment
        // calls showAd on it, and onDestroyView releases it.
        adManager = new AdsHelper(context);
        adManager.loadAd();

        progressBar=view.findViewById(R.id.progrss_home);
        recyclerView=view.findViewById(R.id.recyclerview_home);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Both server branches use this one service. Each request is asynchronous, so onCreateView
        // returns before any list is set.
        ApiService apiInterface = ApiClient.getInstance().create(ApiService.class);
        // For these digit strings equalsIgnoreCase acts like equals. state is read each time
        // onCreateView runs, so a change takes effect when the view is next built.
        if (AppState.state.equalsIgnoreCase("0")) {
            // DefaultCallback gets this reply. Taps in its list start HomeResponseTimer.
            apiInterface.getVideos(getString(R.string.token),getString(R.string.App_Id)).enqueue(new DefaultCallback(this));
        } else if (AppState.state.equalsIgnoreCase("19")) {
            // Type "19" lists the locally saved videos instead of asking the server.
            progressBar.setVisibility(View.GONE);
            videos = store.getSavedVideos();

            // The adapter and HomeVideoTimer use the same videos list, so a tapped row indexes the
            // item it shows.
            VideoAdapter videoCategoryAdapter = new VideoAdapter(context,videos, position -> {
                progressDialog.show();
                new HomeVideoTimer(this, 1500, 1000, position).start();
            });
            recyclerView.setAdapter(videoCategoryAdapter);
        }else {
            // The raw state string is sent as the category, and RemoteCallback handles the reply.
            apiInterface.getVideosByCategory(getString(R.string.token), AppState.state, getString(R.string.App_Id)).enqueue(new RemoteCallback(this));
        }


        return view;
    }

    /**
     * Handles the getVideos reply. Only a non-null body with success == 1 fills the list, any
     * other success value shows a toast, and a null body changes nothing.
     */
    final class DefaultCallback implements Callback<VideoResponse> {
        final HomeFragment fragment;

        DefaultCallback(HomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
            if (response.body() != null) {
                if (response.body().success == 1) {
                    fragment.progressBar.setVisibility(View.GONE);
                    VideoAdapter videoCategoryAdapter = new VideoAdapter(fragment.context, response.body().videoData, position -> {
                        fragment.progressDialog.show();
                        // Inside the lambda, this is the DefaultCallback, which is why
                        // HomeResponseTimer takes one. The reply is passed too, so position
                        // indexes the same videoData the adapter shows.
                        new HomeResponseTimer(this, 1500, 1000, response, position).start();
                    });
                    fragment.recyclerView.setAdapter(videoCategoryAdapter);
                } else {
                    Toast.makeText(fragment.context, "No Data Found", Toast.LENGTH_LONG).show();
                }
            }
        }

        @Override
        public void onFailure(Call<VideoResponse> call, Throwable t) {
        }
    }

    /**
     * Handles getVideosByCategory replies the same way as DefaultCallback, except that taps start
     * HomeRemoteResponseTimer.
     */
    final class RemoteCallback implements Callback<VideoResponse> {
        final HomeFragment fragment;

        RemoteCallback(HomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
            if (response.body() != null) {
                if (response.body().success == 1) {
                    fragment.progressBar.setVisibility(View.GONE);
                    VideoAdapter videoCategoryAdapter = new VideoAdapter(fragment.context, response.body().videoData, position -> {
                        fragment.progressDialog.show();
                        // Here this is the RemoteCallback. The timer reaches the fragment through
                        // its fragment field.
                        new HomeRemoteResponseTimer(this, 1500, 1000, response, position).start();
                    });
                    fragment.recyclerView.setAdapter(videoCategoryAdapter);
                } else {
                    Toast.makeText(fragment.context, "No Data Found", Toast.LENGTH_LONG).show();
                }
            }
        }

        @Override
        public void onFailure(Call<VideoResponse> call, Throwable t) {
        }
    }

    /**
     * Releases the AdsHelper made in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adManager.release();
    }
}
