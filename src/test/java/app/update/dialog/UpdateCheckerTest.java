/*
 * Robolectric tests for UpdateChecker running on a SplashActivity. When onPostExecute gets a newer
 * version string, it must show an Update dialog whose positive button opens the store and whose
 * negative button only closes it. Equal, older, null or non-numeric versions must show no dialog.
 * splash registers which view intents can be resolved, so the tests can cover both the market app
 * being installed and only the store web page being available.
 */
package app.update.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.i.love.india.punjabivideostatus.TestSupport;
import com.i.love.india.punjabivideostatus.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {
    private static final String MARKET = "market://details?id=com.i.love.india.punjabivideostatus";
    private static final String WEB = "http://play.google.com/store/apps/details?id=com.i.love.india.punjabivideostatus";

    private SplashActivity splash(String... handledUris) {
        TestSupport.startBackend();
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With checkActivities on, starting an intent that no activity resolves throws instead of
        // being recorded, so only the URIs registered below can be started.
        shadowOf(a.getApplication()).checkActivities(true);
        for (String uri : handledUris) {
            ResolveInfo r = new ResolveInfo();
            r.activityInfo = new ActivityInfo();
            r.activityInfo.packageName = "viewer";
            r.activityInfo.name = "viewer.View";
            // Each URI gets its own viewer activity entry, so the package manager resolves
            // ACTION_VIEW for exactly that URI.
            shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), r);
        }
        return a;
    }

    private Intent press(SplashActivity a, int button) {
        // 1.1 is newer than the installed version, which the last test treats as 1.0, so the
        // dialog must appear.
        new UpdateChecker(a).onPostExecute("1.1");
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update", shadowOf(d).getTitle().toString());
        d.getButton(button).performClick();
        // Idling the main looper runs the work the click posted, such as dismissing the dialog and
        // starting an activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
        // Returns the next started intent, or null when the button started nothing.
        return shadowOf(a.getApplication()).getNextStartedActivity();
    }

    @Test
    public void otherVersionOffersUpdateThatOpensStoreAppOrNotNowThatCloses() {
        SplashActivity a = splash(MARKET, WEB);
        assertEquals(Uri.parse(MARKET), press(a, DialogInterface.BUTTON_POSITIVE).getData());
        // A second dialog is shown on the same activity, and its negative button starts no
        // activity.
        assertNull(press(a, DialogInterface.BUTTON_NEGATIVE));
    }

    @Test
    public void withoutStoreAppUpdateOpensStoreWebPage() {
        // When only the web URI resolves, Update falls back to the store's web page.
        assertEquals(Uri.parse(WEB), press(splash(WEB), DialogInterface.BUTTON_POSITIVE).getData());
    }

    @Test
    public void sameVersionOrNoneFoundShowsNothing() {
        SplashActivity a = splash();
        UpdateChecker checker = new UpdateChecker(a);
        // In this setup the background lookup yields null, which is the case where no version is
        // found.
        assertNull(checker.doInBackground(new Object[0]));
        checker.onPostExecute(null);
        checker.onPostExecute("1.0");
        // 1.0.0 must count as equal to 1.0, so trailing zero parts make no difference.
        checker.onPostExecute("1.0.0");
        checker.onPostExecute("0.9"); // the installed 1.0 is newer
        // A non-numeric version string must not show a dialog.
        checker.onPostExecute("Varies with device");
        shadowOf(Looper.getMainLooper()).idle();
        // No dialog may have been created anywhere in this test.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
