/*
 * Category picker screen. onCreate makes the window fullscreen and inflates the layout. It builds
 * the interstitial helper, the ad helper and a native ad loaded into its frame, then gives ten
 * labels one asset font and wires ten category rows. Each row tap shows the shared progress dialog
 * and starts a different timer object, built with this activity and the same two numbers, so what
 * follows a tap is decided by that timer class. The back key and onStart go through the ad
 * helpers, so those fields must be set in onCreate before either runs.
 */
package com.i.love.india.punjabivideostatus.activity;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.i.love.india.punjabivideostatus.R;

import app.events.CategoryTimerCode0;
import app.events.CategoryTimerCode1;
import app.events.CategoryTimerCode19;
import app.events.CategoryTimerCode2;
import app.events.CategoryTimerCode3;
import app.events.CategoryTimerCode4;
import app.events.CategoryTimerCode5;
import app.events.CategoryTimerCode6;
import app.events.CategoryTimerCode7;
import app.events.CategoryTimerCode8;
import app.shared.base.core.module.ads.NativeAdLoader;
import app.shared.base.core.module.promo.InterstitialHelper;
import app.video.ads.AdsHelper;

public class CategoryActivity extends AppCompatActivity {
    /**
     * These public fields are all assigned in onCreate and shared with the back handler, onStart
     * and the row click lambdas.
     */
    public InterstitialHelper interstitialHelper;
    public NativeAdLoader nativeAdLoader;
    public ProgressDialog progressDialog;
    public AdsHelper adManager;

    @Override
    public void onBackPressed() {
        interstitialHelper.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen: hide the status bar
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // The fullscreen flag is OR-ed in so other flags already on the window stay set.
        attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attributes);
        setContentView(R.layout.activity_category);

        // One dialog instance is reused by all ten rows, and each tap shows it again before its
        // timer starts.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait Show Ads.....");

        interstitialHelper = new InterstitialHelper(this);
        adManager = new AdsHelper(this);
        // The ad is loaded here and again in onStart, which Android runs right after onCreate and
        // each time the screen becomes visible.
        adManager.loadAd();

        FrameLayout frameLayout = findViewById(R.id.google_native_lay1);
        nativeAdLoader = new NativeAdLoader(this);
        nativeAdLoader.load(frameLayout);

        // The font is read from assets once, and the same Typeface object is shared by all ten
        // labels. createFromAsset throws if the file is missing.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Montserrat-SemiBold.ttf");
        TextView romantic = findViewById(R.id.txt_romantic);
        TextView trending = findViewById(R.id.txt_trending);
        TextView love = findViewById(R.id.txt_love);
        TextView sad = findViewById(R.id.txt_sad);
        TextView song = findViewById(R.id.txt_song);
        TextView attitude = findViewById(R.id.txt_attitude);
        TextView fullscreen = findViewById(R.id.txt_fullscreen);
        TextView dailoge = findViewById(R.id.txt_dailoge);
        TextView funny = findViewById(R.id.txt_funny);
        TextView navaratri = findViewById(R.id.txt_navaratri);

        romantic.setTypeface(typeface);
        trending.setTypeface(typeface);
        love.setTypeface(typeface);
        sad.setTypeface(typeface);
        song.setTypeface(typeface);
        attitude.setTypeface(typeface);
        fullscreen.setTypeface(typeface);
        dailoge.setTypeface(typeface);
        funny.setTypeface(typeface);
        navaratri.setTypeface(typeface);

        // The row-to-timer mapping is not in label order: trending uses code 0, romantic 1, love
        // 2, sad 3, song 4, attitude 5, fullscreen 6, dailoge 7, funny 8 and navaratri 19. Each
        // click creates a new timer, so two quick taps start two.
        findViewById(R.id.lout_trending).setOnClickListener(view -> {
            progressDialog.show();
            // 1500 and 1000 are passed unchanged to every timer; their meaning is set by the timer
            // classes.
            new CategoryTimerCode0(this, 1500, 1000).start();
        });
        findViewById(R.id.lout_romantic).setOnClickListener(view -> {
            progressDialog.show();
            new CategoryTimerCode1(this, 1500, 1000).start();
        });
        findViewById(R.id.lout_love).setOnClickListener(view -> {
            progressDialog.show();
            new CategoryTimerCode2(this, 1500, 1000).start();
        });
        findViewById(R.id.lout_sad).setOnClickListener(view -> {
            progressDialog.show();
            new CategoryTimerCode3(this, 1500, 1000).start();
        });
        findViewById(R.id.lout_song).setOnClickListener(view -> {
            progressDialog.show();
            new CategoryTimerCode4(this, 1500, 1000).start();
        });
        findViewById(R.id.lout_attitude).setOnClickListener(view -> {
            progressDialog.show();
            new CategoryTimerCode5(this, 1500, 1000).start();
        });
        findViewById(R.id.lout_fullscreen).setOnClickListener(view -> {
            progressDialog.show();
            new CategoryTimerCode6(this, 1500, 1000).start();
        });
        findViewById(R.id.lout_dailoge).setOnClickListener(view -> {
            progressDialog.show();
            new CategoryTimerCode7(this, 1500, 1000).start();
        });
        findViewById(R.id.lout_funny).setOnClickListener(view -> {
            progressDialog.show();
            new CategoryTimerCode8(this, 1500, 1000).start();
        });
        findViewById(R.id.lout_navaratri).setOnClickListener(view -> {
            progressDialog.show();
            new CategoryTimerCode19(this, 1500, 1000).start();
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, so returning from another activity requests a fresh ad.
        adManager.loadAd();
    }
}
