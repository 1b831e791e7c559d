/*
 * Once started, waits out the given span and ignores every tick. When it ends, it puts "5" into
 * the shared static AppState.state, launches MainActivity and shows the category screen's ad.
 */
package app.events;

import android.content.Intent;
import android.os.CountDownTimer;

import com.i.love.india.punjabivideostatus.activity.CategoryActivity;
import com.i.love.india.punjabivideostatus.activity.MainActivity;

import app.update.dialog.AppState;

public class CategoryTimerCode5 extends CountDownTimer {
    public final CategoryActivity activity;

    public CategoryTimerCode5(CategoryActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {}

    @Override
    public void onFinish() {
        AppState.state = "5";
        Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
        activity.startActivity(intent);
        activity.adManager.showAd();
        // The dialog is dismissed ahead of finish() so it closes while the activity is still
        // alive.
        activity.progressDialog.dismiss();
        activity.finish();
    }
}
