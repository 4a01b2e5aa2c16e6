/*
 * Shows an information dialog built from the ViewDialogInfoBinding layout, with a header, a
 * message, an optional icon, a confirm button and an optional cancel button.
 * Companion.showInfoDialog creates an instance and stores the confirm listener and the button text
 * resource. showDialog then inflates the layout, colours the cancel button, calls bind, wraps the
 * layout in an AlertDialog, saves it in the dialog field, attaches DialogBackgroundListener and
 * shows it. Because bind runs before the AlertDialog exists, the click handlers read the dialog
 * field at click time.
 */
package dk.brarono.dorviren.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import dk.dorviren.entities.Status;
import dk.brarono.dorviren.databinding.ViewDialogInfoBinding;
import dk.brarono.dorviren.theme.AppPreferences;
import dk.brarono.dorviren.theme.colors.ColorKey;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class InfoDialog {
    public static final Companion companion = new Companion(null);
    private Activity activity;
    private final int headerRes;
    private final int messageRes;
    private View.OnClickListener buttonListener;
    private int buttonTextRes;
    /**
     * Null until Companion.showDialog creates the AlertDialog; the click handlers check it before
     * dismissing.
     */
    private AlertDialog dialog;
    private Status status;
    /**
     * -1 means no icon; bind shows the icon only for values above -1.
     */
    private int iconRes = -1;
    private View.OnClickListener cancelListener;

    private InfoDialog(Activity activity, int headerRes, int messageRes, int iconId) {
        this.activity = activity;
        this.headerRes = headerRes;
        this.messageRes = messageRes;
        this.iconRes = iconId;
    }

    /**
     * These static accessors let Companion and DialogBackgroundListener read and write the private
     * fields.
     */
    public static final View.OnClickListener access$getCancelListener$p(InfoDialog $this) {
        return $this.cancelListener;
    }

    public static final View.OnClickListener access$getButtonListener$p(InfoDialog $this) {
        return $this.buttonListener;
    }

    public static final AlertDialog access$getDialog$p(InfoDialog $this) {
        return $this.dialog;
    }

    public static final void access$setButtonListener$p(InfoDialog $this, View.OnClickListener v) {
        $this.buttonListener = v;
    }

    public static final void access$setButtonTextRes$p(InfoDialog $this, int i) {
        $this.buttonTextRes = i;
    }

    public static final void access$setDialog$p(InfoDialog $this, AlertDialog dialog) {
        $this.dialog = dialog;
    }

    /**
     * The confirm button's background comes from the positive brand colour, resolved with the root
     * layout's context.
     */
    private final void applyBrandColor(ViewDialogInfoBinding binding) {
        TextView confirmView = binding.confirmButton;
        AppPreferences preferences = AppPreferences.Companion.getInstance();
        ColorKey colorKey = ColorKey.BRAND_COLOR_POSITIVE;
        LinearLayout rootLayout = binding.rootLayout;
        Intrinsics.checkNotNullExpressionValue(rootLayout, "binding.root");
        confirmView.setBackgroundColor(preferences.getColor(colorKey, rootLayout.getContext()));
    }

    public final void bind(@org.jetbrains.annotations.NotNull ViewDialogInfoBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        applyBrandColor(binding);
        // With a status, the header is shown only for a positive resource id and the message is
        // the status text; without one, the header is always shown and the message comes from
        // messageRes.
        if(this.status != null) {
            if(headerRes > 0) {
                TextView headerView = binding.dialogHeader;
                Intrinsics.checkNotNullExpressionValue(headerView, "binding.dialogHeader");
                headerView.setVisibility(View.VISIBLE);
                binding.dialogHeader.setText(headerRes);
            } else {
                TextView headerView = binding.dialogHeader;
                Intrinsics.checkNotNullExpressionValue(headerView, "binding.dialogHeader");
                headerView.setVisibility(View.GONE);
            }

            TextView messageView = binding.dialogMessage;
            Intrinsics.checkNotNullExpressionValue(messageView, "binding.dialogMessage");
            Status currentStatus = this.status;
            String text = currentStatus.getText();
            messageView.setText(text);
        } else {
            TextView headerView = binding.dialogHeader;
            Intrinsics.checkNotNullExpressionValue(headerView, "binding.dialogHeader");
            headerView.setVisibility(View.VISIBLE);
            binding.dialogHeader.setText(headerRes);
            TextView messageView = binding.dialogMessage;
            Intrinsics.checkNotNullExpressionValue(messageView, "binding.dialogMessage");
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String message = activity.getString(messageRes );
            Intrinsics.checkNotNullExpressionValue(message, "_activity.getString(_messageRes)");
            Object[] formatArgs = new Object[0];
            // The message is formatted with no arguments, so an escaped %% in the resource shows
            // as a single %.
            String formatted = String.format(message, Arrays.copyOf(formatArgs, formatArgs.length));
            Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(format, *args)");
            messageView.setText((CharSequence)formatted);
        }

        int buttonText = buttonTextRes;
        // A value of 0 or less keeps the button text set in the layout.
        if(buttonText > 0) {
            binding.confirmButton.setText(buttonText);
        }

        // The cancel button appears only when a cancel listener exists; its handler calls that
        // listener and then dismisses the dialog if one has been created.
        if(cancelListener != null) {
            TextView cancelView = binding.cancelButton;
            Intrinsics.checkNotNullExpressionValue(cancelView, "binding.cancel");
            cancelView.setVisibility(View.VISIBLE);
            binding.cancelButton.setOnClickListener(new View.OnClickListener
            () {
                public final void onClick(View it) {
                    cancelListener.onClick(it);
                    if(dialog != null) {
                        Dialog currentDialog = (Dialog)dialog;
                        Intrinsics.checkNotNull(currentDialog);
                        currentDialog.dismiss();
                    }

                }
            });
        } else {
            TextView cancelView = binding.cancelButton;
            Intrinsics.checkNotNullExpressionValue(cancelView, "binding.cancel");
            cancelView.setVisibility(View.GONE);
        }

        binding.confirmButton.setOnClickListener(new View.OnClickListener
        () {
            // The confirm listener is optional, but every confirm click dismisses the dialog once
            // it exists.
            public final void onClick(View it) {
                if(buttonListener != null) {
                    View.OnClickListener listener = buttonListener;
                    Intrinsics.checkNotNull(listener);
                    listener.onClick(it);
                }

                if(dialog != null) {
                    Dialog currentDialog = (Dialog)dialog;
                    Intrinsics.checkNotNull(currentDialog);
                    currentDialog.dismiss();
                }

            }
        });
        int icon = iconRes;
        if(icon > -1) {
            binding.icon.setImageResource(icon);
            ImageView iconView = binding.icon;
            Intrinsics.checkNotNullExpressionValue(iconView, "binding.icon");
            iconView.setVisibility(View.VISIBLE);
        } else {
            ImageView iconView = binding.icon;
            Intrinsics.checkNotNullExpressionValue(iconView, "binding.icon");
            iconView.setVisibility(View.GONE);
        }

    }

    /**
     * Entry point for Companion; the marker argument is ignored.
     */
    public InfoDialog(Activity activity, int headerRes, int messageRes, int iconId, DefaultConstructorMarker marker) {
        this(activity, headerRes, messageRes,iconId);
    }

    public static final class Companion {
        private Companion() {
        }

        private final void showDialog(Activity activity, InfoDialog dialog) {
            ViewDialogInfoBinding binding = ViewDialogInfoBinding.inflate(activity.getLayoutInflater());
            Intrinsics.checkNotNullExpressionValue(binding, "ViewDialogInfoBinding.in…(activity.layoutInflater)");
            // The cancel button gets the primary brand colour here, before bind, which colours
            // only the confirm button.
            binding.cancelButton.setBackgroundColor(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_PRIMARY, activity));
            dialog.bind(binding);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(binding.rootLayout);
            // The dialog is stored in the field so the button handlers set up in bind can dismiss
            // it and DialogBackgroundListener can reach its window.
            InfoDialog.access$setDialog$p(dialog, builder.create());
            Dialog createdDialog = (Dialog)InfoDialog.access$getDialog$p(dialog);
            Intrinsics.checkNotNull(createdDialog);
            createdDialog.setOnShowListener(new DialogBackgroundListener(dialog));
            Dialog dialogToShow = (Dialog)InfoDialog.access$getDialog$p(dialog);
            Intrinsics.checkNotNull(dialogToShow);
            dialogToShow.show();
        }

        /**
         * messagePosition is used as the message resource id and typePosition as the confirm
         * button text resource; listener may be null, in which case confirm only closes the
         * dialog.
         */
        public final void showInfoDialog(@org.jetbrains.annotations.NotNull Activity activity, int headerRes, int messagePosition, int typePosition, int iconId, @Nullable View.OnClickListener listener) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            InfoDialog infoDialog = new InfoDialog(activity, headerRes, messagePosition, iconId,null);

            InfoDialog.access$setButtonListener$p(infoDialog, listener);
            InfoDialog.access$setButtonTextRes$p(infoDialog, typePosition);
            this.showDialog(activity, infoDialog);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
