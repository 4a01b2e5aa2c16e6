/*
 * Builds a host activity's navigation from a configuration's features and routes back and home-up
 * presses. setupNavigation filters the features into NavigationItems. It creates a root fragment
 * in fragmentList for each item that is not an app switcher, and getRootFragments hands that list
 * out. It binds an app-switcher feature to a bottom button, then submits the items to
 * navigationAdapter. navigationItems acts as a history that onBackPressed trims and selectedItem
 * tracks the current item, while subclasses decide how fragments are created and popped and what
 * home-up does.
 */
package dk.brarono.dorviren.activities.main

import android.annotation.SuppressLint
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import dk.dorviren.entities.config.Configuration
import dk.dorviren.entities.config.Feature
import dk.dorviren.misc.constants.ResourceType
import dk.brarono.dorviren.fragments.NavigationAdapter
import dk.brarono.dorviren.fragments.NavigationFragment
import dk.brarono.dorviren.model.navigation.NavigationItem
import dk.brarono.dorviren.theme.AppPreferences
import dk.brarono.dorviren.theme.ScheduleFormatter
import dk.brarono.dorviren.theme.colors.ColorKey
import timber.log.Timber

/**
 * This class covers the common logic for different navigation implementations.
 */
abstract class BaseNavigationActivity: NavigationActivity() {

    /**
     * Nullable, and every use goes through a safe call, so with no adapter set, selection and list
     * submission are skipped.
     */
    protected var navigationAdapter: NavigationAdapter? = null
    /**
     * Back-navigation history; setupNavigation seeds it with the first configured feature's item,
     * and onBackPressed trims it from the end.
     */
    protected val navigationItems: MutableList<NavigationItem> = mutableListOf()
    protected val fragmentList: MutableList<Fragment> = mutableListOf()
    protected var selectedItem: NavigationItem? = null

    abstract fun isBackStackOpen(): Boolean
    abstract fun popFragment()
    abstract fun handleHomeUp()
    abstract fun createFragment(item: NavigationItem): Fragment?

    override fun onBackPressed() {
        // A fragment back stack inside the current screen takes priority over touching the
        // navigation history.
        if (isBackStackOpen()) {
            popFragment()
        } else {
            // With one entry left it is reselected rather than removed, so this path never empties
            // the history; with more, only the last entry is dropped, e.g. three entries become
            // two.
            if (navigationItems.size == 1) {
                navigationAdapter?.selectItem(navigationItems.last())
                selectedItem = navigationItems.last()
            }
            if (navigationItems.size > 1) {
                navigationItems.remove(navigationItems.last())
            }
            super.onBackPressed()
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> {
                val currentFragment = navController.currentFrag
                // && binds tighter than ||, so this holds for any fragment that is not a
                // NavigationFragment and for a NavigationFragment that called showMenuButton;
                // otherwise control falls through to return false.
                if (currentFragment is NavigationFragment && currentFragment.isMenuButtonShown || currentFragment !is NavigationFragment) {
                   handleHomeUp()
                    /**
                     * Consume if showing a menu rather than a back arrow.
                     */
                    return true
                }
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
        return false
    }

    private fun bindAppSwitcherButton(feature: Feature, button: View, buttonText: TextView) {
        val urlExists = feature.url != null
        // The launch intent is only looked up when url is non-null, so the !! cannot throw here;
        // the url is used as a package name whose launch intent must resolve.
        val packageExists: Boolean = urlExists && packageManager.getLaunchIntentForPackage(feature.url!!) != null
        if (packageExists && urlExists) {
            button.visibility = View.VISIBLE
            buttonText.text = feature.name

            val brandedColor = AppPreferences.getInstance().getColor(ColorKey.BRAND_COLOR_PRIMARY, baseContext)

            buttonText.setTextColor(brandedColor)
            // The launch intent is looked up again at click time rather than reused from the check
            // above.
            button.setOnClickListener {
                startActivity(packageManager.getLaunchIntentForPackage(feature.url!!))
            }
        } else {
            button.visibility = View.GONE
        }
    }

    /**
     * Returns the live list, so fragments that setupNavigation adds after this call are visible to
     * the caller.
     */
    override fun getRootFragments(): List<Fragment> = fragmentList

    protected fun setupNavigation(configuration: Configuration,
                                  buttonBottom: View,
                                  buttonBottomText: TextView) {

        val items: MutableList<NavigationItem> = mutableListOf()
        var appSwitcherBound = false

        // Features with no type, CUSTOM features with a null or empty url, and types that are not
        // menu items produce no item at all.
        configuration.features.forEach feature@ { feature: Feature ->
            val type = feature.type ?: return@feature

            if (feature.type == Feature.Type.CUSTOM) {
                if (feature.url == null || feature.url!!.isEmpty()) {
                    return@feature
                }
            }

            if (!type.isMenuItem) return@feature
            // Resolves a drawable by a name built from the type, e.g. a type printing as CUSTOM
            // looks up item_navigation_icon_custom_selector.
            val iconId = ScheduleFormatter.getResourceId(this@BaseNavigationActivity,
                    ResourceType.DRAWABLE,
                    "item_navigation_icon_" + type.toString().lowercase()
                    + "_selector")

            val item = NavigationItem(type, iconId, feature.name, null, null, null)

            // Icon url precedence is the feature's own urlIcon, then the branding's icon for the
            // feature, else null; it is stored in subtitle while detail holds the feature url.
            val imageUrl = if (feature.urlIcon != null) {
                feature.urlIcon
            } else if (configuration.branding != null) {
                configuration.branding?.featureIcon(feature).also { imageUrl ->
                    Timber.d("feature: ${feature.name},   imageUrl: $imageUrl")
                }
            } else {
                Timber.d("No branding :-(")
                null
            }

            item.subtitle = imageUrl
            item.detail = feature.url
            item.feature = feature

            // Compared by equality with the first configured feature, so if that feature was
            // filtered out above, nothing seeds the history or the selection.
            if (feature == configuration.features.first()) {
                selectedItem = item
                navigationItems.add(item)
            }

            // An app switcher binds the bottom button instead of adding an item. Other items hide
            // the button only while no switcher has been bound.
            if(type == Feature.Type.APP_SWITCHER_MEMBER) {
                bindAppSwitcherButton(feature, buttonBottom, buttonBottomText)
                appSwitcherBound = true
            } else {
                items.add(item)

                val fragment = createFragment(item)
                if (fragment != null) {
                    fragmentList.add(fragment)
                }

                if (!appSwitcherBound) {
                    buttonBottom.visibility = View.GONE
                }
            }
        }

        // Runs once all root fragments are in fragmentList and before the adapter receives its
        // list.
        setupNavController(null)

        navigationAdapter?.submitList(items)

    }
}
