/*
 * Makes an InfoDialog's window background transparent when the dialog is shown, so only the custom
 * layout's own background is visible. It reads the dialog through InfoDialog's accessor at show
 * time and throws NullPointerException if the dialog or its window is missing.
 */
package dk.brarono.dorviren.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import kotlin.jvm.internal.Intrinsics;

final class DialogBackgroundListener implements DialogInterface.OnShowListener {
    final InfoDialog infoDialog;

    DialogBackgroundListener(InfoDialog infoDialog) {
        this.infoDialog = infoDialog;
    }

    public final void onShow(DialogInterface it) {
        Dialog dialog = (Dialog) InfoDialog.access$getDialog$p(this.infoDialog);
        Intrinsics.checkNotNull(dialog);
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        // Transparent window background
        window.setBackgroundDrawable(new ColorDrawable(0));
    }
}
