/*
 * Once started, waits out the given span and ignores every tick. When it ends, it writes "0" to
 * the shared static AppState.state, opens MainActivity and shows the category screen's ad.
 */
package app.events;

import android.content.Intent;
import android.os.CountDownTimer;

import com.i.love.india.punjabivideostatus.activity.CategoryActivity;
import com.i.love.india.punjabivideostatus.activity.MainActivity;

import app.update.dialog.AppState;

public class CategoryTimerCode0 extends CountDownTimer {
    public final CategoryActivity activity;

    public CategoryTimerCode0(CategoryActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {}

    @Override
    public void onFinish() {
        AppState.state = "0";
        Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
        activity.startActivity(intent);
        activity.adManager.showAd();
        // The dialog is dismissed before finish() so it is closed while its activity is still
        // alive.
        activity.progressDialog.dismiss();
        activity.finish();
    }
}
