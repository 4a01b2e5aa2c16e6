/*
 * Builds and shows a two-button confirmation dialog from an AlertInfo value. showAlert copies the
 * title, message, button texts and listeners onto an AlertDialog.Builder, creates the dialog, and
 * attaches ButtonColorListener before calling show(). AlertInfo is an immutable holder. Its second
 * constructor substitutes DismissClickListener when no negative listener is supplied, which gives
 * a No button that only closes the dialog.
 */
package dk.brarono.dorviren.dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stateless singleton reached through INSTANCE.
 */
public final class AlertDialogHelper {
    public static final AlertDialogHelper INSTANCE = new AlertDialogHelper();

    private AlertDialogHelper() {
    }

    public final void showAlert(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.NotNull AlertInfo info) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(info, "info");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(info.getTitle());
        builder.setMessage(info.getMessage());
        builder.setPositiveButton(info.getPositiveText(), info.getPositiveListener());
        builder.setNegativeButton(info.getNegativeText(), info.getNegativeListener());
        final AlertDialog dialog = builder.create();
        // Throws NullPointerException if the builder returns null, before any listener is
        // attached.
        Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");

        ButtonColorListener buttonColorListener = new ButtonColorListener(dialog, context);
        // Registered before show() so that the button colours are applied on the first display.
        dialog.setOnShowListener(buttonColorListener);
        dialog.show();
    }

    public static final class AlertInfo {
        private final DialogInterface.OnClickListener negativeListener;
        private final String negativeText;
        private final DialogInterface.OnClickListener positiveListener;
        private final String positiveText;
        private final String message;
        private final String title;

        /**
         * Every argument except title is checked for null and throws at construction; title may be
         * null.
         */
        public AlertInfo(@Nullable String title, @NonNull String message, @org.jetbrains.annotations.NotNull String positiveText, @org.jetbrains.annotations.NotNull String negativeText, @org.jetbrains.annotations.NotNull DialogInterface.OnClickListener positiveButtonListener, @org.jetbrains.annotations.NotNull DialogInterface.OnClickListener negativeButtonListener) {
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(positiveText, "positiveText");
            Intrinsics.checkNotNullParameter(negativeText, "negativeText");
            Intrinsics.checkNotNullParameter(positiveButtonListener, "positiveButtonListener");
            Intrinsics.checkNotNullParameter(negativeButtonListener, "negativeButtonListener");
            this.title = title;
            this.message = message;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
            this.positiveListener = positiveButtonListener;
            this.negativeListener = negativeButtonListener;
        }

        // Default-argument constructor: bit 32 set means no negative listener was given, so one that just dismisses is used.
        public AlertInfo(String title, String message, String positiveText, String negativeText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, int i, DefaultConstructorMarker marker) {
            // For example, BookingCancelDialog passes i = 32 with a null negative listener: 32 &
            // 32 is non-zero, so a new DismissClickListener is stored instead. With i = 0 the
            // given listener goes to the main constructor, which rejects null.
            this(title, message,positiveText,negativeText,positiveListener,(i&32) != 0? new DismissClickListener() : negativeListener);
        }

        public final String getMessage() {
            return this.message;
        }

        public final String getPositiveText() {
            return this.positiveText;
        }

        public final DialogInterface.OnClickListener getPositiveListener() {
            return this.positiveListener;
        }

        public final String getNegativeText() {
            return this.negativeText;
        }

        public final DialogInterface.OnClickListener getNegativeListener() {
            return this.negativeListener;
        }

        @Nullable
        public final String getTitle() {
            return this.title;
        }
    }

    /**
     * Serves only as the default negative action and does nothing but dismiss the dialog.
     */
    private static final class DismissClickListener implements DialogInterface.OnClickListener {
        DismissClickListener() {
        }

        @Override
        public void onClick(@Nullable DialogInterface dialog, int which) {
            // Dismiss is skipped when the callback arrives without a dialog.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
