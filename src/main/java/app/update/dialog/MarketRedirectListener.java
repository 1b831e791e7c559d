/*
 * Opens the store listing of the running app when the update dialog's positive button is pressed.
 * The package name comes from the checker's context at click time. The market: link is tried
 * first, and the web listing is the fallback when no app handles it.
 */
package app.update.dialog;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class MarketRedirectListener implements  DialogInterface.OnClickListener
    {

        public final UpdateChecker updateChecker;

        public MarketRedirectListener(UpdateChecker updateChecker) {
             this.updateChecker = updateChecker;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {

            Intent gotomarket = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" +  updateChecker.context.getPackageName()));
            // NO_HISTORY drops the store screen from the back stack once it is left; NEW_DOCUMENT
            // with MULTIPLE_TASK starts it as its own task.
            gotomarket
                    .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                updateChecker.context.startActivity(gotomarket);
            } catch (ActivityNotFoundException e) {
                 // No store app installed, fall back to the web page
                 updateChecker.context
                        .startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id="
                                         + updateChecker.context.getPackageName())));
            }

        }
}
