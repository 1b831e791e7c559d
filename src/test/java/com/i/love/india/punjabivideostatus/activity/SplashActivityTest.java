/*
 * Launches SplashActivity with the launcher intent the manifest resolves to and checks that the
 * start area is visible and the title reads the app name.
 */
package com.i.love.india.punjabivideostatus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.i.love.india.punjabivideostatus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherIntentShowsStartAreaAndTitle() {
        // getLaunchIntentForPackage resolves the manifest's launcher entry, and the activity is
        // built with that intent as if started from the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertTrue(activity.findViewById(R.id.lout_start).getVisibility() == View.VISIBLE);
        assertEquals("Punjabi Video Status", ((TextView) activity.findViewById(R.id.txt_action_title)).getText().toString());
    }
}
