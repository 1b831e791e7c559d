package app.shared.base.core.module.promo;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;

import app.video.ads.AdsHelper;

/**
 * Back through an interstitial: shows a loaded one and finishes the activity when it closes;
 * with none loaded the activity finishes at once.
 */
public class InterstitialHelper {
    public final Activity activity;
    public final AdsHelper adsHelper;

    public InterstitialHelper(Activity activity) {
        this.activity = activity;
        adsHelper = new AdsHelper(activity);
        adsHelper.loadAd();
    }

    public void show() {
        if (adsHelper.interstitialAd == null) {
            activity.finish();
            return;
        }
        adsHelper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                activity.finish();
            }
        });
        adsHelper.showAd();
    }
}
