/*
 * Retrofit callback that fills HomeFragment's list from a VideoResponse reply. A non-null body
 * with success == 1 hides the progress bar and sets an adapter over videoData, and its taps start
 * HomeFallbackResponseTimer. Any other success value shows a "No Data Found" toast. A null body,
 * which Retrofit gives for a non-2xx reply, changes nothing.
 */
package app.video.favourites;

import android.view.View;
import android.widget.Toast;

import app.video.adapter.VideoAdapter;
import app.video.model.VideoResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFallbackCallback implements Callback<VideoResponse> {
        public final HomeFragment fragment;

        public HomeFallbackCallback(HomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
            if (response.body() != null) {
                if (response.body().success == 1) {
                    fragment.progressBar.setVisibility(View.GONE);
                    VideoAdapter videoCategoryAdapter = new VideoAdapter(fragment.context, response.body().videoData, position -> {
                        fragment.progressDialog.show();
                        // Inside the lambda, this is the callback itself. The timer uses it to
                        // reach the fragment, and it gets the reply so position indexes the list
                        // shown.
                        new HomeFallbackResponseTimer(this, 1500, 1000, response, position).start();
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
