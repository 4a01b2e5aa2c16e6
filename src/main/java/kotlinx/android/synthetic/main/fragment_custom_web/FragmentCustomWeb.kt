package kotlinx.android.synthetic.main.fragment_custom_web

import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dorviren.freshfitness.R

/**
 * The views of layout fragment_custom_web, looked up in the fragment's view as the Kotlin Android
 * Extensions plugin did: null while the fragment has no view.
 */
@Suppress("UNCHECKED_CAST")
private fun <T : View> Fragment.lookUp(id: Int): T = view?.findViewById<View>(id) as T

val Fragment.webView: WebView get() = lookUp(R.id.webView)
val Fragment.progressBar: ProgressBar get() = lookUp(R.id.progressBar)
val Fragment.button_refresh: TextView get() = lookUp(R.id.button_refresh)
val Fragment.navigate_backward: TextView get() = lookUp(R.id.navigate_backward)
val Fragment.navigate_forward: TextView get() = lookUp(R.id.navigate_forward)
