package dk.brarono.dorviren.theme

import android.content.Context
import android.widget.Toast

/**
 * Short toasts with a plain message; a null message shows an empty toast.
 */
object ToastHelper {

    fun showToast(context: Context, message: String?) {
        Toast.makeText(context, message.orEmpty(), Toast.LENGTH_SHORT).show()
    }

    fun show(context: Context, message: String?) = showToast(context, message)

    fun showMessage(context: Context, message: String?) = showToast(context, message)
}
