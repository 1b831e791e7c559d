/*
 * Holds at most one InterstitialAd at a time. loadAd requests an ad asynchronously, and its
 * callback fills or clears interstitialAd. showAd displays the ad once and empties the slot, and
 * release empties it without showing. Nothing here loads another ad after a show.
 */
package app.video.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Loads one interstitial ad and shows it when asked, if one has arrived.
 */
public class AdsHelper {
    public final Context context;
    public InterstitialAd interstitialAd;

    public AdsHelper(Context context) {
        this.context = context;
    }

    public void loadAd() {
        InterstitialAd.load(context, "interstitial", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                interstitialAd = null;
            }
        });
    }

    public void showAd() {
        // Showing needs an Activity, so a helper built with any other Context never shows; with no
        // ad loaded yet, the call does nothing.
        if (interstitialAd != null && context instanceof Activity) {
            interstitialAd.show((Activity) context);
            // Clearing the slot makes each ad single-use: a second showAd does nothing until
            // loadAd succeeds again.
            interstitialAd = null;
        }
    }

    public void release() {
        interstitialAd = null;
    }
}
