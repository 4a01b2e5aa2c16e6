/*
 * Shows the bookable classes for the shared search in SearchManager and lets the user book,
 * cancel, favorite the search and edit its filter. In onCreate it snapshots the shared search into
 * originalSearch, may replace the shared search with one from the intent, and starts a two-step
 * load. First getBookings runs; its success in onSuccess calls getActivityClassesBySearch, and
 * that result goes to SearchResultPresenter together with the bookings. Refresh, a closed filter
 * with a changed search, and each booking created or deleted restart that chain. The hasChanged
 * flag on the shared search decides when a reload is needed and is cleared before each request.
 */
package dk.brarono.dorviren.activities

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import logging.debug.DebugLog
import com.dorviren.firebase.Screen
import com.dorviren.freshfitness.R
import dk.dorviren.entities.ActivityClass
import dk.dorviren.entities.Booking
import dk.dorviren.entities.Search
import dk.dorviren.entities.ServerError
import dk.dorviren.entities.config.TimeStamp
import dk.dorviren.misc.constants.SearchItemType
import dk.brarono.dorviren.activityselect.BookingListener
import dk.brarono.dorviren.activityselect.RefreshListener
import dk.brarono.dorviren.activityselect.SearchResultPresenter
import dk.brarono.dorviren.databinding.ActivityGenericBinding
import dk.brarono.dorviren.databinding.SearchResultBinding
import dk.brarono.dorviren.requests.ApiClient
import dk.brarono.dorviren.theme.AlertDialogs
import dk.brarono.dorviren.theme.AppPreferences
import dk.brarono.dorviren.theme.CalendarHelper
import dk.brarono.dorviren.theme.ErrorReporter
import dk.brarono.dorviren.theme.NullChecks
import dk.brarono.dorviren.n.search.SearchManager

/**
 * Shows the results for the search held in SearchManager. A copy of the starting search is kept so
 * that leaving by back or up restores it.
 */
class SearchResultActivity : BaseActivity(), BookingListener, ApiClient.ApiClientListener, NullChecks.SearchItemCallback, RefreshListener, SearchResultPresenter.FilterListener {
    /**
     * Search sent with the class request and the favorite requests. It comes from the
     * BUNDLE_SEARCH extra when present, otherwise from SearchManager.
     */
    private var currentSearch: Search? = null
    /**
     * Snapshot written back to SearchManager on back and up. Its lists are separate ArrayLists, so
     * edits to the shared search's lists do not reach it. It is taken again in onResume when the
     * shared search has changed.
     */
    private var originalSearch: Search? = null
    /**
     * Kept from the GET_BOOKINGS result until SEARCH_ACTIVITY_CLASSES returns, so both go to the
     * presenter together. It is null before the first success.
     */
    private var bookings: List<Booking>? = null
    /**
     * Set from the BUNDLE_FAVORITE extra and flipped only when a favorite request succeeds. It is
     * reset to false when the search changes. It picks the star icon and decides which request
     * toggleFavorite sends.
     */
    private var isFavorite = false
    /**
     * Calendar action that onRequestPermissionsResult runs again once request 10012 is granted,
     * then clears.
     */
    private var pendingPermissionAction: CalendarHelper.CalendarCallback? = null
    /**
     * Handed to the rate dialog. It opens the store app through the market: scheme first.
     */
    private val marketListener: AlertDialogs.RateListener = object : AlertDialogs.RateListener {
        override fun onRateNow() {
            val appPackageName = packageName
            val marketUri = "market://details?id=$appPackageName"
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(marketUri)))
            } catch (exception: ActivityNotFoundException) {
                // No activity handles market: links, so the same package id opens the web store
                // page instead.
                val webUri = "https://play.google.com/store/apps/details?id=$appPackageName"
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(webUri)))
            }
        }
    }

    /**
     * Inflated in onCreate before super.onCreate, because setToolbar and createContentView read
     * it.
     */
    private lateinit var binding: ActivityGenericBinding
    /**
     * Presenter that owns the list view, the filter panel and the loading and refreshing state.
     */
    private lateinit var listHandler: SearchResultPresenter

    // region Navigation Methods
    override fun createContentView(): View {
        return binding.root
    }

    override fun getTitleResId(): Int =
        R.string.actionbar_search_result

    override fun getAnalyticsScreen(): Screen? {
        return Screen.BOOKINGS
    }

    // Insure the changes to the search is reverted when the user hits the back or up buttons
    override fun onBackPressed() {
        // The snapshot was taken before any intent search replaced the shared one, so back hands
        // the caller its own search again.
        SearchManager.getInstance().search = originalSearch
        super.onBackPressed()
    }

    override fun getApiClientListener(): ApiClient.ApiClientListener =
        this

    override fun onNavigateUp(): Boolean {
        // Insure the changes to the search is reverted when the user hits the back or up buttons
        SearchManager.getInstance().search = originalSearch
        return super.onNavigateUp()
    }

    // Make a copy of the search with new lists
    private fun copySearch(from: Search): Search {
        val search = Search()
        // The list items themselves are not copied
        search.activities = ArrayList(from.activities)
        search.activityGroupIds = ArrayList(from.activityGroupIds)
        search.colors = ArrayList(from.colors)
        search.centers = ArrayList(from.centers)
        search.days = ArrayList(from.days)
        search.selectedGroups = ArrayList(from.selectedGroups)

        // Use the currently selected country code
        search.countryCode = AppPreferences.instance.userSelectedCountryName

        // A new TimeStamp is built so the copy does not share it. Both `to` and `from` must be
        // non-null, or `!!` throws a NullPointerException.
        val original = from.timeStamp
        if (original != null) {
            search.timeStamp = TimeStamp(original.to!!, original.from!!)
        }

        return search
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityGenericBinding.inflate(layoutInflater)
        setToolbar(binding.toolbar.toolbar)
        super.onCreate(savedInstanceState)
        DebugLog.log("navFrag. onCreate()")

        // Clone the original search
        originalSearch = copySearch(SearchManager.getInstance().search!!)
        originalSearch?.countryCode = AppPreferences.instance.userSelectedCountryName
        // Cleared so that restoring this snapshot on back does not mark the search as changed.
        originalSearch!!.hasChanged = false

        // Get search
        val extras = this.intent.extras
        // The intent search becomes the shared search, so selector screens edit this same object.
        // Its hasChanged is cleared so onResume does not start a second load right after this one.
        if (extras != null && extras.containsKey("BUNDLE_SEARCH")) {
            currentSearch = extras.getParcelable("BUNDLE_SEARCH")

            currentSearch!!.hasChanged = false
            SearchManager.getInstance().search = currentSearch
        } else {
            currentSearch = SearchManager.getInstance().search
        }

        // Get favorite status
        if (extras != null && extras.containsKey("BUNDLE_FAVORITE")) {
            isFavorite = extras.getBoolean("BUNDLE_FAVORITE")
        }

        // Force the currently selected country code
        currentSearch?.countryCode = AppPreferences.instance.userSelectedCountryName

        // This activity is passed for all three listener arguments. The presenter's view is
        // inflated here and placed inside contentLayout.
        listHandler = SearchResultPresenter(this, this, this)
        val listviewBinding = SearchResultBinding.inflate(layoutInflater)
        listHandler.attachView(this, listviewBinding)
        binding.contentLayout.addView(listHandler.view)

        // Starts the bookings-then-classes chain. If apiClient is null, nothing loads.
        apiClient?.getBookings(this, this)
    }

    // region Lifecycle Methods
    override fun onResume() {
        super.onResume()
        listHandler.refresh()

        // The search might have changed.
        // Check if there is a new search and request new activities if that is the case
        if (SearchManager.getInstance().search?.hasChanged!!) {
            isFavorite = false
            originalSearch = copySearch(SearchManager.getInstance().search!!)
            supportInvalidateOptionsMenu()
            if (listHandler.isFilterVisible == false) {
                onFilterChanged()
            }
        }
    }

    /**
     * The filter icon is set on each inflation, so supportInvalidateOptionsMenu keeps it in step
     * with isFilterVisible.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_filter, menu)
        val filterMenuItem = menu.findItem(R.id.action_filter)
        updateFilterIcon(filterMenuItem)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Returning true keeps the menu shown.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val favMenuItem = menu.findItem(R.id.action_favorite)

        if (isFavorite) {
            favMenuItem.setIcon(R.drawable.favorit_star_icon)
        } else {
            favMenuItem.setIcon(R.drawable.favorit_star_icon_unselected)
        }
        return true
    }

    // end region

    // region Menu Event Handlers
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_favorite -> {
                toggleFavorite()
                return true
            }
            R.id.action_filter -> {
                // Flips the panel. Closing it calls onFilterChanged, which reloads only if the
                // search's hasChanged flag is set.
                var showing = listHandler.isFilterVisible
                showing = !showing
                listHandler.isFilterVisible = showing
                supportInvalidateOptionsMenu()
                if (listHandler.isFilterVisible == false) {
                    onFilterChanged()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }
    // end region
    // region Helper Methods
    private fun toggleFavorite() {
        // Only sends the request. isFavorite changes in onSuccess, once the server accepts it.
        if (isFavorite) {
            apiClient?.deleteSearchFromFavorites(this, currentSearch)
        } else {
            apiClient?.addSearchToFavorites(this, currentSearch)
        }
    }

    /**
     * The rate dialog opens whenever the calendar dialog is dismissed, however it was closed.
     */
    private fun showPostBookingDialog(activityClass: ActivityClass) {
        AlertDialogs.showAddToCalendarDialog(activityClass, this, object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
                AlertDialogs.showRateDialog(this@SearchResultActivity, marketListener, true)
            }
        })
    }

    // Change the icon to indicate if the filter is shown or not
    private fun updateFilterIcon(item: MenuItem) {
        // The checkmark shows while the panel is open and the filter icon while it is closed.
        // Either one is tinted with the toolbar text color.
        val icon: Drawable?
        icon = if (listHandler.isFilterVisible) {
            getDrawable(R.drawable.activity_checkmark)
        } else {
            getDrawable(R.drawable.navbar_filter_icon)
        }
        icon!!.setTint(ContextCompat.getColor(this, R.color.toolbar_text))
        item.icon = icon
    }

    //endregion
    // region SearchItem Click Listener
    override fun onSearchItemSelected(type: SearchItemType?) {
        // A null type throws at `!!`.
        startActivity(SearchItemSelectorActivity.createIntentForType(this, type!!))
    }
    // region Booking Listener
    override fun onBookingClicked(booking: Booking?) {
        DebugLog.debug("onActivityClassWithBookingClicked()")
        // 307 is the request code matched in onActivityResult, for both this and the class click.
        startActivityForResult(ActivityClassDetailsActivity.getActivityIntent(this, booking), 307)
    }

    override fun onActivityClassClicked(ac: ActivityClass?) {
        DebugLog.debug("onActivityClassClicked()")
        startActivityForResult(ActivityClassDetailsActivity.getActivityIntent(this, ac), 307)
    }

    override fun onRefresh() {
        DebugLog.debug("onRefresh()")
        // Ignored while the filter panel is open. The flag is cleared so onResume and
        // onFilterChanged do not start a second load.
        if (!listHandler.isFilterVisible) {
            listHandler.showLoading()
            SearchManager.getInstance().search?.hasChanged = false
            apiClient?.getBookings(this, this)
        }
    }

    override fun onFilterChanged() {
        // Throws if the shared search is null. When nothing changed, this does nothing, so closing
        // an untouched filter does not reload.
        if (SearchManager.getInstance().search?.hasChanged!!) {
            // Reset the changed flag and load the results again
            SearchManager.getInstance().search?.hasChanged = false
            listHandler.showLoading()
            apiClient?.getBookings(this, this)
        }
    }

    override fun onBookingChanged(booking: Booking?) {
        // Delete calendar entry if it exists
        val removeFromCalendar = object : CalendarHelper.CalendarCallback {
            override fun onComplete() {
                val classToRemove = booking?.activityClass
                val context = this@SearchResultActivity.applicationContext
                // remove local calendar item
                val eventId = CalendarHelper.findCalendarEventId(classToRemove!!, context)
                // Only a positive event id leads to the removal dialog. Otherwise the calendar is
                // left alone.
                if (eventId > 0) {
                    AlertDialogs.showRemoveFromCalendarDialog(this@SearchResultActivity,
                            object : AlertDialogs.RemoveFromCalendarListener {
                                override fun onRemoveFromCalendar() {
                                    CalendarHelper.deleteCalendarEvent(this@SearchResultActivity, eventId)
                                }
                            })
                }
            }
        }
        // Stored before it runs, so a granted request 10012 runs it again. It is not cleared after
        // this first run.
        pendingPermissionAction = removeFromCalendar
        pendingPermissionAction!!.onComplete()

        // cancel booking remotely
        apiClient?.deleteBooking(this, booking)
    }

    /**
     * The booking request is sent before the dialog. The dialog shows whether or not the booking
     * succeeds, and a null class throws at `!!` when the preference is on.
     */
    override fun onActivityClassChanged(ac: ActivityClass?) {
        apiClient?.createBooking(this, ac, this)
        if (AppPreferences.instance.calendarNotification) {
            showPostBookingDialog(ac!!)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // If request is cancelled, the result arrays are empty.
        if (requestCode == 10012) {
            // If the permission has been granted, continue with the action
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Runs the stored action once, then clears it. Denials and other request codes
                // leave it stored.
                if (pendingPermissionAction != null) {
                    pendingPermissionAction!!.onComplete()
                    pendingPermissionAction = null
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Canceled results and results without data skip everything, including super.
        if (resultCode != RESULT_CANCELED && data != null) {
            super.onActivityResult(requestCode, resultCode, data)
            DebugLog.debug("requestCode=$requestCode   resultcode=$resultCode    data=$data")
            // Updates the single row returned by the details screen without reloading. extraId may
            // be null.
            if (requestCode == 307 && resultCode == RESULT_OK) {
                val extraState: Booking? = data.getParcelableExtra("DATA_EXTRA_STATUS")
                val extraId = data.getStringExtra("DATA_EXTRA_ID")
                if (extraState != null) {
                    listHandler.updateBooking(extraId, extraState)
                } else {
                    DebugLog.debug("code error onActivityResult()")
                }
            }
        }
    }
    // end region

    // region ApiClientListener
    override fun onSuccess(type: ApiClient.RequestType, response: Any?) {
        DebugLog.log("onSuccess() requestType=" + type + ",    response=" + response)
        when (type) {
            ApiClient.RequestType.GET_BOOKINGS -> {
                // Unchecked cast of the first step's result. It then starts the second step with
                // currentSearch.
                bookings = response as List<Booking>
                apiClient?.getActivityClassesBySearch(this, currentSearch)
            }
            ApiClient.RequestType.SEARCH_ACTIVITY_CLASSES -> {
                // Second step: the classes and the saved bookings go to the presenter together.
                listHandler.showResults(this, response as List<ActivityClass?>, bookings)
                listHandler.hideRefreshing()
            }
            ApiClient.RequestType.ADD_SEARCH_TO_FAVORITES, ApiClient.RequestType.REMOVE_SEARCH_FROM_FAVORITES -> {
                // Flipping matches toggleFavorite, which sends add only when the search is not a
                // favorite and remove only when it is.
                isFavorite = !isFavorite
                supportInvalidateOptionsMenu()
            }
            ApiClient.RequestType.DELETE_BOOKING, ApiClient.RequestType.CREATE_BOOKING -> {
                // Load all bookings again from server
                apiClient?.getBookings(this, this)
            }
            else -> {
            }
        }
    }

    override fun onError(type: ApiClient.RequestType, errorState: Int, error: ServerError?) {
        DebugLog.debug("onError: " + error + "     requestType: " + type?.name)
        when (type) {
            // The spinner is hidden for either step. A message shows only when an error object
            // came back.
            ApiClient.RequestType.GET_BOOKINGS, ApiClient.RequestType.SEARCH_ACTIVITY_CLASSES -> {
                listHandler.hideRefreshing()
                if (error != null) {
                    ErrorReporter.show(this@SearchResultActivity, error.message + " ErrorState code: " + errorState)
                }
            }
            // Favorite failures leave isFavorite and the icon unchanged.
            ApiClient.RequestType.ADD_SEARCH_TO_FAVORITES ->
                ErrorReporter.show(this@SearchResultActivity, "Could not add to favorites (" + errorState + ")")
            ApiClient.RequestType.REMOVE_SEARCH_FROM_FAVORITES ->
                ErrorReporter.show(this@SearchResultActivity, "Could not remove from favorites (" + errorState + ")")
            else -> {

            }
        }
    }

    companion object Factory {

        /**
         * The country code is overwritten on the passed object itself before it is parceled under
         * BUNDLE_SEARCH, which onCreate reads.
         */
        fun createIntent(context: Context, search: Search?): Intent {
            search?.countryCode = AppPreferences.instance.userSelectedCountryName
            val intent = Intent(context, SearchResultActivity::class.java)
            intent.putExtra("BUNDLE_SEARCH", search)
            return intent
        }
    }
    // end region
}
// end class
