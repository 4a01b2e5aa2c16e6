/*
 * Hosts one filter step of a booking search: the launching intent names a SearchItemType, and
 * setupContent inflates the matching selector (centers, activities, weekdays, time of day, colors,
 * duration or dates) into the generic content layout. Each choice is written straight into the
 * shared Search held by SearchManager, and several pickers close the screen right after a pick.
 * Centers, activities and colors come from the API client, and onSuccess and onError receive those
 * responses and build the lists once data arrives. The center list also depends on the location
 * permission, and a grant triggers a location request before the list is shown.
 */
package dk.brarono.dorviren.activities

import android.Manifest
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.doomonafireball.betterpickers.radialtimepicker.RadialTimePickerDialog
import com.dorviren.firebase.Screen
import com.dorviren.freshfitness.R
import dk.dorviren.entities.Activity
import dk.dorviren.entities.ActivityAllowedDuration
import dk.dorviren.entities.Center
import dk.dorviren.entities.Color
import dk.dorviren.entities.Search
import dk.dorviren.entities.ServerError
import dk.dorviren.entities.config.SearchParameters
import dk.dorviren.entities.config.TimeStamp
import dk.dorviren.misc.constants.SearchItemType
import dk.brarono.dorviren.activityselect.ActivitySelectionPresenter
import dk.brarono.dorviren.activityselect.CenterSelectListener
import dk.brarono.dorviren.activityselect.CenterSelectionList
import dk.brarono.dorviren.databinding.ActivityGenericBinding
import dk.brarono.dorviren.databinding.ActivityListBinding
import dk.brarono.dorviren.databinding.GenericListBinding
import dk.brarono.dorviren.databinding.ViewSearchDatesSelectorBinding
import dk.brarono.dorviren.databinding.ViewSearchDaySelectorBinding
import dk.brarono.dorviren.databinding.ViewSearchTimeSelectorBinding
import dk.brarono.dorviren.location.LocationCallback
import dk.brarono.dorviren.location.LocationTracker
import dk.brarono.dorviren.requests.ApiClient.ApiClientListener
import dk.brarono.dorviren.requests.ApiClient.RequestType
import dk.brarono.dorviren.selector.ColorSelectorItem
import dk.brarono.dorviren.theme.AppPreferences
import dk.brarono.dorviren.theme.BookingConfig
import dk.brarono.dorviren.theme.DividerItemDecoration
import dk.brarono.dorviren.theme.ScheduleFormatter
import dk.brarono.dorviren.theme.NullChecks
import dk.brarono.dorviren.theme.SessionManager
import dk.brarono.dorviren.theme.ToastHelper
import dk.brarono.dorviren.theme.colors.ColorKey
import dk.brarono.dorviren.n.daypart.DayPart
import dk.brarono.dorviren.n.search.SearchManager
import dk.brarono.dorviren.widgets.TintedFrameLayout
import app.search.adapters.ColorSelectorAdapter
import app.search.adapters.DurationSelectorAdapter
import pub.devrel.easypermissions.EasyPermissions
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Acts as its own ApiClientListener (returned by getApiClientListener), CenterSelectListener and
 * activity presenter listener, so API responses, center picks and activity clicks all come back to
 * methods of this class.
 */
class SearchItemSelectorActivity : BaseActivity(), ApiClientListener, CenterSelectListener, ActivitySelectionPresenter.Listener {

    private lateinit var binding: ActivityGenericBinding
    /**
     * Chosen once in onCreate from either intent extra; when null, setupContent adds nothing and
     * passes title id 0.
     */
    private var searchItemType: SearchItemType? = null
    /**
     * Set only when the activity is started through createIntent; its singleChoice flag picks the
     * CenterSelectionList variant.
     */
    private var searchParameters: SearchParameters? = null
    private var centerList: CenterSelectionList? = null
    private var activityListController: ActivitySelectionPresenter? = null
    private lateinit var activityListBinding: ActivityListBinding
    private lateinit var genericListBinding: GenericListBinding
    private lateinit var viewSearchTimeSelectorBinding: ViewSearchTimeSelectorBinding
    /**
     * Assigned from SearchManager only in the COLOR and TIME_OF_DAY branches; the color toggles,
     * the time picker and the time-of-day buttons read it, so those paths must not run before
     * setupContent has gone through one of those branches.
     */
    private lateinit var search: Search
    /**
     * Kept so showDatePicker can refuse to open a second dialog while one is already showing.
     */
    private var datePickerDialog: DatePickerDialog? = null

    /**
     * Pattern for the date labels, used both to write a picked date and to parse a label back when
     * preselecting it, so both directions must stay on this one pattern.
     */
    private val dateFormat = SimpleDateFormat("MMM dd, yyyy")

    /**
     * Opens a radial clock for one end of the time range, the start when isFrom is true and
     * otherwise the end. current is the label text, parsed with ScheduleFormatter.timeFormat to
     * preselect hour and minute; empty text or a parse failure (only logged) leaves the calendar
     * at the present time.
     */
    private fun showTimePicker(isFrom:Boolean, current: String) {
        val fragmentManager: FragmentManager = supportFragmentManager
        val calendar: Calendar = Calendar.getInstance()
        val userFormat24: Boolean = DateFormat.is24HourFormat(getBaseContext())
        val hourParser: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        var currentDt: Date? = null
        try {
            if(current.length > 0) {
                currentDt = ScheduleFormatter.timeFormat.parse(current)
            }
        } catch (e: ParseException) {
            timber.log.Timber.d("onTimeClicked: " + e.message)
        }

        if(currentDt != null) {
            calendar.setTime(currentDt)
            
        }

        val timePicker = RadialTimePickerDialog()

        // When the current time/selected time is found, we preselect that in the clock
        timePicker.initialize(object : RadialTimePickerDialog.OnTimeSetListener {
            // Builds the picked time on a calendar reset to epoch zero and formats only hours and
            // minutes, e.g. 7:05 PM gives "19:05", so the date part never reaches the stored
            // value.
            override fun onTimeSet(dialog: RadialTimePickerDialog, hourOfDay: Int, minute: Int) {
                val c = Calendar.getInstance()
                c.setTimeInMillis(0)
                c.set(Calendar.HOUR_OF_DAY, hourOfDay)
                c.set(Calendar.MINUTE, minute)
                val fromTime = hourParser.format(c.getTime())
                // A fresh TimeStamp copies the other end from the current stamp, so picking a
                // start keeps an existing end and the reverse; with no stamp yet, the other end
                // stays unset.
                val timeStamp = TimeStamp()
                if (search.timeStamp != null) {
                    if(isFrom) {
                        timeStamp.to = search.timeStamp!!.to
                    } else {
                        timeStamp.from = search.timeStamp!!.from
                    }
                }
                if(isFrom) {
                    timeStamp.from = fromTime
                } else {
                    timeStamp.to = fromTime
                }
                search.timeStamp = timeStamp
                // saveTimeStamp refreshes the labels and then leaves the screen.
                saveTimeStamp(timeStamp, search)
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), userFormat24)
        timePicker.show(fragmentManager, "dialog")
    }

    /**
     * Rebuilds the content area for searchItemType and sets the action bar title; branches that
     * wait on the network or on the permission dialog fill the layout later, from onSuccess or
     * setupCenterList.
     */
    private fun setupContent() {
        binding.contentLayout.removeAllViews()
        var titleId = 0

        searchItemType?.let {
            when (it) {
                SearchItemType.CENTER -> {
                    // Without searchParameters, or when singleChoice is false, the list is built
                    // with true; only a singleChoice parameter passes false.
                    centerList = if (searchParameters != null && searchParameters!!.singleChoice) {
                        CenterSelectionList(this, false)
                    } else {
                        CenterSelectionList(this, true)
                    }

                    centerList!!.initView(this, GenericListBinding.inflate(layoutInflater))

                    // With the permission already held the list is built now; otherwise the result
                    // comes to onRequestPermissionsResult under LOCATION_SERVICE_REQUEST_CODE, and
                    // a denial leaves the content empty.
                    if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        setupCenterList()
                    } else {
                        EasyPermissions.requestPermissions(
                            this,
                            getString(R.string.button_title_enable_location_services),
                            LOCATION_SERVICE_REQUEST_CODE,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    }
                    titleId = R.string.viewTitle_centerList
                }
                SearchItemType.ACTIVITIES -> {
                    activityListController = ActivitySelectionPresenter(this)
                    activityListBinding = ActivityListBinding.inflate(layoutInflater)
                    activityListController!!.attach(this,activityListBinding)
                    binding.contentLayout.addView(activityListBinding.root)

                    // Activities are requested for the centers already in the shared search; the
                    // response reaches onSuccess, where a GET_ACTIVITIES_BY_COUNTRY result goes to
                    // the presenter.
                    apiClient?.getActivitiesByCenters(this, SearchManager.getInstance().search!!.centers)
                    titleId = R.string.viewTitle_booking_searchItem_activities
                }
                SearchItemType.WEEKDAYS -> {
                    val view = ViewSearchDaySelectorBinding.inflate(layoutInflater)
                    setupWeekdays(view)
                    binding.contentLayout.addView(view.root)
                    titleId = R.string.viewTitle_booking_searchItem_weekdays
                }
                SearchItemType.TIME_OF_DAY -> {
                    titleId = R.string.viewTitle_booking_searchItem_time
                    viewSearchTimeSelectorBinding = ViewSearchTimeSelectorBinding.inflate(layoutInflater)
                    setupTimeOfDay()
                    binding.contentLayout.addView(viewSearchTimeSelectorBinding.root)
                }
                SearchItemType.COLOR -> {
                    titleId = R.string.viewTitle_booking_searchItem_colors
                    // search is loaded here because the color list built in onSuccess reads and
                    // edits search.colors; nothing is added to the layout until the colors arrive.
                    search = SearchManager.getInstance().search!!
                    apiClient?.getColorsByCountry(this, SessionManager.user!!.countryCode)
                }
                SearchItemType.DURATION -> {
                    val view = GenericListBinding.inflate(layoutInflater)
                    var duration: ActivityAllowedDuration? = null
                    // Only the first activity in the search supplies allowed durations; with an
                    // empty activity list, duration stays null and setupDurationList shows the
                    // empty view.
                    if (SearchManager.getInstance().search?.activities
                            ?.size!! > 0
                    ) {
                        duration = SearchManager.getInstance().search?.activities!!.get(0)
                            .allowedDuration
                    }
                    setupDurationList(view, duration)
                    binding.contentLayout.addView(view.root)
                    titleId = R.string.searchParameter_duration
                }
                SearchItemType.DATES -> {
                    val view = ViewSearchDatesSelectorBinding.inflate(layoutInflater)
                    setupDatesSelector(view)
                    binding.contentLayout.addView(view.root)
                    titleId = R.string.searchParameter_dates
                }
                else -> {}
            }
        }
        // titleId is still 0 when no branch matched.
        super.setActionBarTitle(titleId)
    }

    /**
     * Adds or removes one weekday id, then sorts so the days stay ascending, e.g. adding 3 to [1,
     * 5] gives [1, 3, 5]. Also marks the search changed and stamps the user's selected country on
     * it.
     */
    private fun updateDay(day: Int, add: Boolean, search: Search){
        if(add) {
            search.days.add(day)
        } else {
            search.days.remove(day)
        }
        search.hasChanged = true
        search.countryCode = AppPreferences.getInstance().userSelectedCountryName
        search.days.sort()
    }

    /**
     * Shared end of every time choice: stores the stamp on the search, marks it changed, refreshes
     * the labels and then calls onBackPressed, so each preset button and each clock pick closes
     * the screen.
     */
    private fun saveTimeStamp(timeStamp: TimeStamp, search:Search) {
        search.countryCode = AppPreferences.getInstance().userSelectedCountryName
        search.timeStamp = timeStamp
        search.hasChanged = true
        updateTimeStampLabels(search)
        onBackPressed()
    }

    private fun setupCenterList() {
        // Centers are cached in LocationTracker. When the cache is empty they are fetched by
        // country, and onSuccess fills the list once they arrive.
        if (NullChecks.isEmptyList(LocationTracker.getInstance().centers)) {
            apiClient?.getCentersByCountry(
                this,
                AppPreferences.getInstance().getUserSelectedCountryName()
            )
        } else {
            // centerList must already exist here; setupContent creates it before any path can
            // reach this method.
            centerList!!.setData()
        }
        // The list view is swapped in right away, even while a fetch is still pending, and
        // replaces any earlier content.
        binding.contentLayout.removeAllViews()
        binding.contentLayout.addView(centerList!!.getRootView())
    }

    /**
     * Sorts the colors by name, marks those already in search.colors as selected and shows them in
     * a list whose toggles edit search.colors directly.
     */
    private fun setupColorList(colors: MutableList<ColorSelectorItem>) {
        // Names are lower-cased with Locale.ROOT so the order does not depend on the device
        // language.
        colors.sortWith(Comparator { first, second ->
            first.color.name!!.toLowerCase(Locale.ROOT)
                .compareTo(second.color.name!!.toLowerCase(Locale.ROOT))
        })
        // The first component of each selected Color is gathered into a set and matched against
        // each item's color id, so a color stays checked across visits as long as its id matches.
        val selectedColors: MutableSet<Int?> = HashSet()
        for ((id) in search.colors) {
            selectedColors.add(id)
        }
        for (color in colors) {
            color.selected = selectedColors.contains(color.color.id)
        }
        genericListBinding = GenericListBinding.inflate(layoutInflater)
        genericListBinding.list.setLayoutManager(LinearLayoutManager(this))
        genericListBinding.list.setAdapter(
            ColorSelectorAdapter(
                colors,
                object : ColorSelectionListener {
                    override fun onColorToggled(color: Color?, selected: Boolean) {
                        if (selected) {
                            // Toggles change the shared search at once; there is no separate
                            // confirm step.
                            search.colors.add(color!!)
                        } else {
                            search.removeColor(color!!)
                        }
                        search.hasChanged = true
                    }
                })
        )
        genericListBinding.list.addItemDecoration(
            DividerItemDecoration(
                resources
                    .getDrawable(
                        R.drawable.item_divider,
                        null
                    )
            )
        )
        // The progress bar is hidden in both cases; the list is shown only when colors came back,
        // and otherwise the empty view is shown.
        genericListBinding.progressBar.visibility = View.GONE
        if (NullChecks.isEmptyList(colors)) {
            genericListBinding.empty.visibility = View.VISIBLE
        } else {
            genericListBinding.list.visibility = View.VISIBLE
        }
        binding.contentLayout.addView(genericListBinding.root)
    }

    /**
     * Shows the allowed durations; a null duration or an empty list shows the empty view, and the
     * adapter then gets an empty list so it still has a non-null source.
     */
    private fun setupDurationList(durationBinding: GenericListBinding, duration: ActivityAllowedDuration?) {
        // Empty check
        if (NullChecks.isEmptyList(duration?.durations)) {
            durationBinding.progressBar.visibility = View.GONE
            durationBinding.empty.visibility = View.VISIBLE
        } else {
            durationBinding.progressBar.visibility = View.GONE
            durationBinding.empty.visibility = View.GONE
            durationBinding.list.visibility = View.VISIBLE
        }
        durationBinding.list.setLayoutManager(LinearLayoutManager(this))
        durationBinding.list.setAdapter(
            DurationSelectorAdapter(
                this,
                duration?.durations ?: ArrayList(),
                object : DurationSelectionListener {
                    // A pick stores the duration on the shared search and closes the screen at
                    // once.
                    override fun onDurationPicked(pickedDuration: Int) {
                        SearchManager.getInstance().search?.duration = pickedDuration
                        finish()
                    }
                })
        )
    }

    /**
     * Pairs seven day frames with seven text views from Monday to Sunday. Each frame's tag holds
     * its numeric day id, which marks the frame selected when search.days contains it and is read
     * back on click.
     */
    private fun setupWeekdays(w:ViewSearchDaySelectorBinding) {
        val search = SearchManager.getInstance().search
        val weekdayFrames: MutableList<TintedFrameLayout> = ArrayList()
        weekdayFrames.add(w.mondayLayout)
        weekdayFrames.add(w.tuesdayLayout)
        weekdayFrames.add(w.wednesdayLayout)
        weekdayFrames.add(w.thursdayLayout)
        weekdayFrames.add(w.fridayLayout)
        weekdayFrames.add(w.saturdayLayout)
        weekdayFrames.add(w.sundayLayout)
        val weekdays: MutableList<TextView> = ArrayList()
        weekdays.add(w.mondayText)
        weekdays.add(w.tuesdayText)
        weekdays.add(w.wednesdayText)
        weekdays.add(w.thursdayText)
        weekdays.add(w.fridayText)
        weekdays.add(w.saturdayText)
        weekdays.add(w.sundayText)
        for (weekdayFrame in weekdayFrames) {
            // The tag must parse as an Int, or toInt throws here.
            val dayId = weekdayFrame.getTag().toString().toInt()
            weekdayFrame.setSelected(false)
            for (day in search!!.days) {
                if (day == dayId) {
                    weekdayFrame.setSelected(true)
                    break
                }
            }
            weekdayFrame.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val dayId = v.tag.toString().toInt()
                    // The new selected state decides whether updateDay adds or removes the id.
                    v.isSelected = !v.isSelected
                    updateDay(dayId, v.isSelected, search)
                }
            })
        }
        val weekdayNames = resources.getStringArray(R.array.days_long)
        //As the list of weekdays is sorted from mounday to sunday we add 1 to the index to get the indexes in sync
        var weekdayIndex = 1
        // With the offset, mondayText gets weekdayNames[1] and sundayText gets weekdayNames[7], so
        // days_long needs at least eight entries.
        for (weekdayText in weekdays) {
            weekdayText.setTextColor(AppPreferences.getInstance().getColor(
                ColorKey.BRAND_COLOR_PRIMARY,
                baseContext
            ))
            weekdayText.setText(weekdayNames[weekdayIndex])
            weekdayIndex++
        }
    }

    /**
     * Loads the shared search, colors the labels, shows the current range and wires the selectors.
     * Five selectors each save a BookingConfig preset for a DayPart through saveTimeStamp;
     * nightSelector and anytimeSelector instead open the clock for the start and the end time,
     * with the current label as the preset.
     */
    private fun setupTimeOfDay() {
        search = SearchManager.getInstance().search!!
        viewSearchTimeSelectorBinding.durationValue.setTextColor(AppPreferences.getInstance().getColor(
            ColorKey.BRAND_COLOR_PRIMARY,
            baseContext
        ))
        viewSearchTimeSelectorBinding.summaryValue.setTextColor(AppPreferences.getInstance().getColor(
            ColorKey.BRAND_COLOR_PRIMARY,
            baseContext
        ))
        viewSearchTimeSelectorBinding.toLabel.setTextColor(AppPreferences.getInstance().getColor(
            ColorKey.BRAND_COLOR_PRIMARY,
            baseContext
        ))
        viewSearchTimeSelectorBinding.endTimeValue.setTextColor(AppPreferences.getInstance().getColor(
            ColorKey.BRAND_COLOR_PRIMARY,
            baseContext
        ))
        viewSearchTimeSelectorBinding.startTimeValue.setTextColor(AppPreferences.getInstance().getColor(
            ColorKey.BRAND_COLOR_PRIMARY,
            baseContext
        ))
        viewSearchTimeSelectorBinding.fromText.setTextColor(AppPreferences.getInstance().getColor(
            ColorKey.BRAND_COLOR_SECONDARY,
            baseContext
        ))
        viewSearchTimeSelectorBinding.toText.setTextColor(AppPreferences.getInstance().getColor(
            ColorKey.BRAND_COLOR_SECONDARY,
            baseContext
        ))
        // Labels are filled from the saved stamp before any listener can change it.
        updateTimeStampLabels(search)
        val config = BookingConfig.INSTANCE
        viewSearchTimeSelectorBinding.allDaySelector.setOnClickListener {
            val timeStamp = config.getTimeStamp(DayPart.EARLY_MORNING)
            // Requires BookingConfig to return a stamp for this day part; the same holds for each
            // preset listener below.
            saveTimeStamp(timeStamp!!, search)
        }
        viewSearchTimeSelectorBinding.customSelector.setOnClickListener {
            val timeStamp = config.getTimeStamp(DayPart.LATE_MORNING)
            saveTimeStamp(timeStamp!!, search)
        }
        viewSearchTimeSelectorBinding.morningSelector.setOnClickListener {
            val timeStamp = config.getTimeStamp(DayPart.AFTERNOON)
            saveTimeStamp(timeStamp!!, search)
        }
        viewSearchTimeSelectorBinding.eveningSelector.setOnClickListener {
            val timeStamp = config.getTimeStamp(DayPart.EVENING)
            saveTimeStamp(timeStamp!!, search)
        }
        viewSearchTimeSelectorBinding.afternoonSelector.setOnClickListener {
            val timeStamp = config.getTimeStamp(DayPart.ALL_DAY)
            saveTimeStamp(timeStamp!!, search)
        }
        viewSearchTimeSelectorBinding.nightSelector.setOnClickListener {
            showTimePicker(true, viewSearchTimeSelectorBinding.fromText.text.toString())
        }
        viewSearchTimeSelectorBinding.anytimeSelector.setOnClickListener {
            showTimePicker(false, viewSearchTimeSelectorBinding.toText.text.toString())
        }
    }

    /**
     * Opens a date dialog preset to the date shown in view b and passes the picked date to c. When
     * b is not a TextView, or a dialog is already showing, it returns without doing anything.
     */
    private fun showDatePicker(b : View, c: (Calendar) -> Unit) {
        if (datePickerDialog != null && datePickerDialog!!.isShowing || b !is TextView) {
            return
        }
        val calendar = Calendar.getInstance()
        (b as? TextView)?.let {
            // Empty text, or text not matching dateFormat, leaves the dialog on today's date; a
            // parse failure is ignored.
            if(b.text != null && b.text.length > 0) {
                try {
                    val dt = dateFormat.parse(b.text.toString());
                    calendar.setTime(dt!!);
                } catch (e: ParseException) {

                }
            }
        }

        datePickerDialog = DatePickerDialog(b.context, object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                // The new calendar keeps the current time of day, since only year, month and day
                // of month are replaced. The label is updated before the callback runs.
                val newDate = Calendar.getInstance()
                newDate.set(Calendar.YEAR, year)
                newDate.set(Calendar.MONTH, monthOfYear)
                newDate.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                (b as TextView).text = dateFormat.format(newDate.time)
                c(newDate)
            }
        }, calendar.get(Calendar.YEAR) , calendar.get(Calendar.MONTH) , calendar.get(Calendar.DAY_OF_MONTH))
        // The negative button is looked up only after show(), once the dialog's buttons exist.
        datePickerDialog?.show()

        // Hide the cancel button of the date picker
        val negative = datePickerDialog?.getButton(DialogInterface.BUTTON_NEGATIVE)
        negative?.visibility = View.GONE
    }

    /**
     * Writes the stamp's ends to the from and to labels through ScheduleFormatter.convertToTime; a
     * null stamp or a null end leaves that label unchanged. Also refreshes the search's
     * countryCode. Needs viewSearchTimeSelectorBinding, which only the TIME_OF_DAY branch
     * inflates.
     */
    private fun updateTimeStampLabels(search: Search) {
        search.countryCode = AppPreferences.getInstance().userSelectedCountryName
        if (search.timeStamp != null) {
            if (search.timeStamp!!.from != null) {
                viewSearchTimeSelectorBinding.fromText.text = ScheduleFormatter.convertToTime(search.timeStamp!!.from)
            }
            if (search.timeStamp!!.to != null) {
                viewSearchTimeSelectorBinding.toText.text = ScheduleFormatter.convertToTime(search.timeStamp!!.to)
            }
        }
    }

    /**
     * Colors the two date labels, shows any dates already in the shared search, and makes each
     * label open showDatePicker, whose result replaces fromDate or toDate on the search. The two
     * dates are stored independently of each other.
     */
    fun setupDatesSelector(viewSearchDatesSelectorBinding: ViewSearchDatesSelectorBinding) {
        val context = viewSearchDatesSelectorBinding.root.context
        viewSearchDatesSelectorBinding.fromText.setTextColor(AppPreferences.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, context))
        viewSearchDatesSelectorBinding.toText.setTextColor(AppPreferences.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, context))
        if(SearchManager.getInstance().search?.fromDate != null) {
            // fromDate is a Calendar; its time is formatted with the same pattern that
            // showDatePicker parses back.
            viewSearchDatesSelectorBinding.fromText.text = dateFormat.format(SearchManager.getInstance().search!!.fromDate?.time!!)
        }
        if(SearchManager.getInstance().search?.toDate != null) {
            viewSearchDatesSelectorBinding.toText.text = dateFormat.format(SearchManager.getInstance().search!!.toDate?.time!!)
        }
        viewSearchDatesSelectorBinding.fromText.setOnClickListener{ v -> showDatePicker(v) { calendar ->
            SearchManager.getInstance().search?.fromDate = calendar
            }
        }
        viewSearchDatesSelectorBinding.toText.setOnClickListener{ v -> showDatePicker(v) { calendar ->
            SearchManager.getInstance().search?.toDate = calendar
        }

    }}

    /**
     * Opens the details screen for a tapped activity without changing the search.
     */
    override fun onActivityClicked(activity: Activity?) {
        startActivity((ActivityDetailsActivity.Companion).createIntent(this,activity))
    }

    /**
     * Returns binding.root, so binding has to be inflated before this is called; onCreate inflates
     * it first.
     */
    override fun createContentView(): View {
        return binding.root
    }

    override fun getAnalyticsScreen(): Screen =
        Screen.ACTIVITY_FILTERS

    /**
     * The item-type int extra takes precedence; otherwise the SearchParameters extra must be
     * present, and its type string is upper-cased with Locale.ROOT before lookup, e.g. "center"
     * becomes "CENTER".
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        timber.log.Timber.d("navFrag  onCreate()")
        // Inflated and set as the toolbar before super.onCreate, so the binding exists before the
        // base class runs.
        binding = ActivityGenericBinding.inflate(layoutInflater)
        setToolbar(binding.toolbar.toolbar)
        super.onCreate(savedInstanceState)
        val i = intent
        if (i.hasExtra(BUNDLE_SEARCH_ITEM_TYPE)) {
            searchItemType = SearchItemType.fromInt(intent.extras!!.getInt(BUNDLE_SEARCH_ITEM_TYPE, 0))
        } else {
            searchParameters = i.getParcelableExtra(SearchItemSelectorActivity.Companion.BUNDLE_SEARCH_PARAMETER)
            searchItemType = SearchItemType.fromString(searchParameters?.type!!.toUpperCase(Locale.ROOT))
        }
        setupContent()
    }

    /**
     * Shows a toast with the error code for center, activity and color failures; other request
     * types are ignored, and the screen keeps its current state.
     */
    override fun onError(type: RequestType, code: Int, serverError: ServerError?) {
        when (type) {
            RequestType.GET_CENTERS_BY_COUNTRY -> ToastHelper.showMessage(this, "CENTER request: onError() {$code}")
            RequestType.GET_ACTIVITIES_BY_COUNTRY -> {
                timber.log.Timber.e("onError: serverError = $serverError ")
                ToastHelper.showMessage(this, "ACTIVITIES request: onError() {$code}")
            }
            RequestType.GET_COLORS_BY_COUNTRY -> ToastHelper.showMessage(this, "COLORS request: onError() {$code}")
            else -> {}
        }
    }

    /**
     * Only this activity's location request code is handled. On a grant, a location fix is
     * requested first and the center list is built in onFinished; a denial leaves the screen
     * empty.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (LOCATION_SERVICE_REQUEST_CODE == requestCode) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LocationTracker.getInstance().requestLocation(this, object : LocationCallback {
                    override fun onFinished() {
                        setupCenterList()
                    }
                })
            }
        }
    }

    /**
     * Casts the body by request type, so each type must carry the list shape expected here.
     */
    override fun onSuccess(type: RequestType, responseBody: Any?) {
        when (type) {
            RequestType.GET_CENTERS_BY_COUNTRY -> {
                val centers = responseBody as List<Center>
                // Centers are cached first, then the list is refreshed only if it already exists.
                LocationTracker.getInstance().setCenters(centers)
                if (centerList != null) {
                    centerList!!.setData()
                }
            }
            RequestType.GET_ACTIVITIES_BY_COUNTRY -> {
                val activityList = responseBody as List<Activity>
                activityListController?.show(this, activityList)
            }
            RequestType.GET_COLORS_BY_COUNTRY -> {
                // Every color starts unselected; setupColorList then marks the ones already in the
                // search.
                val colorSelectorItems: MutableList<ColorSelectorItem> = ArrayList()
                for (color in responseBody as List<Color>) {
                    colorSelectorItems.add(ColorSelectorItem(color, false))
                }
                setupColorList(colorSelectorItems)
            }
            else -> {}
        }
    }

    /**
     * Replaces the search's centers with this single center and closes the screen, so a pick here
     * discards any earlier center choices.
     */
    override fun onCenterSelected(center: Center?) {
        val centers: MutableList<Center> = ArrayList()
        centers.add(center!!)
        SearchManager.getInstance().search?.centers = centers
        finish()
    }

    override fun getApiClientListener(): ApiClientListener? =
        this

    override fun getTitleResId(): Int =
        R.string.app_name

    /**
     * Callback from DurationSelectorAdapter carrying the picked duration value.
     */
    interface DurationSelectionListener {
        fun onDurationPicked(pickedDuration: Int)
    }

    /**
     * Callback from ColorSelectorAdapter when a color row is checked or unchecked.
     */
    interface ColorSelectionListener {
        fun onColorToggled(color: Color?, selected: Boolean)
    }

    companion object {
        private const val BUNDLE_SEARCH_PARAMETER: String = "BUNDLE_SEARCH_PARAMETER"
        private const val BUNDLE_SEARCH_ITEM_TYPE: String = "BUNDLE_SEARCH_ITEM_TYPE"
        private const val LOCATION_SERVICE_REQUEST_CODE = 1235

        /**
         * Starts the selector from SearchParameters; onCreate reads them only when no item-type
         * extra is present.
         */
        fun createIntent(context: Context?, searchParameters: SearchParameters?): Intent {
            val intent = Intent(context, SearchItemSelectorActivity::class.java)
            intent.putExtra(BUNDLE_SEARCH_PARAMETER, searchParameters)
            return intent
        }

        /**
         * Starts the selector for a bare SearchItemType, passed as its int value; searchParameters
         * then stays null, so a center list built this way gets true as its flag.
         */
        fun createIntentForType(context: Context?, searchItemType: SearchItemType): Intent {
            val intent = Intent(context, SearchItemSelectorActivity::class.java)
            intent.putExtra(BUNDLE_SEARCH_ITEM_TYPE, searchItemType.value)
            return intent
        }
    }
}
