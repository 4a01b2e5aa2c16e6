/*
 * Vertical dashboard block that inflates its own layout and exposes the header, content area,
 * bottom button and loader for callers to fill. The loader's frame animation starts in the
 * constructor, so every new section shows as loading until hideLoader is called once its content
 * is ready.
 */
package dk.brarono.dorviren.dashboard

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dorviren.freshfitness.R
import dk.brarono.dorviren.theme.AppPreferences
import dk.brarono.dorviren.theme.colors.ColorKey

class DashboardSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : LinearLayout(context, attrs, defStyleAttr) {


    private var loaderAnimation: AnimationDrawable? = null
    var headerText: TextView
    var content: LinearLayout
    var loader: ImageView
    var buttonBottom: FrameLayout
    var buttonBottomText: TextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_dashboard_section, this, true)
        orientation = VERTICAL

        loader = view.findViewById(R.id.loader)
        content = view.findViewById(R.id.content)
        buttonBottom = view.findViewById(R.id.buttonBottom)
        headerText = view.findViewById(R.id.dashboardHeaderText)
        // The header background takes the secondary brand colour from AppPreferences rather than
        // from the layout.
        headerText.setBackgroundColor(AppPreferences.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, context))

        buttonBottomText = view.findViewById(R.id.dashboardButtonBottomText)
        loader.setBackgroundResource(R.drawable.loader_animation)

        // The cast needs loader_animation to be a frame animation drawable; any other drawable
        // type throws here during construction.
        loaderAnimation = loader.background as AnimationDrawable
        loaderAnimation?.start()
    }

    fun hideLoader() {
        loaderAnimation?.stop()
        // GONE rather than INVISIBLE, so the loader stops taking space in the section.
        loader.visibility = View.GONE
    }
}
