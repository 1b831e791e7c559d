/*
 * Runs the launch screen: it initialises the Mobile Ads and StartApp SDKs, starts update checks,
 * loads a native ad and an interstitial and, when online, fetches a promo list shown in a
 * three-column grid. The interstitial is requested in onCreate and shown in onStart, which the
 * lifecycle calls right after, both through the same interstitialAdLoader. Tapping the start area
 * shows the progress dialog and hands control to SplashTimer.
 */
package com.i.love.india.punjabivideostatus.activity;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.i.love.india.punjabivideostatus.R;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import com.i.love.india.punjabivideostatus.promo.AdListAdapter;
import com.i.love.india.punjabivideostatus.promo.AdResponse;
import app.events.SplashTimer;
import app.update.dialog.UpdateChecker;
import com.i.love.india.punjabivideostatus.util.NetworkChecker;
import app.shared.base.core.module.ads.NativeAdLoader;
import app.video.ads.AdsHelper;
import com.i.love.india.punjabivideostatus.api.ApiClient;
import com.i.love.india.punjabivideostatus.api.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;

    public NativeAdLoader nativeAdLoader;
    public AdsHelper interstitialAdLoader;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);

        // The callback is empty, so nothing waits for initialisation and the screen carries on at
        // once.
        OnInitializationCompleteListener initListener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        };

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(SplashActivity.this, initListener);

        StartAppSDK.init(this, getString(R.string.StartAPP_ID), false);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait Show Ads.....");

        // The thread-pool executor lets this task run alongside other AsyncTasks instead of
        // queuing behind them on the default serial executor.
        UpdateChecker updateChecker = new UpdateChecker(SplashActivity.this);
        updateChecker.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        FrameLayout frameLayout = findViewById(R.id.google_native_lay);
        nativeAdLoader = new NativeAdLoader(this);
        nativeAdLoader.load(frameLayout);

        interstitialAdLoader = new AdsHelper(this);
        interstitialAdLoader.loadAd();
        RelativeLayout ads = findViewById(R.id.ads);
        RecyclerView adrecycle = findViewById(R.id.adrecycle);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(SplashActivity.this, 3);
        adrecycle.setLayoutManager(gridLayoutManager);
        // The promo request is only made when online. The try block catches exceptions thrown
        // while building or enqueueing the call; errors in the reply go to onFailure, which is
        // empty.
        if (NetworkChecker.isOnline(this)) {
            try {
                ApiService apiService = ApiClient.getInstance().create(ApiService.class);

                Call<AdResponse> adsCall = apiService.getAds("abcdef123456", "YOUR_APP_ID");
                adsCall.enqueue(new Callback<AdResponse>() {
                    @Override
                    public void onResponse(Call<AdResponse> call, Response<AdResponse> response) {
                        // The promo container is shown only for success == 1 with a non-null ads
                        // list; otherwise it keeps the visibility set in the layout.
                        if (response.body() != null && response.body().success == 1) {
                            if (response.body().ads != null) {
                                ads.setVisibility(View.VISIBLE);
                                AdListAdapter adListAdapter = new AdListAdapter(SplashActivity.this, response.body().ads);
                                adrecycle.setAdapter(adListAdapter);
                            }
                        }
             
                    }

                    @Override
                    public void onFailure(Call<AdResponse> call, Throwable t) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        TextView titleText = findViewById(R.id.txt_action_title);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Montserrat-SemiBold.ttf");
        titleText.setTypeface(typeface);
        RelativeLayout loutStart = findViewById(R.id.lout_start);
        // Every tap shows the dialog and starts a new SplashTimer.
        loutStart.setOnClickListener(v -> {
            progressDialog.show();
            new SplashTimer(SplashActivity.this, 1500L, 1000L).start();
        });

        // A second UpdateChecker instance is needed because an AsyncTask object can be executed
        // only once.
        UpdateChecker updateCheck = new UpdateChecker(SplashActivity.this);
        updateCheck.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR
        );
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including each return to this screen, not only the first.
        interstitialAdLoader.showAd();
    }
}
