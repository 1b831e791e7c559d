/*
 * Drives MainActivity's drawer, overflow popup and back key against the local backend and checks
 * where each leads. start prepares the backend and storage permission and builds the activity.
 * next reads what the activity started, as a class name for explicit intents or as the data URI
 * for link intents. Drawer rows move the view pager and title; back first returns to the Home page
 * and then leaves for CategoryActivity; the language and exit rows end the screen.
 */
package com.i.love.india.punjabivideostatus.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.i.love.india.punjabivideostatus.R;
import com.i.love.india.punjabivideostatus.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityNavigationTest {

    static MainActivity start() {
        TestSupport.startBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static String next(MainActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Link intents have no component, so their URI string is returned instead.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    @Test
    public void drawerPopupAndBackNavigate() {
        MainActivity activity = start();
        activity.findViewById(R.id.lout_navigation).performClick();
        assertTrue(activity.drawerLayout.isDrawerOpen());
        activity.findViewById(R.id.lout_navigation).performClick();
        assertFalse(activity.drawerLayout.isDrawerOpen());
        // Drawer rows 2, 3 and 4 select pages 1, 2 and 3, which i + 1 gives below, and row 0
        // selects page 0; rows 1 and 5 are covered by the other test.
        int[] rows = {2, 3, 4, 0};
        String[] titles = {"Trending", "Favourite", "Download", "Home"};
        for (int i = 0; i < 4; i++) {
            activity.drawerLayout.openDrawer();
            activity.menuView.performItemClick(null, rows[i], rows[i]);
            assertEquals(i == 3 ? 0 : i + 1, activity.viewPager.getCurrentItem());
            assertEquals(titles[i], activity.titleText.getText().toString());
            // The menu adapter marks the chosen row, and choosing a row closes the drawer.
            assertEquals(rows[i], activity.menuAdapter.selected);
            assertFalse(activity.drawerLayout.isDrawerOpen());
        }

        // Popup item 0 opens this app's Play Store page and item 1 the developer's page.
        String[] links = {"https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                "https://play.google.com/store/apps/developer?id=Example+Studio"};
        for (int i = 0; i < 2; i++) {
            activity.findViewById(R.id.lout_menu_item).performClick();
            PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
            ((ListView) popup.getContentView()).performItemClick(null, i, i);
            assertEquals(links[i], next(activity));
        }

        activity.viewPager.setCurrentItem(2);
        // Back from page 2 returns to page 0 and its Home title without finishing.
        activity.onBackPressed();
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals("Home", activity.titleText.getText().toString());
        assertFalse(activity.isFinishing());
        // Back on page 0 leaves for CategoryActivity and finishes this screen.
        activity.onBackPressed();
        assertEquals(CategoryActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerLanguageOpensCategoriesAndExitFinishes() {
        MainActivity activity = start();
        activity.menuView.performItemClick(null, 1, 1);
        assertEquals(CategoryActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
        activity = start();
        // Row 5 finishes the screen without starting another activity.
        activity.menuView.performItemClick(null, 5, 5);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
