// Stand-in for the Google Mobile Ads SDK's MobileAds: initialize reports done at once; nothing is set up.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            // A trivial status: there is nothing to report.
            listener.onInitializationComplete(new InitializationStatus() { });
        }
    }
}
