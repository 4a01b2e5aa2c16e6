/*
 * Fragment helpers that resolve a color resource against the fragment's context and show an error
 * alert dialog. The dialog text comes from a server error, an exception or a plain message.
 * showError$default replaces omitted arguments with null according to a bit mask, then delegates
 * to showError.
 */
package dk.brarono.dorviren.n.ui;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dorviren.freshfitness.R;

import dk.dorviren.entities.ServerError;
import dk.brarono.dorviren.theme.ResourceProviders;

public final class FragmentExtKt {
    public static final int getColor(Fragment fragment, int colorRes) {
        return ContextCompat.getColor(fragment.requireContext(), colorRes);
    }

    /**
     * The text is taken in priority order: the server error's message, then the throwable's
     * message, then message. The generic string is used only when all three inputs are null.
     * requireContext throws if the fragment is not attached to a context.
     */
    public static final void showError(Fragment fragment, ServerError serverError, Throwable throwable, String message) {
        CharSequence text = message;
        Context context = fragment.requireContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle((CharSequence) ResourceProviders.applicationStrings().get(R.string.error_message_title));
        if (serverError != null) {
            text = serverError.getMessage();
        } else if (throwable != null) {
            text = throwable.getMessage();
        } else if (message == null) {
            text = (CharSequence) ResourceProviders.applicationStrings().get(R.string.error_message_generic);
        }
        builder.setMessage(text);
        // The OK button has no listener, so tapping it only closes the dialog.
        builder.setPositiveButton(android.R.string.ok, null);
        Dialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Bit 1 clears serverError, bit 2 clears throwable and bit 4 clears message. For example, a
     * mask of 6 keeps only serverError, and the dialog shows its message.
     */
    public static void showError$default(Fragment fragment, ServerError serverError, Throwable throwable, String message, int defaultsMask, Object ignored) {
        if ((defaultsMask & 1) != 0) {
            serverError = null;
        }
        if ((defaultsMask & 2) != 0) {
            throwable = null;
        }
        if ((defaultsMask & 4) != 0) {
            message = null;
        }
        showError(fragment, serverError, throwable, message);
    }
}
