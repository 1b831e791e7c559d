// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback: a callback that is never fired, as no ad is shown.
package com.google.android.gms.ads;

public class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
