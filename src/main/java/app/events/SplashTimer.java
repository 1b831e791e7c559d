/*
 * Once started, waits out the given span and ignores every tick. When it ends, it opens
 * HomeActivity, shows the splash screen's interstitial ad, dismisses its progress dialog and
 * finishes the splash screen.
 */
package app.events;

import android.content.Intent;
import android.os.CountDownTimer;

import com.i.love.india.punjabivideostatus.activity.HomeActivity;
import com.i.love.india.punjabivideostatus.activity.SplashActivity;

public class SplashTimer extends CountDownTimer {
    public final SplashActivity activity;

    public SplashTimer(SplashActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {}

    @Override
    public void onFinish() {
        Intent intent = new Intent(activity.getApplicationContext(), HomeActivity.class);
        activity.startActivity(intent);
        activity.interstitialAdLoader.showAd();
        activity.progressDialog.dismiss();
        activity.finish();
    }
}
