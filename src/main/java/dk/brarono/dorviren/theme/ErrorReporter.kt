package dk.brarono.dorviren.theme

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.dorviren.freshfitness.R

/**
 * Tells the user about an error or an outcome: show as a toast, showAlert as a dialog with an OK
 * button.
 */
object ErrorReporter {

    fun show(context: Context, message: String?) = ToastHelper.showToast(context, message)

    fun showAlert(context: Context, @StringRes messageRes: Int, cancelable: Boolean) {
        AlertDialog.Builder(context)
            .setMessage(messageRes)
            .setCancelable(cancelable)
            .setPositiveButton(R.string.alert_button_title_ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
