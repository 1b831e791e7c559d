/*
 * Checks the video lists filled from the local backend: the promo app grids, the category, home,
 * trending and search lists, the video screen's related list and ads dialog, and the handling of
 * error and empty replies. Lists are read by laying each RecyclerView out in a fixed 480 by 8000
 * pixel area and collecting one text view per child, and waitRows polls that until it matches.
 * AppState.state is a shared static code that picks which videos the home and video screens show;
 * it is reset to 0 before each test and some tests set it. Tests that point ApiClient at another
 * URL restore it in finally.
 */
package com.i.love.india.punjabivideostatus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.i.love.india.punjabivideostatus.R;
import com.i.love.india.punjabivideostatus.TestSupport;
import com.i.love.india.punjabivideostatus.api.ApiClient;

import app.update.dialog.AppState;
import app.video.database.FavouriteStore;
import app.video.favourites.HomeFragment;
import app.video.favourites.TrendingFragment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class VideoListsTest {
    /**
     * All ten titles in the order the backend lists them; home with code 0 and trending both show
     * this list.
     */
    private static final String[] ALL = {"Lovely Morning", "Love Beats", "Lonely Night", "Tutta Dil", "Dhol Di Awaaz",
            "Jatt Attitude", "Sunset Drive", "Yaari Di Gall", "Chacha Ji Comedy", "Gabru Song"};

    @Before
    public void backend() {
        TestSupport.startBackend();
        // The state is static, so a value set by an earlier test would otherwise leak into this
        // one.
        AppState.state = "0";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The texts of the list's rows (id: the row's text view), laid out as the screen shows them. */
    private static List<String> rows(RecyclerView rv, int id) {
        // Only children that exist after layout are read, so a row beyond the 8000 pixel height
        // would be missing from the result.
        List<String> texts = new ArrayList<>();
        layout(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            texts.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static void layout(RecyclerView rv) {
        // Robolectric runs no layout pass here by itself, so without measure and layout the
        // RecyclerView has no child rows; the tall fixed size leaves room for every row of these
        // lists.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 8000);
    }

    private static void waitRows(RecyclerView rv, int id, String... expected) {
        // Polls until the adapter exists and the rows match, for 10 s at most; the assert after it
        // then reports the rows actually shown if they never matched.
        TestSupport.waitFor(() -> rv.getAdapter() != null && rows(rv, id).equals(Arrays.asList(expected)));
        assertEquals(Arrays.asList(expected), rows(rv, id));
    }

    private static void tap(RecyclerView rv, int position) {
        layout(rv);
        // Layout comes first so the view holder for that position exists.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps a row, checks that nothing opens before the 1.5 s timer and returns what opens after. */
    private static Intent tapAndWait(Activity activity, RecyclerView rv, int position) {
        tap(rv, position);
        // After 1000 ms nothing may have opened yet; the further 600 ms passes the 1.5 s timer.
        TestSupport.idle(1000);
        assertNull(shadowOf(activity).getNextStartedActivity());
        TestSupport.idle(600);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Intent intent, String id, String title, String views, String downloads, String likes) {
        assertEquals(VideoViewActivity.class.getName(), intent.getComponent().getClassName());
        // The video URL is expected to be built from ApiClient.baseUrl, so it follows any change
        // of that field.
        assertEquals(Arrays.asList(id, ApiClient.baseUrl + "files/v" + id + ".mp4", title, views, downloads, likes),
                Arrays.asList(intent.getStringExtra("VideoID"), intent.getStringExtra("VideoPath"), intent.getStringExtra("VideoTitle"),
                        intent.getStringExtra("VideoView"), intent.getStringExtra("VideoDownload"), intent.getStringExtra("Videoliked")));
    }

    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static RecyclerView home(MainActivity main) {
        // Pages 0 and 1 of the pager hold the home and trending fragments.
        return ((HomeFragment) main.pagerAdapter.fragments.get(0)).recyclerView;
    }

    private static RecyclerView trending(MainActivity main) {
        return ((TrendingFragment) main.pagerAdapter.fragments.get(1)).recyclerView;
    }

    @Test
    public void promoGridsShowThePromoAppsAndATapOpensItsLink() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String[] names = {"Punjabi Shayari Status", "Gurbani Ringtones", "Bhangra Photo Frames"};
        // The splash screen shows the three promo apps from the backend, and the same three appear
        // in the home screen's grid.
        waitRows(splash.findViewById(R.id.adrecycle), R.id.txt_ad_name, names);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ads).getVisibility());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.adrecycle1);
        waitRows(grid, R.id.txt_ad_name, names);
        assertEquals(View.VISIBLE, home.findViewById(R.id.gg).getVisibility());
        // Row 1, Gurbani Ringtones, opens its Play Store page at once, with no timer.
        tap(grid, 1);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.demo.gurbani.ringtones", open.getDataString());
    }

    @Test
    public void categoryRowOpensMainWhoseHomeListsThatCategoryAndATapOpensTheVideo() {
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        // The sad category sets code 3 and opens MainActivity after the same delay; that intent is
        // then used to build the next screen.
        category.findViewById(R.id.lout_sad).performClick();
        TestSupport.idle(1600);
        Intent next = shadowOf(category).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", AppState.state);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView list = home(main);
        // Code 3 lists only these two videos, and row 1 opens video 4 with its served counts.
        waitRows(list, R.id.txt_video_title, "Lonely Night", "Tutta Dil");
        assertOpens(tapAndWait(main, list, 1), "4", "Tutta Dil", "60", "5", "12");
    }

    @Test
    public void homeListsAllVideosForCodeZeroIsRebuiltOnReturnAndListsTheSavedOnesForNineteen() {
        MainActivity main = main();
        waitRows(home(main), R.id.txt_video_title, ALL);
        // Changing the code does not reload the list by itself; moving the pager away and back
        // rebuilds the home page with code 8's single video.
        AppState.state = "8";
        main.viewPager.setCurrentItem(1);
        main.viewPager.setCurrentItem(0);
        waitRows(home(main), R.id.txt_video_title, "Chacha Ji Comedy");
        assertOpens(tapAndWait(main, home(main), 0), "9", "Chacha Ji Comedy", "260", "38", "70");

        // The download record is written before the screen is built because code 19 lists the
        // saved downloads.
        new FavouriteStore(main).addDownload("7", ApiClient.baseUrl + "files/v7.mp4", "", "75", "8", "15", "Sunset Drive");
        AppState.state = "19";
        main = main();
        waitRows(home(main), R.id.txt_video_title, "Sunset Drive");
        assertOpens(tapAndWait(main, home(main), 0), "7", "Sunset Drive", "75", "8", "15");
    }

    @Test
    public void trendingListsTheVideosAndATapOpensTheVideo() {
        MainActivity main = main();
        RecyclerView list = trending(main);
        waitRows(list, R.id.txt_video_title, ALL);
        // Position 4 is the fifth title, Dhol Di Awaaz, served as video 5.
        assertOpens(tapAndWait(main, list, 4), "5", "Dhol Di Awaaz", "210", "33", "47");
    }

    @Test
    public void searchListsTheMatchesOfTheTextAsItStands() {
        MainActivity main = main();
        RecyclerView list = main.searchRecyclerView;
        // Typing alone searches: lo matches the three titles beginning with Lo, regardless of
        // case, and the pager is hidden while results show.
        main.searchEditText.setText("lo");
        waitRows(list, R.id.txt_video_title, "Lovely Morning", "Love Beats", "Lonely Night");
        assertEquals(View.GONE, main.viewPager.getVisibility());
        // Appending v narrows the text to lov, which drops Lonely Night.
        main.searchEditText.append("v");
        waitRows(list, R.id.txt_video_title, "Lovely Morning", "Love Beats");
        // Kept to detect that the search action builds a new adapter, whose rows must stay the
        // same.
        RecyclerView.Adapter<?> typed = list.getAdapter();
        main.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.waitFor(() -> list.getAdapter() != typed);
        assertEquals(Arrays.asList("Lovely Morning", "Love Beats"), rows(list, R.id.txt_video_title));
        // A search row opens the video at once, with no 1.5 s timer.
        tap(list, 1);
        assertOpens(shadowOf(main).getNextStartedActivity(), "2", "Love Beats", "340", "41", "88");
        main.searchEditText.setText("zzz");
        // No match leaves an empty list rather than the previous results.
        waitRows(list, R.id.txt_video_title);
        main.onBackPressed(); // on page 0, back first closes the search
        TestSupport.idle(200);
        assertFalse(main.isFinishing());
        assertEquals("", main.searchEditText.getText().toString());
        assertEquals(View.VISIBLE, main.viewPager.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void aTapOnEachPageFollowedByLeavingTheScreenOpensNothing() {
        // Code 3 gives the home page two rows, and the stored favourite and download give the
        // Favourites and Downloads pages one row each, so every page has a row 0 to tap.
        AppState.state = "3";
        FavouriteStore store = new FavouriteStore(RuntimeEnvironment.getApplication());
        store.addFavourite("4", ApiClient.baseUrl + "files/v4.mp4", "", "60", "5", "12", "Tutta Dil");
        store.addDownload("7", ApiClient.baseUrl + "files/v7.mp4", "", "75", "8", "15", "Sunset Drive");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        waitRows(home(main), R.id.txt_video_title, "Lonely Night", "Tutta Dil");
        waitRows(trending(main), R.id.txt_video_title, ALL);
        tap(home(main), 0);
        tap(trending(main), 0);
        tap(main.pagerAdapter.fragments.get(2).getView().findViewById(R.id.recyclerview_favourite), 0);
        tap(main.pagerAdapter.fragments.get(3).getView().findViewById(R.id.recyclerview_download), 0);
        // The screen is destroyed within the timer of every tap; after 1600 ms none of the four
        // taps may start the video screen.
        controller.pause().stop().destroy();
        TestSupport.idle(1600);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void videoViewListsTheCategorysVideosAndItsAdsDialogThePromoApps() {
        // Code 3 makes the related list show that category's two videos.
        AppState.state = "3";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoViewActivity.class).putExtra("VideoID", "3")
                .putExtra("VideoPath", ApiClient.baseUrl + "files/v3.mp4").putExtra("VideoTitle", "Lonely Night");
        VideoViewActivity video = Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();
        waitRows(video.findViewById(R.id.recyclerview_random), R.id.txt_video_title, "Lonely Night", "Tutta Dil");
        // The share tap opens the ads dialog, whose list holds the same three promo apps.
        video.findViewById(R.id.fabshare).performClick();
        waitRows(ShadowDialog.getLatestDialog().findViewById(R.id.AdsList), R.id.txt_ad_name,
                "Punjabi Shayari Status", "Gurbani Ringtones", "Bhangra Photo Frames");
    }

    @Test
    public void anErrorStatusLeavesTheVideoViewsListsEmpty() {
        String url = ApiClient.baseUrl;
        // Requests under missing/ get an error status; retrofit is cleared with each change of the
        // URL, and both are put back in finally.
        ApiClient.baseUrl = url + "missing/";
        ApiClient.retrofit = null;
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoViewActivity.class).putExtra("VideoID", "3")
                    .putExtra("VideoPath", url + "files/v3.mp4").putExtra("VideoTitle", "Lonely Night");
            VideoViewActivity video = Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();
            video.findViewById(R.id.fabshare).performClick();
            TestSupport.idle(1000);
            // Neither list gets an adapter when the reply is an error.
            assertNull(((RecyclerView) video.findViewById(R.id.recyclerview_random)).getAdapter());
            assertNull(((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.AdsList)).getAdapter());
        } finally {
            ApiClient.baseUrl = url;
            ApiClient.retrofit = null;
        }
    }

    @Test
    public void aReplyWithSuccessZeroShowsNoDataFoundOnHomeAndTrending() throws Exception {
        // A second backend on a free port, rooted at a new directory that holds only
        // data/keys.tsv, has no videos to list.
        Path dir = Files.createTempDirectory("backend");
        Files.createDirectories(dir.resolve("data"));
        Files.write(dir.resolve("data/keys.tsv"), "token\tanother-token\n".getBytes(StandardCharsets.UTF_8));
        BackendServer other = BackendServer.start(0, dir);
        String url = ApiClient.baseUrl;
        ApiClient.baseUrl = "http://localhost:" + other.port() + "/";
        ApiClient.retrofit = null;
        try {
            MainActivity main = main();
            // Home and trending each raise a No Data Found toast, so two toasts are awaited, and
            // neither list gets an adapter.
            TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 2);
            assertEquals(2, ShadowToast.shownToastCount());
            assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
            assertNull(home(main).getAdapter());
            assertNull(trending(main).getAdapter());
        } finally {
            // The second backend is stopped and the default URL restored even if an assertion
            // fails.
            other.stop();
            ApiClient.baseUrl = url;
            ApiClient.retrofit = null;
        }
    }
}
