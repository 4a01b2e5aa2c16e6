package kotlinx.android.synthetic.main.fragment_custom_web

import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.dorviren.freshfitness.R

/**
 * The views of layout fragment_custom_web, looked up in the fragment's view as the Kotlin Android
 * Extensions plugin did.
 */
val Fragment.webView: WebView get() = view!!.findViewById(R.id.webView)!!
val Fragment.progressBar: ProgressBar get() = view!!.findViewById(R.id.progressBar)!!
val Fragment.button_refresh: ImageView get() = view!!.findViewById(R.id.button_refresh)!!
val Fragment.navigate_backward: ImageView get() = view!!.findViewById(R.id.navigate_backward)!!
val Fragment.navigate_forward: ImageView get() = view!!.findViewById(R.id.navigate_forward)!!
