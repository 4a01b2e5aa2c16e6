/*
 * Builds and shows the app's alert dialogs and passes each button press either to a caller's
 * listener or to AppPreferences. The message, calendar-removal and rate dialogs report choices
 * through the small single-method listener interfaces declared here. The calendar-add dialog
 * writes the calendar preference itself, or calls CalendarHelper. The rate dialog reads and resets
 * a successful-booking counter, a show limit and a showRateDialog flag, which together decide when
 * it reappears. When VersionHelper.isSdkVersion(LOLLIPOP) holds, the calendar dialogs use the
 * stacked style and turn the button bar vertical after showing.
 */
package dk.brarono.dorviren.theme

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.dorviren.freshfitness.R
import dk.dorviren.entities.ActivityClass
import dk.brarono.dorviren.theme.colors.ColorKey

object AlertDialogs {

    interface RateListener {
        fun onRateNow()
    }

    interface RemoveFromCalendarListener {
        fun onRemoveFromCalendar()
    }

    interface OkListener {
        fun onOk()
    }

    fun showMessageDialog(
        context: Context?,
        title: String?,
        message: String?,
        listener: OkListener
    ) {
        // A null context throws NullPointerException here, so callers must pass a live context
        // despite the nullable parameter.
        val alertDialogBuilder = AlertDialog.Builder(context!!)
        alertDialogBuilder.setTitle(title)
        alertDialogBuilder.setMessage(message)
        // The dialog is dismissed before listener.onOk runs, so the listener must not expect the
        // dialog to still be showing.
        alertDialogBuilder.setPositiveButton(R.string.alert_button_title_ok) { dialog, which ->
            dialog.dismiss()

            listener.onOk()
        }

        alertDialogBuilder.show()
    }

    fun showRemoveFromCalendarDialog(context: Context?, listener: RemoveFromCalendarListener) {

        val builder = if (VersionHelper.isSdkVersion(Build.VERSION_CODES.LOLLIPOP)) {
            AlertDialog.Builder(context!!, R.style.StackedAlertDialogStyle)
        } else {
            AlertDialog.Builder(context!!)
        }

        builder.setTitle(R.string.alertTitle_booking_removeFromCalendar)
        builder.setMessage(R.string.alertMessage_booking_removeFromCalendar)
        // Removal sits on the negative button. Only this path calls the listener; keeping the
        // entry just dismisses.
        builder.setNegativeButton(R.string.class_booking_remove_calendar_button_title) { dialog, _ ->
            dialog.dismiss()

            listener.onRemoveFromCalendar()
        }
        builder.setPositiveButton(R.string.alert_button_title_booking_keep_calendar) { dialog, _ ->
            dialog.dismiss()
        }

        // show() returns the AlertDialog, and its buttons only exist once it is shown, so the
        // stacking below must come after this call.
        val dialog = builder.show()

        if (VersionHelper.isSdkVersion(Build.VERSION_CODES.LOLLIPOP)) {
            // If the positive button is missing or its parent is not a LinearLayout, the exception
            // is caught and the dialog stays shown with its default button layout.
            try {
                // Stack the buttons vertically
                val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                (positiveButton.parent as LinearLayout).orientation = LinearLayout.VERTICAL
            } catch (e: Exception) {
            }

        }
    }

    fun showAddToCalendarDialog(activityClass: ActivityClass, context: Context, listener: DialogInterface.OnDismissListener?) {
        // The context must be an Activity or this cast throws ClassCastException. A finishing
        // activity gets no dialog.
        if ((context as Activity).isFinishing) {
            return
        }


        val builder = if (VersionHelper.isSdkVersion(Build.VERSION_CODES.LOLLIPOP)) {
            AlertDialog.Builder(context, R.style.StackedAlertDialogStyle)
        } else {
            AlertDialog.Builder(context)
        }

        builder.setTitle(context.getString(R.string.alert_add_to_calendar_header, activityClass.name))
        builder.setMessage(R.string.calendar_action_add)
        builder.setNeutralButton(R.string.calendar_action_never) { dialog, _ ->
            dialog.dismiss()

            // "Never" switches calendar notifications off in AppPreferences rather than notifying
            // anyone.
            AppPreferences.getInstance().setCalendarNotification(false)
        }
        builder.setNegativeButton(R.string.calendar_action_not_now) { dialog, _ ->
            dialog.dismiss()
        }
        builder.setPositiveButton(R.string.calendar_action_add) { dialog, _ ->
            dialog.dismiss()

            // Uses the same activity and class the dialog was built for.
            CalendarHelper.addToCalendar(context, activityClass)
        }

        // The listener fires on every dismissal, including the dismiss() calls in all three
        // buttons, so it runs after any choice.
        builder.setOnDismissListener(listener)

        // Displays the built dialog on the screen
        val dialog = builder.show()
        // The following code stretches both buttons vertically causing them to appear in a stack on top of each other
        if (VersionHelper.isSdkVersion(Build.VERSION_CODES.LOLLIPOP)) {
            try {
                val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                val parentLayout = positiveButton.parent as LinearLayout
                parentLayout.orientation = LinearLayout.VERTICAL
            } catch (e: Exception) {
            }

        }
    }

    /**
     * The checks run in order: caller flag, stored showRateDialog flag, then the booking counter.
     * For example, 9 bookings against a limit of 10 return early, while 10 against 10 show the
     * dialog.
     */
    fun showRateDialog(context: Context?, listener: RateListener, showDialog: Boolean) {
        if (!showDialog) {
            return
        }

        val preferences = AppPreferences.getInstance()
        val successfulBookings = preferences.getSuccessfulBookings()
        val dialogShowLimit = preferences.getDialogShowLimit()

        if (!preferences.showRateDialog) {
            return
        }

        if (successfulBookings < dialogShowLimit) {
            return
        }

        val alertDialogBuilder = AlertDialog.Builder(context!!, R.style.StackedAlertDialogStyle)
        alertDialogBuilder.setTitle(R.string.alert_title_rate_app)
        alertDialogBuilder.setMessage(R.string.alert_message_rate_app)
        // Back and outside taps do not close it, so the user has to choose one of the three
        // buttons.
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.setNeutralButton(R.string.alert_button_later) { _, _ ->
            // Just reset the booking counter
            preferences.setSuccessfulBookings(0)
            // "Later" clears the counter and sets the limit to 10, so the dialog returns once the
            // counter again reaches 10.
            preferences.setDialogShowLimit(10)
        }
        // The positive button is the "no thanks" choice. It turns the dialog off for good without
        // calling the listener.
        alertDialogBuilder.setPositiveButton(R.string.alertButton_rate_no_thanks) { _, _ ->
            // Set the showRateDialog to false
            preferences.setSuccessfulBookings(0)
            preferences.showRateDialog = false
        }
        alertDialogBuilder.setNegativeButton(R.string.alert_button_rate_now) { _, _ ->
            // Set the showRateDialog to false and notify the listener
            preferences.setSuccessfulBookings(0)
            preferences.showRateDialog = false
            // Only "rate now" reaches the listener, after the dialog has been disabled.
            listener.onRateNow()
        }

        alertDialogBuilder.show()
    }

    /**
     * Gives the secondary brand color blended with the list item background, passing 0.2f as the
     * weight to ThemeColors.blend.
     */
    fun getBlendedBrandColor(context: Context): Int {
        val brandColor = AppPreferences.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, context)
        val listBackgroundColor = ContextCompat.getColor(context, R.color.list_item_background)
        return ThemeColors.blend(brandColor, 0.2f, listBackgroundColor)
    }
}
