/*
 * Shows a member's settings screen. It watches the activity's UserViewModel for user loads and
 * device-token registration, and fills the country and calendar-reminder controls from
 * SessionManager.user. Pulling to refresh asks the view model to reload the user; a successful
 * load stores the result in SessionManager and calls setupUI. onResume binds the user already held
 * in SessionManager, so the controls show the cached user before any reload finishes. Logging out
 * ends in onSessionStarted on MemberMainActivity, either directly when no token is given or after
 * token registration succeeds or fails.
 */
package dk.brarono.dorviren.member.settings

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dorviren.firebase.Screen
import com.dorviren.freshfitness.R
import dk.dorviren.data.remote.resource.Resource
import dk.dorviren.data.remote.resource.ResourceStatus
import dk.dorviren.entities.DeviceTokenObj
import dk.dorviren.entities.User
import dk.dorviren.entities.config.Feature
import dk.brarono.dorviren.activities.CountriesActivity
import dk.brarono.dorviren.activities.main.MemberMainActivity
import dk.brarono.dorviren.theme.AppPreferences
import dk.brarono.dorviren.theme.BookingConfig
import dk.brarono.dorviren.theme.SessionManager
import dk.brarono.dorviren.theme.colors.ColorKey
import dk.brarono.dorviren.n.ui.ColorUtils.withAlpha
import dk.brarono.dorviren.viewmodel.UserViewModel
import timber.log.Timber

class MemberSettingsFragment : SettingsBaseFragment() {
    private val analyticsScreen = Screen.SETTINGS

    /**
     * The view model is scoped to the activity, so other fragments in the same activity share its
     * LiveData and its loaded user.
     */
    private val viewModel: UserViewModel by lazy {
        ViewModelProvider(requireActivity())[UserViewModel::class.java]
    }

    /**
     * Reads the key that newInstance writes. requireArguments throws if the fragment was built
     * without arguments, and the cast throws if the value is not a String.
     */
    private val titleArgument: String by lazy {
        requireArguments().get("ARG_TITLE") as String
    }

    private fun observeViewModel() {
        // SUCCESS and ERROR both lead to the same call, so logout goes on whether or not the token
        // was registered. LOADING and a null resource do nothing.
        viewModel.deviceTokenResult.observe(viewLifecycleOwner) {
            when (it?.status) {
                ResourceStatus.SUCCESS -> (requireActivity() as? MemberMainActivity)?.onSessionStarted()
                ResourceStatus.ERROR -> (requireActivity() as? MemberMainActivity)?.onSessionStarted()
                else -> {}
            }
        }

        // These observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        // The spinner is turned on for LOADING and turned off only when it is showing.
        viewModel.user.observe(viewLifecycleOwner) {
            when (it?.status) {
                ResourceStatus.LOADING -> {
                    view?.findViewById<SwipeRefreshLayout>(R.id.settings_swipe_refresh)?.isRefreshing = true
                }

                ResourceStatus.SUCCESS -> {
                    handleUser(it)
                    Timber.d("loading user success")
                    if (view?.findViewById<SwipeRefreshLayout>(R.id.settings_swipe_refresh)?.isRefreshing == true)
                        view?.findViewById<SwipeRefreshLayout>(R.id.settings_swipe_refresh)?.isRefreshing = false
                }

                ResourceStatus.ERROR -> {
                    Timber.d("loading user error")
                    if (view?.findViewById<SwipeRefreshLayout>(R.id.settings_swipe_refresh)?.isRefreshing == true)
                        view?.findViewById<SwipeRefreshLayout>(R.id.settings_swipe_refresh)?.isRefreshing = false
                }
                else -> {}
            }
        }
    }

    /**
     * A null resource is ignored. A non-null resource whose data is null still sets
     * SessionManager.user to null before setupUI runs.
     */
    private fun handleUser(user: Resource<User>?){
        user?.run {
            SessionManager.user = this.data
            setupUI()
        }
    }


    /**
     * The switch shows the stored preference. isChecked is set before this call attaches its
     * listener, and from then on every toggle writes the new state back to AppPreferences.
     */
    private fun setupCalendarReminderSwitch() {
        view?.findViewById<SwitchCompat>(R.id.showCalendarReminderSwitch)?.visibility = View.VISIBLE
        val calendarNotifications = AppPreferences.requireInstance().calendarNotification
        view?.findViewById<SwitchCompat>(R.id.showCalendarReminderSwitch)?.isChecked = calendarNotifications

        view?.findViewById<SwitchCompat>(R.id.showCalendarReminderSwitch)?.setOnCheckedChangeListener { _, isChecked ->
            AppPreferences.requireInstance().calendarNotification = isChecked
        }
    }


    /**
     * ColorStateList uses the first spec that matches. The empty spec matches any state, so it
     * must come last: checked gets the secondary brand color and every other state gets
     * content_color.
     */
    private fun tintSwitch(switchCompat: SwitchCompat) {
        val thumbColorStates = ColorStateList(arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf()
        ), intArrayOf(
                AppPreferences.requireInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, context),
                resources.getColor(R.color.content_color, null)
        ))
        // The track uses the same two colors as the thumb, at 40% alpha.
        val trackColorStates = ColorStateList(arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf()
        ), intArrayOf(
                withAlpha(AppPreferences.requireInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, context), 0.4f),
                withAlpha(resources.getColor(R.color.content_color, null), 0.4f)
        ))
        Timber.d("setting color")
        DrawableCompat.setTintList(switchCompat.thumbDrawable, thumbColorStates)
        DrawableCompat.setTintList(switchCompat.trackDrawable, trackColorStates)

    }

    /**
     * availableCountries must not be null here. The country row appears only when there are two or
     * more countries; a single country hides the container. The calendar switch appears only when
     * booking is a configured feature.
     */
    private fun bindUser(user: User?) {
        user?.run {
            if (availableCountries!!.size > 1)
                setupCountries(this)
            else
                view?.findViewById<LinearLayout>(R.id.countrySettingsContainer)?.visibility = View.GONE
            if(BookingConfig.INSTANCE.hasFeature(Feature.Type.BOOKING)) {
                setupCalendarReminderSwitch()
            } else
                view?.findViewById<SwitchCompat>(R.id.showCalendarReminderSwitch)?.visibility = View.GONE
        }
    }

    private fun setupCountries(user: User) {
        // These casts need the view and both switches to exist, because a null result throws here
        // instead of being skipped.
        tintSwitch(view?.findViewById<SwitchCompat>(R.id.suggestedCountriesSwitch) as SwitchCompat)
        tintSwitch(view?.findViewById<SwitchCompat>(R.id.showCalendarReminderSwitch) as SwitchCompat)
        view?.findViewById<SwitchCompat>(R.id.suggestedCountriesSwitch)?.visibility = View.VISIBLE
        view?.findViewById<LinearLayout>(R.id.userCountryItem)?.visibility = View.VISIBLE

        val preferences = AppPreferences.initialize(requireContext())
        val preferredCountryCode = preferences.userSelectedCountryName

        view?.findViewById<SwitchCompat>(R.id.suggestedCountriesSwitch)?.isChecked = preferences.suggestCountries

        // The last country matching the stored code wins
        var preferredCountry: String? = null
        // Example: the available codes are DK and SE and the stored code is SE, so the text
        // becomes SE's name. If no code matches, preferredCountry stays null and the text is
        // cleared.
        user.availableCountries?.forEach { country ->
            if (preferredCountryCode == country.countryCode) {
                preferredCountry = country.name
            }
        }

        view?.findViewById<TextView>(R.id.userCountryText)?.text = preferredCountry
        view?.findViewById<LinearLayout>(R.id.userCountryItem)?.setOnClickListener {
            // CountriesActivity opens only while SessionManager holds a user.
            if (SessionManager.hasUser()) {
                val intent = Intent(requireActivity(), CountriesActivity::class.java)
                startActivity(intent)
            }
        }
        // By the time the click listener runs, the switch has already toggled, so isChecked is the
        // new value that gets saved.
        view?.findViewById<SwitchCompat>(R.id.suggestedCountriesSwitch)?.setOnClickListener {
            preferences.suggestCountries = requireView().findViewById<SwitchCompat>(R.id.suggestedCountriesSwitch).isChecked
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_member_settings, container, false)
    }

    /**
     * Binding again on every resume picks up a country chosen in CountriesActivity after returning
     * from it.
     */
    override fun onResume() {
        super.onResume()
        bindUser(SessionManager.user)
    }

    fun showsBackButton(): Boolean {
        return false
    }

    fun usesMainLayout(): Boolean = true

    override fun getAnalytics(): Screen {
        return analyticsScreen
    }

    override fun getToolbar(): Toolbar? = view?.findViewById(R.id.toolbar)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("navFrag. onViewCreated()")
        setToolbarTitle(titleArgument)
        view.findViewById<SwipeRefreshLayout>(R.id.settings_swipe_refresh).setOnRefreshListener {
            Timber.d("onSwipeRefresh()")
            // The result comes back through the user observer, which stores the user and stops the
            // spinner.
            viewModel.loadUser(true)
        }

        observeViewModel()
    }

    /**
     * With a token, the logout finishes in the deviceTokenResult observer. Without one, it
     * finishes here at once.
     */
    override fun logout(deviceToken: String?) {
        if (deviceToken != null) {
            viewModel.registerDeviceToken(DeviceTokenObj(deviceToken))
        } else {
            (requireActivity() as? MemberMainActivity)?.onSessionStarted()
        }
    }

    /**
     * This and the view getters below look up the view on each access through requireView. They
     * throw if used before onCreateView or after the view is destroyed.
     */
    override val footerView: TextView get() = requireView().findViewById(R.id.appVersionTextView)

    override val subscriptionsContainer: ViewGroup get() = requireView().findViewById(R.id.subscriptionsContainer)

    override val noSubscriptionsView: TextView get() = requireView().findViewById(R.id.headerSubscriptionsTextView)

    override val userFieldsContainer: ViewGroup get() = requireView().findViewById(R.id.userFieldsContainer)

    override val isStartTimeVisible: Boolean = true

    override val isAxaPriceHidden: Boolean = false

    companion object {
        /**
         * Builds the fragment through its no-argument constructor and stores the title under the
         * key that titleArgument reads.
         */
        fun newInstance(title: String): MemberSettingsFragment {
            return MemberSettingsFragment::class.java.newInstance().apply {
                arguments = bundleOf(
                        "ARG_TITLE" to title)
            }
        }
    }

}
