/*
 * Creates a new AdView on each load call, puts it in place of the frame's old children and
 * requests an ad with a default AdRequest.
 */
package app.shared.base.core.module.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Puts an ad view into a frame and loads it.
 */
public class NativeAdLoader {
    public final Context context;

    public NativeAdLoader(Context context) {
        this.context = context;
    }

    public void load(FrameLayout frameLayout) {
        AdView adView = new AdView(context);
        // Clearing the frame first leaves only one ad view in it, however often load is called.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
