/*
 * Colours an AlertDialog's buttons once it is shown, positive in red and negative in blue, using
 * the context given at creation. It runs on show because getButton has no buttons to return before
 * then.
 */
package dk.brarono.dorviren.dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.dorviren.freshfitness.R;

final class ButtonColorListener implements DialogInterface.OnShowListener {
    final AlertDialog dialog;
    final Context context;

    ButtonColorListener(AlertDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    public final void onShow(DialogInterface it) {
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.red));
        dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.blue));
    }
}
