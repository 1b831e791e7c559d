// Stand-in for the Duo navigation drawer library's DuoDrawerToggle: it only tracks whether the drawer is open.
package nl.psdcompany.duonavigationdrawer.widgets;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;

public class DuoDrawerToggle {
    private final DuoDrawerLayout drawerLayout;

    // Mirrors the layout's state after each sync or callback.
    public boolean open;

    public DuoDrawerToggle(Activity activity, DuoDrawerLayout drawerLayout, Toolbar toolbar,
                           int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        this.drawerLayout = drawerLayout;
    }

    public void syncState() {
        open = drawerLayout != null && drawerLayout.isDrawerOpen();
    }

    public void onDrawerOpened() {
        syncState();
    }

    public void onDrawerClosed() {
        syncState();
    }
}
