/*
 * Base fragment for screens hosted by the navigation activity, handling toolbar setup, transition
 * animation hooks, screen tracking and keyboard hiding. When attached to a host implementing
 * NavigationCallbacks, it keeps that host to report back navigation and fragment replacement.
 * Subclasses supply the toolbar and the analytics screen. showMenuButton records menuButtonShown,
 * which the host's home-up handling reads to decide whether to consume the press, and the toolbar
 * helpers cast the host to AppCompatActivity.
 */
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
import dk.brarono.dorviren.theme.AnimationListenerKt
import dk.brarono.dorviren.theme.ResourceProviders
import timber.log.Timber

abstract class NavigationFragment : Fragment(), ContextProvider {
    /**
     * Stays null when the host does not implement NavigationCallbacks, which turns the notify
     * helpers into no-ops.
     */
    private var callbacks: NavigationCallbacks? = null
    private var menuButtonShown = false

    val isMenuButtonShown: Boolean
        get() = menuButtonShown

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is NavigationCallbacks) {
            callbacks = context
        }
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Zero means no animation resource was requested, and returning null lets the framework
        // apply its default.
        if (nextAnim == 0) {
            return null
        }

        val anim = AnimationUtils.loadAnimation(requireContext(), nextAnim)

        // Only entering animations get a listener; the first lambda reports true, and the second
        // runs onHideAnimationEnd and then reports false.
        if (enter) {
            AnimationListenerKt.listen(anim,
                    { onShowAnimationChanged(true) },
                    {
                        onHideAnimationEnd()
                        onShowAnimationChanged(false)
                    }
            )
        }
        return anim
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host is cast to AppCompatActivity here, so a fragment that provides a toolbar needs
        // such a host; without a toolbar, nothing is installed or tinted.
        if (getToolbar() != null) {
            (activity as AppCompatActivity).setSupportActionBar(getToolbar())
            applyToolbarBackground()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == android.R.id.home -> {
                // Home is routed through the activity's back handling rather than through this
                // fragment's own onBackPressed.
                requireActivity().onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        Timber.d("navFrag. onResume()")

        // Runs on every resume, so returning to the screen tracks it again.
        Analytics.instance.trackScreen(requireActivity(), getAnalytics())
    }

    override fun onStop() {
        super.onStop()
        // Hides the soft keyboard each time the fragment stops.
        KeyboardHelper.hideKeyboard(requireActivity())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    open fun clearCachedViews() {
    }

    abstract fun getToolbar(): Toolbar?

    abstract fun getAnalytics(): Screen //for analytics

    open fun hasCustomToolbar(): Boolean = false

    /**
     * True when the fragment has handled back itself.
     */
    open fun onBackPressed(): Boolean = false

    open fun onHideAnimationEnd() {

    }

    protected fun onShowAnimationChanged(isShowing: Boolean) {

    }

    protected fun setToolbarVisibility(visible: Boolean) {
        getToolbar()?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    protected fun setToolbarTitle(title: String?) {
        // Null titles are ignored. With a toolbar, the action bar's own title is turned off so
        // only the toolbar title shows; otherwise the activity title is set.
        if(title == null) return
        val toolbar = getToolbar()
        if (toolbar != null) {
            val actionBar = (activity as AppCompatActivity).supportActionBar
            actionBar?.setDisplayShowTitleEnabled(false)
            toolbar.title = title
        } else {
            requireActivity().title = title
        }
    }

    protected fun applyToolbarBackground() {
        getToolbar()?.setBackgroundColor(AppPreferences.getInstance().getColor(ColorKey.BAR_BACKGROUND_COLOR, context))
    }

    private fun setToolbarIcon(icon: Int, menuButton: Boolean, isBackArrow: Boolean) {
        // Enables the options menu when menuButton is true, then sets the up indicator through the
        // host's support action bar, but only if the host is an AppCompatActivity.
        setHasOptionsMenu(menuButton)

        val activity = this.activity as? AppCompatActivity
        activity?.run {
            val actionBar = supportActionBar
            actionBar?.run {
                setDisplayHomeAsUpEnabled(isBackArrow)
                setHomeAsUpIndicator(icon)
            }
        }
    }

    protected fun setMenuIcon(item: MenuItem?, iconId: Int) {
        item?.icon = ResourceProviders.drawables(this).get(iconId)
    }

    protected fun openParentActivity() {
        // Does nothing when the host is not a NavigationActivity.
        if(requireActivity() is NavigationActivity) {
            (requireActivity() as NavigationActivity).restartApp()
        }
    }

    protected fun showMenuButton() {
        // The flag is set before the icon and is read by the host when home is pressed;
        // showBackButton leaves it unchanged.
        menuButtonShown = true
        setToolbarIcon(R.drawable.ic_menu_white_24dp, true, true)
    }

    protected fun showBackButton() {
        setToolbarIcon(R.drawable.ic_arrow_back, true, true)
    }

    protected fun notifyCallbacksBack() {
        callbacks?.navigateBack()
    }

    protected fun notifyFragmentSelected(fragment: Fragment) {
        callbacks?.onFragmentReplaced(fragment)
    }

    interface NavigationCallbacks {
        fun navigateBack()
        fun onFragmentReplaced(fragment: Fragment)
    }
}
