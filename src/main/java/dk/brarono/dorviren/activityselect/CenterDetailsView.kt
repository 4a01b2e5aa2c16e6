/*
 * Fills a center details layout from one Center: brand colors, name, address, contact rows,
 * opening hours and a virtual tour entry, with taps passed to an optional CenterDetailsListener.
 * bind must run first, because it sets the lateinit binding and context that every other method
 * reads. Opening hours flow through buildOpeningHours, which orders the center's entries by the
 * short day names resource. bindOpeningHours then merges neighbouring days with equal hours into
 * groups through addOpeningHoursGroup and lays them out two groups per row.
 */
package dk.brarono.dorviren.activityselect

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import androidx.core.widget.ImageViewCompat
import com.dorviren.freshfitness.R
import com.google.android.gms.maps.model.LatLng
import dk.dorviren.entities.Center
import dk.brarono.dorviren.databinding.ItemOpeningHoursBinding
import dk.brarono.dorviren.databinding.RowOpeningHoursBinding
import dk.brarono.dorviren.databinding.ViewCenterDetailsBinding
import dk.brarono.dorviren.model.center.DayHours
import dk.brarono.dorviren.model.center.OpeningHours
import dk.brarono.dorviren.theme.AppPreferences
import dk.brarono.dorviren.theme.NullChecks
import dk.brarono.dorviren.theme.colors.ColorKey
import java.util.Locale

/**
 * View for displaying a center and all it info in a details view
 */
class CenterDetailsView(private val listener: CenterDetailsListener?, private val _center: Center) {

    /**
     * Set by bind; reading it before bind has run throws UninitializedPropertyAccessException.
     */
    private lateinit var _viewCenterDetailsBinding: ViewCenterDetailsBinding
    /**
     * Set by bind and used to format hours and to get the layout inflater for each inflated row
     * and item.
     */
    private lateinit var context: Context

    /**
     * Takes in a list of dayhours, indexes for days of the center,
     * and which day to start and end the section at
     *
     * @param dayHours The list of DayHours objects to add the section to
     * @param days A list of opening hours objects
     * @param iStart The day to start this section at
     * @param iEnd The day to end this section at
     */
    private fun addOpeningHoursGroup(dayHours: MutableList<DayHours>, days: List<OpeningHours>, iStart: Int, iEnd: Int) {
        // The label is the start day alone, or a range when the group spans several days, e.g.
        // days "mon" and "fri" give "Mon - Fri".
        var dayText = capitalize(days[iStart].day)
        if (iEnd != iStart) {
            dayText += " - " + capitalize(days[iEnd].day)
        }

        // Hours come from the start day alone, because bindOpeningHours only groups days whose
        // hours match the group's first day.
        val day = days[iStart]
        val opening = day.formatTimes(context!!)

        dayHours.add(DayHours(dayText, opening))
    }

    /**
     * Makes the first index in the string to upper case
     *
     * @param source The string to capitalize
     * @return the string with the first index capitalized
     */
    private fun capitalize(source: String): String {
        // Expects a non-empty string, since substring(0, 1) throws on an empty one; Locale.ROOT
        // keeps the upper-casing independent of the device language.
        return source.substring(0, 1).uppercase(Locale.ROOT) + source.substring(1)
    }

    private fun bindOpeningHours() {
        val days = buildOpeningHours()
        // With no days, the header is hidden and no rows are added.
        if(NullChecks.isEmptyList(days)){
            _viewCenterDetailsBinding.openingHoursHeader.visibility = View.GONE
            return
        }

        val groupedDays = ArrayList<DayHours>()
        var iStart = 0
        var iEnd = 0
        val daysSize = days.size

        // Walks from the second day while keeping a group [iStart, iEnd]; a special day, or hours
        // that differ from the group's first day, closes the group before day i. E.g. mon and tue
        // equal, wed different: i=1 extends to [0,1], i=2 adds "Mon - Tue" and starts [2,2], which
        // the last-day check then adds as "Wed".
        for (i in 1..<daysSize) {
            if (
                days[i].isSpecialDay ||
                !days[i].hasSameHours(days[iStart])
            ) {
                addOpeningHoursGroup(groupedDays, days, iStart, iEnd)
                iStart = i
            }

            if (i == daysSize - 1) {
                // The last day and wasn't added by if above
                addOpeningHoursGroup(groupedDays, days, iStart, i)
            }

            // iEnd trails i so that, when day i+1 closes the group, the group ends at day i.
            iEnd = i
        }

        if (daysSize == 1) {
            // A single day is never reached by the loop above
            addOpeningHoursGroup(groupedDays, days, 0, 0)
        }

        val length = groupedDays.size
        // Only even indexes build a row, and each row holds group i and group i+1; with three
        // groups the rows are (0, 1) and (2, none), leaving the second period unfilled.
        for (i in 0..<length) {
            if (i % 2 == 0) {
                val dayHours1 = groupedDays[i]
                val dayHours2 = if (length > i + 1) groupedDays[i + 1] else null

                val layoutInflaterRow = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val rowOpeningHoursBinding = RowOpeningHoursBinding.inflate(layoutInflaterRow)

                rowOpeningHoursBinding.openingHoursPeriod1Days.text = dayHours1.days
                // Each hours string of a group becomes its own item view, stacked inside that
                // period.
                for (s in dayHours1.hours) {
                    val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val itemOpeningHoursBinding = ItemOpeningHoursBinding.inflate(layoutInflater)
                    itemOpeningHoursBinding.openingHoursText.text = s
                    rowOpeningHoursBinding.openingHoursPeriod1.addView(itemOpeningHoursBinding.root)
                }

                if (dayHours2 != null) {
                    rowOpeningHoursBinding.openingHoursPeriod2Days.text = dayHours2.days

                    for (s in dayHours2.hours) {
                        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val itemOpeningHoursBinding = ItemOpeningHoursBinding.inflate(layoutInflater)
                        itemOpeningHoursBinding.openingHoursText.text = s
                        rowOpeningHoursBinding.openingHoursPeriod2.addView(itemOpeningHoursBinding.root)
                    }
                }
                // Setup theme
                rowOpeningHoursBinding.openingHoursPeriod1Days.setTextColor(AppPreferences.getInstance().getColor(
                    ColorKey.BRAND_COLOR_PRIMARY,
                    _viewCenterDetailsBinding.root.context
                ))
                // The second period's label is colored even when the row has no second group.
                rowOpeningHoursBinding.openingHoursPeriod2Days.setTextColor(AppPreferences.getInstance().getColor(
                    ColorKey.BRAND_COLOR_PRIMARY,
                    _viewCenterDetailsBinding.root.context
                ))
                // Rows are appended after whatever descriptionLayout already holds.
                _viewCenterDetailsBinding.descriptionLayout.addView(rowOpeningHoursBinding.root)
            }
        }

    }

    /*
     Builds a list of opening hours objects from center.getOpeningHours(),
     ordered by the days of the week in R.array.days_short
     */
    private fun buildOpeningHours(): List<OpeningHours> {
        // An empty list is returned when the center has no opening hours map.
        val openingHoursList = ArrayList<OpeningHours>()
        if (_center.openingHours != null) {
            val openingHoursWeek = _center.openingHours
            val openingDays = openingHoursWeek!!.keys
            val week = _viewCenterDetailsBinding.root.context.resources.getStringArray(R.array.days_short)
            // Output order follows the days_short array, not the map's key order. For each short
            // name, every key containing its lower-case form is added, so a key that matches no
            // name is left out and one that matches two names is added twice.
            for (aDaysOfWeek in week) {
                for (openingDay in openingDays) {
                    if (openingDay.contains(aDaysOfWeek.lowercase(Locale.ROOT))) {
                        val hours = _center.openingHours!![openingDay]
                        openingHoursList.add(OpeningHours(openingDay, hours!!))
                    }
                }
            }
        }
        return openingHoursList
    }

    private fun applyBrandColors() {
        // Setup theme
        val context = _viewCenterDetailsBinding.root.context!!
        // The name, icon tints and labels take the secondary brand color; the address, phone,
        // email and manager text take the primary one.
        _viewCenterDetailsBinding.centerName.setTextColor(AppPreferences.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, context))
        _viewCenterDetailsBinding.address.setTextColor(AppPreferences.getInstance().getColor(ColorKey.BRAND_COLOR_PRIMARY, context))
        ImageViewCompat.setImageTintList(_viewCenterDetailsBinding.centerNavigation, ColorStateList.valueOf(AppPreferences.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, context)))
        _viewCenterDetailsBinding.closeText.setTextColor(AppPreferences.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, context))
        _viewCenterDetailsBinding.centerPhoneText.setTextColor(AppPreferences.getInstance().getColor(ColorKey.BRAND_COLOR_PRIMARY, context))
        ImageViewCompat.setImageTintList(_viewCenterDetailsBinding.shareIcon, ColorStateList.valueOf(AppPreferences.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, context)))
        _viewCenterDetailsBinding.hoursText.setTextColor(AppPreferences.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, context))
        _viewCenterDetailsBinding.centerEmailText.setTextColor(AppPreferences.getInstance().getColor(ColorKey.BRAND_COLOR_PRIMARY, context))
        ImageViewCompat.setImageTintList(_viewCenterDetailsBinding.favouriteIcon, ColorStateList.valueOf(AppPreferences.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, context)))
        _viewCenterDetailsBinding.openText.setTextColor(AppPreferences.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, context))
        _viewCenterDetailsBinding.centerManagerText.setTextColor(AppPreferences.getInstance().getColor(ColorKey.BRAND_COLOR_PRIMARY, context))
        _viewCenterDetailsBinding.distanceText.setTextColor(AppPreferences.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, context))
    }

    /**
     * Must be called before any other method, because it stores the binding and context they read;
     * the center and listener come from the constructor.
     */
    fun bind(context: Context, viewCenterDetailsBinding: ViewCenterDetailsBinding) {
        this._viewCenterDetailsBinding = viewCenterDetailsBinding
        this.context = context

        applyBrandColors()

        if (_center.name != null) {
            _viewCenterDetailsBinding.centerName.text = _center.name
        }

        // trimMargin strips the whitespace and "|" that start the second line, giving "address
        // \nzip city"; a null part appears as the text "null" through the string template.
        val address = "${_center.address} \n|${_center.zipCode} ${_center.cityName}".trimMargin()

        _viewCenterDetailsBinding.address.text = address
        // The phone item is made visible first and is hidden below only when there is no phone.
        _viewCenterDetailsBinding.centerPhoneItem.visibility = View.VISIBLE

        if (!NullChecks.isNull(_center.phone)) {
            _viewCenterDetailsBinding.centerPhoneText.text = _center.phone
            // With a null listener these taps do nothing.
            _viewCenterDetailsBinding.centerPhoneItem.setOnClickListener { listener?.onPhoneClick(_center.phone) }
        } else {
            _viewCenterDetailsBinding.centerPhoneItem.visibility = View.GONE
        }

        if (!NullChecks.isNull(_center.latLgn)) {
            _viewCenterDetailsBinding.centerNavigation.visibility = View.VISIBLE
            _viewCenterDetailsBinding.centerNavigation.setOnClickListener { listener?.onNavigationClick(_center.latLgn) }
        } else {
            // INVISIBLE, unlike GONE for the other items, keeps the icon's space in the layout.
            _viewCenterDetailsBinding.centerNavigation.visibility = View.INVISIBLE
        }

        if (!NullChecks.isNull(_center.email)) {
            _viewCenterDetailsBinding.centerEmailText.text = _center.email
            _viewCenterDetailsBinding.centerEmailItem.setOnClickListener { listener?.onEmailClick(_center.email) }
        } else {
            // Email and manager items are only ever hidden here, never set visible again.
            _viewCenterDetailsBinding.centerEmailItem.visibility = View.GONE
        }

        if (!NullChecks.isNull(_center.manager)) {
            _viewCenterDetailsBinding.centerManagerText.text = _center.manager
        } else {
            _viewCenterDetailsBinding.centerManagerItem.visibility = View.GONE
        }

        bindOpeningHours()

        // The tour layout starts hidden and is shown only if some media item has the id
        // "panorama". With several such items, the last one's panorama id wins, because each
        // setOnClickListener replaces the one before it. A media item with a null id throws on the
        // !!.
        _viewCenterDetailsBinding.tourLayout.visibility = View.GONE

        for (media in _center.media) {
            if (media.id!!.contentEquals("panorama")) {
                _viewCenterDetailsBinding.tourLayout.visibility = View.VISIBLE
                _viewCenterDetailsBinding.mapContainer.setOnClickListener { listener?.onPanoramaClick(media.panoramaId) }
            }
        }
    }

    /**
     * The listener that the activity that uses this view passes in
     *
     */
    interface CenterDetailsListener {
        /**
         * Receives the center's phone when the phone item is tapped; bind attaches this only when
         * a phone is present.
         */
        fun onPhoneClick(phone: String?)

        /**
         * Receives the center's email when the email item is tapped; bind attaches this only when
         * an email is present.
         */
        fun onEmailClick(email: String?)

        /**
         * Called when user tries to navigate to center
         *
         * @param latLng location of the center as LatLng
         */
        fun onNavigationClick(latLng: LatLng?)

        /**
         * Callback for when user presses the view virtual tour button
         *
         * @param panoramaId The id for the panorama to open
         */
        fun onPanoramaClick(panoramaId: String?)
    }
}
