// Stand-in for the Google Mobile Ads SDK's InterstitialAd: an interstitial never loads; no ad is ever shown.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    // There is never an ad to give, so every load fails with "No fill" (code 3).
    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback callback) {
        if (callback != null) {
            callback.onAdFailedToLoad(new LoadAdError(3, "No fill"));
        }
    }

    public abstract void show(Activity activity);

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);
}
