package dk.brarono.dorviren.fragments

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.dorviren.firebase.Analytics
import com.dorviren.firebase.Screen
import com.dorviren.freshfitness.R
import dk.brarono.dorviren.activities.main.NavigationActivity
import dk.brarono.dorviren.theme.AppPreferences
import dk.brarono.dorviren.theme.ContextProvider
import dk.brarono.dorviren.theme.KeyboardHelper
import dk.brarono.dorviren.theme.colors.ColorKey
import dk.brarono.dorviren.theme.drawables
import dk.brarono.dorviren.theme.listen

abstract class NavigationFragment : Fragment(), ContextProvider {
    private var callbacks: NavigationCallbacks? = null
    private var menuButtonShown = false

    val isMenuButtonShown: Boolean
        get() = menuButtonShown

    override fun v0(context: Context) {
        super.v0(context)
        // Callbacks are set only when the context implements NavigationCallbacks. Otherwise the
        // notify methods do nothing.
        if (context is NavigationCallbacks) {
            callbacks = context
        }
    }

    override fun z0(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // A zero resource id means no animation, so nothing is loaded.
        if (nextAnim == 0) {
            return null
        }

        val anim = AnimationUtils.loadAnimation(r(), nextAnim)

        // Listeners are attached only for entering animations. At the end, onHideAnimationEnd runs
        // before onShowAnimationChanged(false).
        if (enter) {
            anim.listen(
                    onStart = { onShowAnimationChanged(true) },
                    onEnd = {
                        onHideAnimationEnd()
                        onShowAnimationChanged(false)
                    }
            )
        }
        return anim
    }

    override fun X0(view: View, savedInstanceState: Bundle?) {
        super.X0(view, savedInstanceState)
        // The action bar is replaced only when a toolbar is supplied. The cast throws if the host
        // is not an AppCompatActivity.
        if (getToolbar() != null) {
            (x() as AppCompatActivity).setSupportActionBar(getToolbar())
            applyToolbarBackground()
        }
    }

    override fun M0(item: MenuItem): Boolean {
        return when {
            // Home is always turned into a back press and consumed.
            item.itemId == android.R.id.home -> {
                x1().onBackPressed()
                return true
            }
            else -> super.M0(item)
        }
    }

    override fun T0() {
        super.T0()
        n.a.a.a("navFrag. onResume()")

        // The screen from getAnalytics is tracked every time this runs.
        Analytics.instance.trackScreen(x1(), getAnalytics())
    }

    override fun W0() {
        super.W0()
        KeyboardHelper.hideKeyboard(x1())
    }

    override fun F0() {
        super.F0()
    }

    abstract fun getToolbar(): Toolbar?

    abstract fun getAnalytics(): Screen //for analytics

    open fun hasCustomToolbar(): Boolean = false

    open fun onHideAnimationEnd() {

    }

    protected fun onShowAnimationChanged(isShowing: Boolean) {

    }

    protected fun setToolbarTitle(title: String?) {
        // A null title leaves the current title untouched.
        if(title == null) return
        val toolbar = getToolbar()
        // With a toolbar the title goes on the toolbar itself, otherwise on the host activity.
        if (toolbar != null) {
            val actionBar = (x() as AppCompatActivity).W()
            actionBar?.u(false)
            toolbar.title = title
        } else {
            x1().title = title
        }
    }

    protected fun applyToolbarBackground() {
        getToolbar()?.setBackgroundColor(AppPreferences.getInstance().getColor(ColorKey.BAR_BACKGROUND_COLOR, F()))
    }

    private fun setToolbarIcon(icon: Int, menuButton: Boolean, isBackArrow: Boolean) {
        G1(menuButton)

        val activity = x() as? AppCompatActivity
        activity?.run {
            val actionBar = W()
            actionBar?.run {
                s(isBackArrow)
                v(icon)
            }
        }
    }

    protected fun setMenuIcon(item: MenuItem?, iconId: Int) {
        item?.icon = drawables().get(iconId)
    }

    protected fun openParentActivity() {
        // Restarting happens only when the host is a NavigationActivity.
        if(x1() is NavigationActivity) {
            (x1() as NavigationActivity).restartApp()
        }
    }

    protected fun showMenuButton() {
        // Nothing clears this flag, so the activity keeps treating home as the menu button for
        // this fragment.
        menuButtonShown = true
        setToolbarIcon(R.drawable.ic_menu_white_24dp, true, true)
    }

    protected fun showBackButton() {
        // Same flags as showMenuButton, but menuButtonShown is left unchanged.
        setToolbarIcon(R.drawable.ic_arrow_back, true, true)
    }

    protected fun notifyCallbacksBack() {
        callbacks?.onNavigateUp()
    }

    protected fun notifyFragmentSelected(fragment: Fragment) {
        callbacks?.onFragmentReplaced(fragment)
    }

    interface NavigationCallbacks {
        fun onNavigateUp()
        fun onFragmentReplaced(fragment: Fragment)
    }
}
