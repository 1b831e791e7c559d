package com.i.love.india.punjabivideostatus.activity;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.i.love.india.punjabivideostatus.R;

import g.b.k.j_2;

import app.shared.base.core.module.ads.AdsHelper;
import app.shared.base.core.module.ads.NativeAdLoader;
import app.shared.base.core.module.promo.InterstitialHelper;
import app.shared.base.core.module.timer.NavaratriTimer;
import app.shared.base.core.module.timer.TrendingTimer;
import app.shared.base.core.module.timer.RomanticTimer;
import app.shared.base.core.module.timer.LoveTimer;
import app.shared.base.core.module.timer.SadTimer;
import app.shared.base.core.module.timer.SongTimer;
import app.shared.base.core.module.timer.AttitudeTimer;
import app.shared.base.core.module.timer.FullscreenTimer;
import app.shared.base.core.module.timer.DailogeTimer;
import app.shared.base.core.module.timer.FunnyTimer;

/**
 * Category list screen. Each row waits on a timer while an ad dialog is shown, then continues.
 */
public class CategoryActivity extends j_2 {
    public InterstitialHelper interstitialHelper;
    public NativeAdLoader nativeAdLoader;
    public ProgressDialog progressDialog;
    public AdsHelper adManager;

    /**
     * Does not call super, so Back never closes this screen directly. Leaving is left to the
     * interstitial helper.
     */
    @Override
    public void onBackPressed() {
        interstitialHelper.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen: hide the status bar
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // 0x400 is the standard fullscreen window flag. It is OR-ed in so other flags already on
        // the window stay set.
        attributes.flags |= 0x400;
        getWindow().setAttributes(attributes);
        setContentView(R.layout.activity_category);

        // One shared dialog for every row. Nothing in this class dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait Show Ads.....");

        interstitialHelper = new InterstitialHelper(this);
        adManager = new AdsHelper(this);
        // Must run before onStart, which calls loadAds on this instance.
        adManager.init();

        FrameLayout frameLayout = findViewById(R.id.google_native_lay1);
        nativeAdLoader = new NativeAdLoader(this);
        nativeAdLoader.load(frameLayout);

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

        findViewById(R.id.lout_trending).setOnClickListener(view -> {
            // The dialog is shown before the timer starts, so it covers the whole 1500 wait. Every
            // row passes the same 1500 and 1000.
            progressDialog.show();
            new TrendingTimer(this, 1500, 1000).start();
        });
        findViewById(R.id.lout_romantic).setOnClickListener(view -> {
            progressDialog.show();
            new RomanticTimer(this, 1500, 1000).start();
        });
        findViewById(R.id.lout_love).setOnClickListener(view -> {
            progressDialog.show();
            new LoveTimer(this, 1500, 1000).start();
        });
        findViewById(R.id.lout_sad).setOnClickListener(view -> {
            progressDialog.show();
            new SadTimer(this, 1500, 1000).start();
        });
        findViewById(R.id.lout_song).setOnClickListener(view -> {
            progressDialog.show();
            new SongTimer(this, 1500, 1000).start();
        });
        findViewById(R.id.lout_attitude).setOnClickListener(view -> {
            progressDialog.show();
            new AttitudeTimer(this, 1500, 1000).start();
        });
        findViewById(R.id.lout_fullscreen).setOnClickListener(view -> {
            progressDialog.show();
            new FullscreenTimer(this, 1500, 1000).start();
        });
        findViewById(R.id.lout_dailoge).setOnClickListener(view -> {
            progressDialog.show();
            new DailogeTimer(this, 1500, 1000).start();
        });
        findViewById(R.id.lout_funny).setOnClickListener(view -> {
            progressDialog.show();
            new FunnyTimer(this, 1500, 1000).start();
        });
        findViewById(R.id.lout_navaratri).setOnClickListener(view -> {
            progressDialog.show();
            new NavaratriTimer(this, 1500, 1000).start();
        });

    }

    @Override
    public void onStart() {
        // Runs after onCreate, so adManager is never null here. It runs on every return to the
        // foreground, not just the first.
        super.onStart();
        adManager.loadAds();
    }
}
