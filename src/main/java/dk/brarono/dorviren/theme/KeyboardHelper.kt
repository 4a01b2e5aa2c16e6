/*
 * Hides the soft keyboard for whichever view has focus in an activity, and does nothing when the
 * activity is null or no view has focus.
 */
package dk.brarono.dorviren.theme

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

object KeyboardHelper {
    fun hideKeyboard(activity: Activity?) {

        if (activity == null) {
            return
        }

        // Check if no view has focus:
        if (activity.currentFocus == null) {
            return
        }

        val view = activity.currentFocus
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // The focus check above makes !! hold here. HIDE_NOT_ALWAYS leaves a keyboard the user
        // opened explicitly.
        imm.hideSoftInputFromWindow(view!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}
