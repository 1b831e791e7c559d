/*
 * Shows the list from the getVideos request in a RecyclerView, with a tap opening the player after
 * a short ad wait. onCreate makes the context and progress dialog once. onCreateView inflates the
 * layout, makes and loads a new AdsHelper, and enqueues the request with a ReloadCallback that
 * fills the list when the reply arrives. Taps start TrendingVideoTimer, which reads the fragment's
 * public context, adManager and progressDialog, so these fields are shared state. reloadVideos
 * repeats the request and needs view from onCreateView.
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

import app.video.adapter.VideoAdapter;
import app.video.ads.AdsHelper;
import app.video.model.VideoResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrendingFragment extends Fragment {

    /**
     * Taken once in onCreate, and used by adapters, toasts and the timer's intent.
     */
    public Context context;
    public RecyclerView recyclerView;
    /**
     * Hidden only after a reply with success == 1. reloadVideos does not show it again.
     */
    public ProgressBar progressBar;

    /**
     * Made once and reused across views. It is shown on a tap and dismissed by
     * TrendingVideoTimer.onFinish.
     */
    public ProgressDialog progressDialog;
    public AdsHelper adManager;
    /**
     * Kept from onCreateView so that reloadVideos can find the RecyclerView again.
     */
    public View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait Show Ads.....");
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_trendings, container, false);

        // A new AdsHelper is made each time onCreateView runs. loadAd is called here, before any
        // timer calls showAd, and onDestroyView releases this instance.
        adManager = new AdsHelper(context);
        adManager.loadAd();
        progressBar=view.findViewById(R.id.progrss_trending);
        recyclerView=view.findViewById(R.id.recyclerview_trending);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        ApiService apiInterface = ApiClient.getInstance().create(ApiService.class);
        // The call is asynchronous, so onCreateView returns before the list exists.
        apiInterface.getVideos(getString(R.string.token),getString(R.string.App_Id)).enqueue(new ReloadCallback(this));

        return view;
    }



    /**
     * Static nested class, so it reaches the fragment only through the fragment field it is given.
     * A non-null body with success == 1 fills the list, any other success value shows a toast, and
     * a null body does nothing.
     */
    static final class ReloadCallback implements Callback<VideoResponse> {
        final TrendingFragment fragment;

        ReloadCallback(TrendingFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
            if (response.body() != null) {
                if (response.body().success == 1) {
                    fragment.progressBar.setVisibility(View.GONE);
                    // The adapter shows the reply's videoData directly. The timer gets the same
                    // reply, so the tapped position indexes the same item.
                    VideoAdapter videoCategoryAdapter = new VideoAdapter(fragment.context, response.body().videoData, position -> {
                        fragment.progressDialog.show();
                        new TrendingVideoTimer(ReloadCallback.this, 1500, 1000, response, position).start();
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next onCreateView makes and loads a new AdsHelper.
        adManager.release();
    }

    /**
     * Sends the same request as onCreateView with a new ReloadCallback. The adapter is replaced
     * only when the reply succeeds.
     */
    public void reloadVideos() {
        // view must already have been set by onCreateView. The RecyclerView is found again from it
        // and given a new LayoutManager before the request goes out.
        recyclerView = view.findViewById(R.id.recyclerview_trending);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        ApiService apiInterface = ApiClient.getInstance().create(ApiService.class);
        apiInterface.getVideos(getString(R.string.token),getString(R.string.App_Id)).enqueue(new ReloadCallback(this));
    }
}
