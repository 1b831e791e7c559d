/*
 * The rate item builds a details link from this app's package name, and the more-apps item uses a
 * fixed developer link. Both links are opened as an ACTION_VIEW intent by whatever app handles
 * them.
 */
package app.events;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.i.love.india.punjabivideostatus.R;
import com.i.love.india.punjabivideostatus.activity.MainActivity;

/**
 * Handles the popup menu: rate this app and more apps open their store pages.
 */
public class MainActivityHandler implements PopupMenu.OnMenuItemClickListener {

    public final MainActivity activity;

    public MainActivityHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        String link;
        if (item.getItemId() == R.id.rate_app) {
            link = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        } else if (item.getItemId() == R.id.more_apps) {
            link = "https://play.google.com/store/apps/developer?id=Example+Studio";
        } else {
            // Any other item returns false so the click is left for other handling.
            return false;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        return true;
    }
}
