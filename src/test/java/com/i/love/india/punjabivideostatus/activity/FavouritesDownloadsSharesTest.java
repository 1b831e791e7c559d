/*
 * Runs the video screen against the local backend to check liking, downloading and sharing end to
 * end. setUp starts the backend, grants storage permission, clears FileProvider's static root
 * cache, registers free space for external storage and starts okdownload's content provider, all
 * before any VideoViewActivity opens. Each test opens the screen for one video id through open,
 * taps its buttons and runs the main looper with TestSupport while network threads reply. Results
 * are read back from the favourites database, the saved file, toasts and the intents the activity
 * starts. assertShared and assertOpens compare those with the served bytes and with the extras
 * that open put in.
 */
package com.i.love.india.punjabivideostatus.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.i.love.india.punjabivideostatus.R;
import com.i.love.india.punjabivideostatus.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import app.video.database.FavouriteStore;
import app.video.model.VideoResponse;

@RunWith(RobolectricTestRunner.class)
public class FavouritesDownloadsSharesTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        // Granted here so the download starts right after the ads dialog; the permission test
        // denies it again before opening its screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Each test is a new process to the app: FileProvider must not keep the last test's storage root.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 100, 100); // free space as on a device
        // The host's part: start okdownload's provider as the manifest declares it.
        ProviderInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveContentProvider("com.i.love.india.punjabivideostatus.com.liulishuo.okdownload", 0);
        // The provider class is loaded by the name the package manager resolves for that
        // authority, so the test itself names no okdownload class.
        Robolectric.setupContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class), info.authority);
    }

    private VideoViewActivity open(int id) {
        // The port comes from the backend.port system property, 8089 when unset; for id 2 the
        // video URL ends in /files/v2.mp4 and the image URL in /files/v2.png.
        String files = "http://localhost:" + Integer.getInteger("backend.port", 8089) + "/files/v" + id;
        // The view, download and like counts are fixed at 120, 14 and 30 so assertOpens can check
        // that any screen reopening the video carries them unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoViewActivity.class)
                .putExtra("VideoID", "" + id).putExtra("VideoPath", files + ".mp4").putExtra("ImagePath", files + ".png").putExtra("VideoTitle", "Title " + id)
                .putExtra("VideoView", "120").putExtra("VideoDownload", "14").putExtra("Videoliked", "30");
        return Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();
    }

    private static File saved(int id) {
        // Where a finished download is expected: for id 2 this is the file 2VID.mp4 in that folder
        // of external storage.
        return new File(Environment.getExternalStorageDirectory(), "Malayalami Video Status/" + id + "VID.mp4");
    }

    private static byte[] served(int id) throws Exception {
        // The bytes the backend serves for the video, read from the stub media folder relative to
        // the working directory; a saved or shared file must match them exactly.
        return Files.readAllBytes(Paths.get("stubs/backend/media/v" + id + ".mp4"));
    }

    private static byte[] read(Intent share) throws Exception {
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content scheme shows the share goes through a provider rather than handing over a file
        // path.
        assertEquals("content", uri.getScheme());
        // Left open: closing a provider's stream fails under Robolectric on Java 17.
        return RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri).readAllBytes();
    }

    /** Taps the ads dialog's button that the share button opened, then runs its 1.5 s timer. */
    private Dialog confirmAds() {
        // The share buttons open this ads dialog first, and its lout_rate_us button is what starts
        // the timer.
        Dialog ads = ShadowDialog.getLatestDialog();
        ads.findViewById(R.id.lout_rate_us).performClick();
        // 1600 ms passes the timer with 100 ms to spare; the dialog returned is whichever the
        // activity showed last, the download's progress dialog when storage permission is held.
        TestSupport.idle(1600);
        return ShadowDialog.getLatestDialog();
    }

    /** Opens page 2 (Favourites) or 3 (Downloads) of the main screen and taps its first row. */
    private Intent tapFirstRowOfPage(int page) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The 100 ms idle lets the pager attach the chosen fragment before its view is read.
        main.viewPager.setCurrentItem(page);
        TestSupport.idle(100);
        RecyclerView list = main.pagerAdapter.fragments.get(page).getView()
                .findViewById(page == 2 ? R.id.recyclerview_favourite : R.id.recyclerview_download);
        // Exactly one row is expected because each test records a single video before calling
        // this.
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A row tap opens the video only after the same 1.5 s timer, so the looper runs 1600 ms
        // before the started intent is read.
        TestSupport.idle(1600);
        return shadowOf(main).getNextStartedActivity();
    }

    private static void assertOpens(Intent intent, int id) {
        assertEquals(VideoViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("" + id, intent.getStringExtra("VideoID"));
        assertEquals("Title " + id, intent.getStringExtra("VideoTitle"));
        assertTrue(intent.getStringExtra("VideoPath").endsWith("/files/v" + id + ".mp4"));
        // Joined into one string so a mismatch shows all three counts at once; they must be the
        // 120, 14 and 30 that open put in.
        assertEquals("120|14|30", intent.getStringExtra("VideoView") + "|" + intent.getStringExtra("VideoDownload")
                + "|" + intent.getStringExtra("Videoliked"));
    }

    private static int icon(VideoViewActivity activity) {
        // getCreatedFromResId reports which drawable resource was last set on the like image,
        // which is how the selected and unselected states are told apart.
        return shadowOf(activity.likeImage.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void likeTogglesFavouriteAndFavouritesPageOpensIt() {
        VideoViewActivity activity = open(1);
        // One tap stores the video as a favourite with the screen's extras and switches the icon
        // to selected.
        activity.likeLayout.performClick();
        assertEquals(R.drawable.ic_icon_like_selected, icon(activity));
        VideoResponse.VideoItem liked = activity.favoritesDb.getAllFavourites().get(0);
        assertEquals("1|Title 1|120|14|30", liked.videoId + "|" + liked.videoTitle + "|" + liked.viewCount + "|"
                + liked.downloadCount + "|" + liked.likeCount);
        assertTrue(liked.videoPath.endsWith("v1.mp4") && liked.imagePath.endsWith("v1.png"));
        assertOpens(tapFirstRowOfPage(2), 1);
        // A second tap removes the record and restores the unselected icon, so likeLayout toggles
        // rather than only adds.
        activity.likeLayout.performClick();
        assertEquals(R.drawable.ic_icon_like_unselected, icon(activity));
        assertTrue(activity.favoritesDb.getAllFavourites().isEmpty());
    }

    @Test
    public void downloadFillsFileRecordsItAndOpensChooser() throws Exception {
        VideoViewActivity activity = open(2);
        activity.findViewById(R.id.fabshare).performClick();
        Dialog progress = confirmAds();
        // The download runs on okdownload's threads; the database flag is polled while the looper
        // runs, for 10 s at most.
        assertTrue(TestSupport.waitFor(() -> activity.favoritesDb.isDownloaded("2")));
        // The dialog is closed once complete, but its bar and label keep their final 100 and 100%
        // values.
        assertFalse(progress.isShowing());
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.progressbarr)).getProgress());
        assertEquals("100%", ((TextView) progress.findViewById(R.id.txt_percent)).getText().toString());
        assertArrayEquals(served(2), Files.readAllBytes(saved(2).toPath()));
        // null means the fab shares through the chooser rather than to one app.
        assertShared(activity, null);
        assertEquals("Download Complete", ShadowToast.getTextOfLatestToast());
        // The finished download appears as the only row of the Downloads page and reopens the same
        // video.
        assertOpens(tapFirstRowOfPage(3), 2);
    }

    @Test
    public void withoutStoragePermissionDownloadWaitsForTheGrant() throws Exception {
        String write = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // Denied before the screen opens, so the share tap must ask for the permission instead of
        // downloading.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(write);
        VideoViewActivity activity = open(4);
        activity.findViewById(R.id.fabshare).performClick();
        assertNull(confirmAds().findViewById(R.id.progressbarr)); // no download before the answer
        assertEquals(write, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(write);
        // Robolectric does not deliver the user's answer, so the grant is set and the callback is
        // called by hand with request code 1.
        activity.onRequestPermissionsResult(1, new String[]{write}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The grant alone resumes the download the earlier tap asked for, with no second tap on
        // the share button.
        assertTrue(TestSupport.waitFor(() -> activity.favoritesDb.isDownloaded("4")));
        assertArrayEquals(served(4), Files.readAllBytes(saved(4).toPath()));
        assertShared(activity, null);
    }

    @Test
    public void failedDownloadClosesDialogWithToastAndRecordsNothing() {
        VideoViewActivity activity = open(10);
        activity.findViewById(R.id.fabshare).performClick();
        Dialog progress = confirmAds();
        // The progress dialog is dismissed on failure as well as on success, so its closing is
        // what the test waits for.
        assertTrue(TestSupport.waitFor(() -> !progress.isShowing()));
        assertEquals("Download Failed", ShadowToast.getTextOfLatestToast());
        // A failure leaves no database record, no file at the saved path and no share intent.
        assertFalse(activity.favoritesDb.isDownloaded("10"));
        assertFalse(saved(10).exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void sharesCarryContentUriOfDownloadedFile() throws Exception {
        // Only WhatsApp is installed at first, so the WhatsApp button can share while the
        // Instagram button cannot.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pkg("com.whatsapp"));
        VideoViewActivity activity = open(3);
        activity.findViewById(R.id.whatsapp_share).performClick();
        confirmAds();
        assertTrue(TestSupport.waitFor(() -> activity.favoritesDb.isDownloaded("3")));
        // The WhatsApp share is addressed to com.whatsapp directly, without the chooser.
        assertShared(activity, "com.whatsapp");
        activity.findViewById(R.id.instagram_share).performClick();
        // Without the package installed the button shows a toast and starts nothing.
        assertEquals("Please Install Instagram", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(activity.getPackageManager()).installPackage(pkg("com.instagram.android"));
        activity.findViewById(R.id.instagram_share).performClick();
        // With the file already saved, a share tap still waits out the timer before starting, and
        // no confirmAds call is made for it.
        assertNull(shadowOf(activity).getNextStartedActivity());
        TestSupport.idle(1600);
        assertShared(activity, "com.instagram.android");
        activity.findViewById(R.id.whatsapp_share).performClick();
        TestSupport.idle(1600);
        assertShared(activity, "com.whatsapp");
        // download_share and fabshare both go through the chooser once the file exists.
        activity.findViewById(R.id.download_share).performClick();
        TestSupport.idle(1600);
        assertShared(activity, null);
        activity.findViewById(R.id.fabshare).performClick();
        TestSupport.idle(1600);
        assertShared(activity, null);
        // Shares of an already saved file leave the progress dialog closed.
        assertFalse(activity.progressDialog.isShowing());
    }

    private static PackageInfo pkg(String name) {
        // Robolectric needs only the package name for the app to count as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        return info;
    }

    /** The next started activity shares the saved file: to the package, or through the chooser (null). */
    private static void assertShared(VideoViewActivity activity, String pkg) throws Exception {
        // Each call takes the next intent from the activity's queue, so checks must follow the
        // order in which the shares were started.
        Intent share = shadowOf(activity).getNextStartedActivity();
        if (pkg == null) {
            // The chooser wraps the real send intent in EXTRA_INTENT, and the checks below apply
            // to that inner intent.
            assertEquals(Intent.ACTION_CHOOSER, share.getAction());
            share = share.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0); // the receiver may read it
        // In the chooser case the inner intent has no package, so null matches.
        assertEquals(pkg, share.getPackage());
        // The file read through the content URI must equal what the backend served for the
        // screen's video id.
        assertArrayEquals(served(Integer.parseInt(activity.videoId)), read(share));
    }
}
