/*
 * Button listener for the update dialog that keeps nothing from the checker and does nothing on
 * click.
 */
package app.update.dialog;

import android.content.DialogInterface;

public class DismissListener implements DialogInterface.OnClickListener
{

        public DismissListener(UpdateChecker updateChecker) {
    }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {

        }
}
