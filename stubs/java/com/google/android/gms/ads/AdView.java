// Stand-in for the Google Mobile Ads SDK's AdView: an ad view that stays empty; no ad is ever loaded or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // No ad to load: the view stays empty.
    public void loadAd(AdRequest request) {
    }
}
