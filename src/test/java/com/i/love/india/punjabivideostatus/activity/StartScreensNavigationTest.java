/*
 * Checks the start screens' buttons: HomeActivity's rate, more and start buttons and back key,
 * CategoryActivity's back key, and SplashActivity's timed start. home starts the local backend and
 * builds HomeActivity, and next pops the activity's next started intent. The start button needs a
 * network: with no active network it shows a toast and stays put.
 */
package com.i.love.india.punjabivideostatus.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.i.love.india.punjabivideostatus.R;
import com.i.love.india.punjabivideostatus.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartScreensNavigationTest {

    static HomeActivity home() {
        TestSupport.startBackend();
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    static Intent next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeRateMoreStartOnlineAndBackLeave() {
        HomeActivity activity = home();
        activity.findViewById(R.id.lout_rate).performClick();
        // Rate opens this app's Play Store page, and more opens the developer's page.
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), next(activity).getDataString());
        activity.findViewById(R.id.lout_more).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio", next(activity).getDataString());
        // Start opens the categories and finishes the home screen.
        activity.findViewById(R.id.lout_start).performClick();
        assertEquals(CategoryActivity.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A fresh HomeActivity is built because the first one is already finishing.
        activity = home();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        category.onBackPressed();
        assertTrue(category.isFinishing());
    }

    @Test
    public void homeStartOfflineAsksForConnection() {
        // Clearing the active network makes the connection check fail before the start button is
        // pressed.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        HomeActivity activity = home();
        activity.findViewById(R.id.lout_start).performClick();
        assertEquals("Please Connect Your Connection", ShadowToast.getTextOfLatestToast());
        assertNull(next(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void splashStartWaitsThenOpensHome() {
        TestSupport.startBackend();
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        activity.findViewById(R.id.lout_start).performClick();
        // The start tap shows a progress dialog and holds the next screen back; after 1600 ms of
        // looper time Home opens, the dialog is gone and the splash finishes.
        assertTrue(activity.progressDialog.isShowing());
        assertNull(next(activity));
        TestSupport.idle(1600);
        assertEquals(HomeActivity.class.getName(), next(activity).getComponent().getClassName());
        assertFalse(activity.progressDialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
