/*
 * Retrofit callback that ignores both the response and any failure; the listener passed to its
 * constructor is not stored.
 */
package app.events;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmptyCallback implements Callback<Object> {
    public EmptyCallback(DownloadProgressListener listener) {
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
    }
}
