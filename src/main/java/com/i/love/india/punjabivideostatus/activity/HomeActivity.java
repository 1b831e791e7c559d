/*
 * Landing screen. After going fullscreen and inflating its layout, it sets up the interstitial and
 * a native ad. Only when NetworkChecker reports a connection does it ask the ad API for a list,
 * shown in a three-column grid inside the gg container. The request is asynchronous, so the rest
 * of onCreate (fonts and the three buttons) finishes before any response arrives. Rate and more
 * open store pages through VIEW intents, while start moves on to CategoryActivity only while
 * online and then finishes this screen. The back key is handed to the interstitial helper instead
 * of the default behaviour.
 */
package com.i.love.india.punjabivideostatus.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.i.love.india.punjabivideostatus.R;
import com.i.love.india.punjabivideostatus.api.ApiClient;
import com.i.love.india.punjabivideostatus.api.ApiService;
import com.i.love.india.punjabivideostatus.promo.AdListAdapter;
import com.i.love.india.punjabivideostatus.promo.AdResponse;
import com.i.love.india.punjabivideostatus.util.NetworkChecker;

import app.shared.base.core.module.ads.NativeAdLoader;
import app.shared.base.core.module.promo.InterstitialHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends AppCompatActivity {

    public InterstitialHelper interstitialHelper;
    public NativeAdLoader nativeAdLoader;
    public ProgressDialog progressDialog;

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the default finish on back does not happen in
        // this method.
        interstitialHelper.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen: hide the status bar
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // The fullscreen flag is OR-ed in so existing flags stay set.
        attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attributes);
        setContentView(R.layout.activity_home);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait Show Ads.....");

        interstitialHelper = new InterstitialHelper(this);

        FrameLayout frameLayout = findViewById(R.id.google_native_lay1);
        nativeAdLoader = new NativeAdLoader(this);
        nativeAdLoader.load(frameLayout);

        RecyclerView adrecycle = findViewById(R.id.adrecycle1);
        // Three columns, so seven ads fill rows of 3, 3 and 1.
        adrecycle.setLayoutManager(new GridLayoutManager(this, 3));
        // Nested scrolling is off, so the grid moves with an enclosing scrolling parent rather
        // than scrolling on its own.
        adrecycle.setNestedScrollingEnabled(false);

        RelativeLayout gg = findViewById(R.id.gg);
        // When offline no request is made, and gg keeps the visibility set in the layout.
        if (NetworkChecker.isOnline(this)) {
            try {
                // The two strings are sent as given. enqueue runs the call off the main thread,
                // and Retrofit on Android delivers callbacks back on it, so the view changes
                // inside run on the UI thread.
                ApiClient.getInstance().create(ApiService.class).getAds("abcdef123456","67").enqueue(new Callback<AdResponse>() {
                    @Override
                    public void onResponse(Call<AdResponse> call, Response<AdResponse> response) {
                        // body() is null for non-2xx responses, and the null check below turns
                        // that into a silent no-op.
                        AdResponse body = response.body();
                        // All three conditions must hold; for example, success 0 or a missing ads
                        // list leaves gg and the grid unchanged.
                        if (body != null && body.success == 1 && body.ads != null) {
                            gg.setVisibility(View.VISIBLE);
                            AdListAdapter adsAdapter = new AdListAdapter(HomeActivity.this, body.ads);
                            adrecycle.setAdapter(adsAdapter);
                        }
                    }

                    // Network and parse failures land here and are ignored, so the screen simply
                    // shows no ad grid.
                    @Override
                    public void onFailure(Call<AdResponse> call, Throwable t) {
                    }
                });
            } catch (Exception e) {
                // Only exceptions thrown while building the client or queueing the call reach
                // here; request failures go to onFailure instead.
                e.printStackTrace();
            }
        }

        // This is the same asset font as the category screen, applied to the three button labels.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Montserrat-SemiBold.ttf");
        TextView mTxtRate = findViewById(R.id.txt_rate);
        TextView mTxtStatus = findViewById(R.id.txt_status);
        TextView mTxtMore = findViewById(R.id.txt_more);

        mTxtRate.setTypeface(typeface);
        mTxtStatus.setTypeface(typeface);
        mTxtMore.setTypeface(typeface);

        LinearLayout lout_more = findViewById(R.id.lout_more);
        LinearLayout mIvStart = findViewById(R.id.lout_start);
        LinearLayout lout_rate = findViewById(R.id.lout_rate);

        lout_rate.setOnClickListener(view -> {
            // The link uses the package name read at runtime, so it matches whatever package the
            // app is installed under.
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            } catch (ActivityNotFoundException unused) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });

        mIvStart.setOnClickListener(view -> {
            // Connectivity is checked again at tap time, since it may have changed since onCreate.
            if (NetworkChecker.isOnline(getApplicationContext())) {
                startActivity(new Intent(getApplicationContext(), CategoryActivity.class));
                // finish() removes this screen, so back from CategoryActivity does not return
                // here.
                finish();
            } else {
                Toast.makeText(getApplicationContext(), "Please Connect Your Connection", Toast.LENGTH_LONG).show();
            }
        });

        lout_more.setOnClickListener(view -> {
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
            } catch (ActivityNotFoundException unused) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
            }
        });
    }
}
