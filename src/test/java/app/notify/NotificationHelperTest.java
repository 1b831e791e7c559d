/*
 * Robolectric tests for NotificationHelper.showNotification and isAppInForeground, which read
 * posted notifications back through the shadow NotificationManager. Before each test the test
 * backend starts and is set as the JVM's HTTP proxy, so image URLs on the host backend.test are
 * served by it. After each test the proxy properties are cleared. The tests cover a plain text
 * notification, a picture notification, the fallbacks to text, an empty message and the foreground
 * check.
 */
package app.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.i.love.india.punjabivideostatus.TestSupport;
import com.i.love.india.punjabivideostatus.activity.SplashActivity;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    // Patterns.WEB_URL takes only dotted hosts ("localhost" fails) and no dotted name resolves here:
    // image URLs name backend.test and go through the backend stand-in as the HTTP proxy.
    @Before
    public void backendAsProxy() {
        TestSupport.startBackend();
        System.setProperty("http.proxyHost", "localhost");
        // The port comes from the backend.port system property and defaults to 8089, the same port
        // as ApiClient's default base URL.
        System.setProperty("http.proxyPort", String.valueOf(Integer.getInteger("backend.port", 8089)));
    }

    @After
    public void noProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * Posts one notification and returns the one stored under id, or null when none was posted
     * there; the tests expect id 100 for a text notification and 101 for a picture one.
     */
    private Notification show(String message, String date, String image, int id) {
        new NotificationHelper(app).showNotification("New status", message, date, new Intent(app, SplashActivity.class), image);
        return shadowOf(nm).getNotification(id);
    }

    @Test
    public void textNotificationHasTitleMessageTimeAndSound() {
        Notification n = show("Fresh videos", "2024-03-05 10:20:30", null, 100);
        assertEquals("New status", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Fresh videos", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The date string is read as local time: 2024-03-05 10:20:30 in the system zone must
        // become the notification's when.
        assertEquals(LocalDateTime.of(2024, 3, 5, 10, 20, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), n.when);
        // The sound must point at the raw resource named notification in this app's package.
        assertEquals(Uri.parse("android.resource://" + app.getPackageName() + "/raw/notification"), n.sound);
        // Exactly one notification is active after the call.
        assertEquals(1, shadowOf(nm).size());
    }

    @Test
    public void servedPictureGivesPictureNotification() {
        Notification n = show("Fresh <b>videos</b>", "2024-03-05 10:20:30", "http://backend.test/files/v1.png", 101);
        Bitmap picture = n.extras.getParcelable(Notification.EXTRA_PICTURE);
        // A width of 64 pixels shows that the bitmap was actually fetched from the backend.
        assertEquals(64, picture.getWidth());
        // The summary is the message with its HTML tags removed, so "Fresh <b>videos</b>" becomes
        // "Fresh videos".
        assertEquals("Fresh videos", n.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());
        assertEquals(1, shadowOf(nm).size());
    }

    @Test
    public void noPictureFallsBackToTextAndEmptyMessagePostsNothing() {
        // An empty message posts nothing, so the lookup returns null and no notification is
        // active.
        assertNull(show("", "2024-03-05 10:20:30", null, 100));
        assertEquals(0, shadowOf(nm).size());
        Notification n = show("Fresh videos", "5 March 2024", "http://backend.test/files/missing.png", 100);
        // A date that is not in the form used above leaves when at 0, and the image the backend
        // cannot serve falls back to a text notification under id 100.
        assertEquals(0, n.when);
        // Posting again under the same id replaces the notification, so the count stays at one.
        assertEquals(1, shadowOf(nm).size());
        n = show("Short name", "5 March 2024", "pic", 100); // not a web address: text notification too
        assertEquals("Short name", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void foregroundOnlyWhileOwnProcessIsForeground() {
        // Robolectric's default process list reports this app's own process as in the foreground.
        assertTrue(NotificationHelper.isAppInForeground(app));
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo own = am.getRunningAppProcesses().get(0);
        // IMPORTANCE_CACHED puts the app's own process outside the foreground, so the check must
        // now return false.
        own.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(List.of(own));
        assertFalse(NotificationHelper.isAppInForeground(app));
    }
}
