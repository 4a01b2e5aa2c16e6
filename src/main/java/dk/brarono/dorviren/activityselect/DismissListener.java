/*
 * A single shared, stateless dialog-button handler that only closes the dialog it is attached to.
 */
package dk.brarono.dorviren.activityselect;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {

    public static final DismissListener INSTANCE = new DismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
