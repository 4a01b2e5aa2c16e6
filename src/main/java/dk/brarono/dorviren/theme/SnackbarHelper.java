/*
 * Shows messages in Material Snackbars attached to a view. showError prefers a server error's
 * message and otherwise shows the given text. showInputError forwards to showSnackbar, which shows
 * up to four lines. The $default statics fill in omitted arguments according to a bit mask before
 * calling the instance methods.
 */
package dk.brarono.dorviren.theme;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorviren.freshfitness.R;
import com.google.android.material.snackbar.Snackbar;

import dk.dorviren.entities.ServerError;

public final class SnackbarHelper {
    public static final SnackbarHelper instance = new SnackbarHelper();

    private SnackbarHelper() {
    }

    // Bit 8 of the mask selects the default error message
    public static void showError$default(SnackbarHelper snackbarHelper, Context context, View view, ServerError serverError, String errorMsg, int i, Object obj) {
        if ((i & 8) != 0) {
            errorMsg = "";
        }
        snackbarHelper.showError(context, view, serverError, errorMsg);
    }

    // Bit 4 of the mask selects the default message, bit 8 the default length
    public static void showSnackbar$default(SnackbarHelper snackbarHelper, Context context, View view, String message, int i, int i2, Object obj) {
        if ((i2 & 4) != 0) {
            message = context.getString(R.string.error_message_generic);
        }
        if ((i2 & 8) != 0) {
            // -1 is Snackbar.LENGTH_SHORT.
            i = -1;
        }
        snackbarHelper.showSnackbar(context, view, message, i);
    }

    // Bit 4 of the mask selects the default message, bit 8 the default length
    public static void showInputError$default(SnackbarHelper snackbarHelper, Context context, View view, String message, int length, int mask, Object obj) {
        if ((mask & 4) != 0) {
            message = context.getString(R.string.error_message_invalid_input);
        }
        if ((mask & 8) != 0) {
            length = -1;
        }
        snackbarHelper.showInputError(context, view, message, length);
    }

    /**
     * Tells what is wrong with an entered value, on the field it belongs to.
     */
    public final void showInputError(Context context, View view, String message, int length) {
        showSnackbar(context, view, message, length);
    }

    public final void showSnackbar(Context context, View view, String message, int i) {
        // String.valueOf turns a null message into the text null instead of failing.
        Snackbar snackbar = Snackbar.make(view, String.valueOf(message), i);
        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        // Allows up to four lines before the text is cut off.
        textView.setMaxLines(4);
        snackbar.show();
    }

    public final void showError(Context context, View view, ServerError serverError, String errorMsg) {
        // A null serverError, or one whose message is null or empty, counts as having no message.
        String message = serverError != null ? serverError.getMessage() : null;
        boolean noMessage = true;
        if (message != null && message.length() != 0) {
            noMessage = false;
        }
        if (noMessage) {
            // Mask 8 replaces the passed length 0 with -1, LENGTH_SHORT, while errorMsg is kept as
            // given, even when it is empty.
            showSnackbar$default(this, context, view, errorMsg, 0, 8, null);
        } else {
            // Length 0 is Snackbar.LENGTH_LONG.
            showSnackbar(context, view, message, 0);
        }
    }
}
