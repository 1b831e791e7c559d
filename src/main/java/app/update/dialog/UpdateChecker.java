/*
 * Looks up the version listed for this app on its Play Store page and offers an update when that
 * version is above the installed one. doInBackground fetches and parses the page off the main
 * thread and stores the found text in latestVersion. onPostExecute runs on the main thread with
 * that result, reads the installed versionName, compares the two with isNewer and shows an
 * AlertDialog whose buttons get this checker. context must be able to show a dialog, since the
 * same object builds it.
 */
package app.update.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.io.IOException;
import java.util.ArrayList;

public class UpdateChecker extends AsyncTask
{

        public Context context;

        /**
         * Stays null if the fetch fails or the selector matches nothing, and then onPostExecute
         * shows nothing.
         */
        public String latestVersion;

        public UpdateChecker(Context context){
            this.context=context;
        }

        @Override
        public Object doInBackground(Object[] objects) {
            try {
                String url = "https://play.google.com/store/apps/details?id=" + context.getPackageName();

                String userAgent = "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6";
                String referrer = "http://www.google.com";

                Element v = null;
                // Waits up to 30000 ms for the page; only the first element matched by this fixed
                // CSS path is used.
                ArrayList elements = Jsoup.connect(url).timeout(30000).userAgent(userAgent).referrer(referrer).get()
                        .select("div.hAyfc:nth-child(4) > span:nth-child(2) > div:nth-child(1) > span:nth-child(1)");
                if (!elements.isEmpty()) v = (Element) elements.get(0);
                if (v != null) {
                    latestVersion = v.ownText();
                }

            } catch (IOException e) {
                // An IOException, such as a timeout or an HTTP error status, leaves latestVersion
                // unchanged.
                e.printStackTrace();
            }
            Log.v("UPDATE............", "" + latestVersion);
            return latestVersion;
        }
        @Override
        public void onPostExecute(Object o) {
            String dataString = (String) o;
            Log.v("WOW", "" + dataString);
            PackageInfo pInfo = null;
            try {
                pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                 e.printStackTrace();
            }

            String currentVersion = pInfo.versionName;

            if (dataString != null) {

                Log.v("Splash", "|| " + dataString + " || " + currentVersion);
                // Only a listed version of dotted numbers above the installed one shows the dialog:
                // "1.10" is above "1.9", "1.2.0" equals "1.2", and a text such as "Varies with
                // device" shows nothing.
                if (isNewer(dataString, currentVersion)) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                    alertDialog.setTitle("Update");
                    alertDialog
                            .setMessage("A new version of Malayalami Video Status is available. Please update to version " + dataString);
                    alertDialog.setPositiveButton("Update", new  MarketRedirectListener(this));
                    alertDialog.setNegativeButton("Not Now", new  DismissListener(this));
                    alertDialog.show();
                }
            }
            super.onPostExecute(o);

        }

        /**
         * True when latest is above current, comparing dotted numbers part by part with a missing
         * part as 0; false when either holds anything else.
         */
        public static boolean isNewer(String latest, String current) {
            // Rejects anything but digit groups joined by single dots, so "1.2-beta" or "" returns
            // false before any parsing.
            if (!latest.matches("\\d+(\\.\\d+)*") || !current.matches("\\d+(\\.\\d+)*")) {
                return false;
            }
            String[] l = latest.split("\\."), c = current.split("\\.");
            for (int i = 0; i < Math.max(l.length, c.length); i++) {
                // A part missing from the shorter list counts as 0; for example "1.10" against
                // "1.9" is equal at index 0 and is decided at index 1 by 10 > 9.
                long a = i < l.length ? Long.parseLong(l[i]) : 0, b = i < c.length ? Long.parseLong(c[i]) : 0;
                if (a != b) {
                    return a > b;
                }
            }
            // Every part was equal, so equal versions are not newer.
            return false;
        }


}
