/*
 * Fills a RecyclerView with search results that mix day header rows and activity class rows, and
 * each item's viewType chooses the row kind (0 builds a header, any other value builds a class
 * row). Header rows show the formatted date and a today label. Class rows show the name, center,
 * time span in the center's time zone, first instructor, seat status and a colour dot, and their
 * background and click target depend on whether a booking is attached. Taps and popup menu choices
 * go to the BookingListener given to the constructor, and actionsEnabled decides whether fully
 * booked classes stay visible.
 */
package app.search.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.dorviren.freshfitness.R
import dk.dorviren.entities.ActivityClass
import dk.dorviren.entities.Booking
import dk.dorviren.misc.constants.AvailabilityStatus
import dk.dorviren.misc.constants.ResourceType
import dk.brarono.dorviren.activityselect.BookingListener
import dk.brarono.dorviren.databinding.ItemActivityClassBinding
import dk.brarono.dorviren.databinding.ItemHeaderGenericBinding
import dk.brarono.dorviren.theme.AppPreferences
import dk.brarono.dorviren.theme.BookingStateResolver
import dk.brarono.dorviren.theme.NullChecks
import dk.brarono.dorviren.theme.ScheduleFormatter
import dk.brarono.dorviren.theme.ThemeColors
import dk.brarono.dorviren.theme.colors.ColorKey
import app.search.adapters.items.SearchResultItem
import logging.debug.DebugLog
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar

class SearchResultAdapter(private val context: Context, searchResultList: List<SearchResultItem>, private val activityClassItemListener: BookingListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var searchResults: List<SearchResultItem> = searchResultList

    /**
     * This is read at each bind, so a change only affects rows bound after it; when false, rows of
     * fully booked classes are hidden.
     */
    var actionsEnabled: Boolean = true

    override fun getItemCount(): Int = searchResults.size

    override fun getItemViewType(position: Int): Int = searchResults[position].viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        DebugLog.log("onBindViewHolder()   position=" + position)
        // The holder's own view type is what onCreateViewHolder used to pick its class, so each
        // cast matches the holder that was built.
        when (holder.itemViewType) {
            0 -> (holder as HeaderViewHolder).bind(context, searchResults[position])
            1 -> (holder as ActivityClassViewHolder).bind(context, searchResults[position], activityClassItemListener, actionsEnabled)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val binding = ItemHeaderGenericBinding.inflate(inflater, parent, false)
                HeaderViewHolder(binding)
            }
            else -> {
                val binding = ItemActivityClassBinding.inflate(inflater, parent, false)
                ActivityClassViewHolder(binding)
            }
        }
    }

    /**
     * Shows a section header for one day; the item's date must be non-null, because both uses
     * force-unwrap it.
     */
    class HeaderViewHolder(val binding: ItemHeaderGenericBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(context: Context, searchResultListModel: SearchResultItem) {

            binding.root.isClickable = searchResultListModel.clickable

            // The pattern gives the full weekday name, a two-digit day, the full month name and a
            // four-digit year in the default locale, and ScheduleFormatter.capitalize is applied
            // before display.
            val outputFormat: DateFormat = SimpleDateFormat("EEEE, dd MMMM yyyy")
            val sectionDateStr = outputFormat.format(searchResultListModel.date!!.time)

            binding.tvTitleHeaderGeneric.setTextColor(AppPreferences.getInstance().getColor(ColorKey.BRAND_COLOR_PRIMARY, context))
            binding.tvTodayHeaderGeneric.setTextColor(AppPreferences.getInstance().getColor(ColorKey.BRAND_COLOR_PRIMARY, context))

            // The today label is visible only when the header's date falls on the same day as the
            // current time.
            if (ScheduleFormatter.isSameDay(searchResultListModel.date!!, Calendar.getInstance())) {
                binding.tvTodayHeaderGeneric.visibility = View.VISIBLE
            } else {
                binding.tvTodayHeaderGeneric.visibility = View.GONE
            }
            binding.tvTitleHeaderGeneric.text = ScheduleFormatter.capitalize(sectionDateStr)
        }
    }

    /**
     * Binds one activity class row and, if present, its booking; click listeners are set again on
     * each bind, so they always refer to the latest item.
     */
    class ActivityClassViewHolder(val binding: ItemActivityClassBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * A booked class always reads as booked; otherwise the text follows the class's
         * availability status.
         */
        private fun bindSeatsStatus(context: Context, ac: ActivityClass?, booking: Booking?) {

            if(NullChecks.isNull(booking)) {
                // The resource is looked up from the status value for every status, but only the
                // OVER_BOOKED case uses it, formatting it with the waiting list count.
                val resId: Int = ScheduleFormatter.getResourceId(context, ResourceType.STRING, ac?.availabilityStatus?.value)
                // A null status, or one not listed below, leaves seatsText showing whatever it
                // held before.
                when (ac?.availabilityStatus) {
                    AvailabilityStatus.OVER_BOOKED -> binding.seatsText.setText(context.resources.getString(resId, ac.waitingListCount))
                    // Both statuses show the number of open places; for example, classOpenings 3
                    // is passed as "3" into the PARTLY_BOOKED string.
                    AvailabilityStatus.NONE_BOOKED, AvailabilityStatus.PARTLY_BOOKED -> {
                        binding.seatsText.text = context.getString(R.string.PARTLY_BOOKED, "${ac?.classOpenings}")
                    }
                    AvailabilityStatus.FULLY_BOOKED, AvailabilityStatus.UNKNOWN -> binding.seatsText.text = context.getString(R.string.class_booking_status_no_seats)
                    else -> {}
                }
            } else {
                binding.seatsText.setText(R.string.class_booked_status_booked)
            }
        }

        fun bind(context: Context, searchResultListModel: SearchResultItem, activityClassItemListener: BookingListener, actionEnabled: Boolean) {
            binding.nameText.text = searchResultListModel.activityClass?.name
            binding.centerText.text = searchResultListModel.activityClass?.center?.name

            // The shared formatter is cloned, so setting this row's time zone leaves
            // ScheduleFormatter.timeFormat unchanged for other rows; the center and its time zone
            // must be non-null here.
            val timeFormat = ScheduleFormatter.timeFormat.clone() as SimpleDateFormat
            timeFormat.timeZone = searchResultListModel.activityClass?.center?.timeZone!!
            // Start and end are both formatted in the center's zone and joined as "start - end".
            val classTimeFrame = (timeFormat.format(searchResultListModel.activityClass?.startDate?.time) + " - " + timeFormat.format(searchResultListModel.activityClass?.endDate?.time))
            binding.timeText.text = classTimeFrame

            val instructorNames = searchResultListModel.activityClass?.instructorNames
            // A null list hides the name, as an empty list does.
            if (instructorNames != null) {
                if (!instructorNames.isEmpty()) { //show first instructor
                    binding.instructorNameText.visibility = View.VISIBLE
                    binding.instructorNameText.text = instructorNames.get(0)
                } else { //hide the name
                    binding.instructorNameText.visibility = View.GONE
                }
            } else {
                binding.instructorNameText.visibility = View.GONE
            }

            bindSeatsStatus(context, searchResultListModel.activityClass, searchResultListModel.booking)

            val color = searchResultListModel.activityClass?.color
            val drawable: Drawable = context.getResources().getDrawable(R.drawable.item_color_dot, null)
            if(color != null) {
                // As in the colour list, a 9-character hex string keeps its first 7 characters;
                // SRC_IN paints the dot drawable in that single colour.
                val rgbHex = color.hex.substring(0,color.hex.length-2) // drop the trailing two hex digits
                drawable.setColorFilter(Color.parseColor(rgbHex), PorterDuff.Mode.SRC_IN)
                binding.colorDot.setImageDrawable(drawable)
                binding.colorDotLayout.visibility = View.VISIBLE
            } else {
                binding.colorDotLayout.visibility = View.GONE
            }

            // Booked rows get the lighter transparent secondary theme colour, while unbooked rows
            // use list_item_background.
            if (!NullChecks.isNull(searchResultListModel.booking)) {
                binding.rootLayout.setBackgroundColor(ThemeColors.secondaryColorTransparentLighter)
            } else binding.rootLayout.setBackgroundColor(context.resources.getColor(R.color.list_item_background, null))

            binding.rootLayout.setOnClickListener {
                // A booking, when present, takes precedence: the tap goes to onBookingClicked, and
                // otherwise to onActivityClassClicked.
                if (!NullChecks.isNull(searchResultListModel.booking)) activityClassItemListener.onBookingClicked(searchResultListModel.booking) else activityClassItemListener.onActivityClassClicked(searchResultListModel.activityClass)
            }


            //Actions menu, offered only for resolved states 0 and 1
            val resolvedState: Int = BookingStateResolver.resolveSubstitution(searchResultListModel.booking, searchResultListModel.activityClass, false)
            if (resolvedState == 0 || resolvedState == 1) {
                binding.actionsButton.visibility = View.VISIBLE
                // The menu shown depends on whether a booking exists; action_book goes to
                // onActivityClassChanged and action_cancel_booking goes to onBookingChanged.
                binding.actionsButton.setOnClickListener { v ->

                    val menuId = if (NullChecks.isNull(searchResultListModel.booking)) {
                        R.menu.pop_over_activity_class
                    } else {
                        R.menu.pop_over_activity_class_booked
                    }

                    PopupMenu(context, v).apply {
                        setOnMenuItemClickListener {
                            when (it.itemId) {
                                R.id.action_book -> activityClassItemListener.onActivityClassChanged(searchResultListModel.activityClass)
                                R.id.action_cancel_booking -> activityClassItemListener.onBookingChanged(searchResultListModel.booking)
                            }
                            // Returning true marks every menu click as handled, including ids that
                            // match neither branch.
                            true
                        }
                        inflate(menuId)
                        show()
                    }
                }

            } else {
                // INVISIBLE rather than GONE keeps the button's space, so the row layout is the
                // same whether or not actions are offered.
                binding.actionsButton.visibility = View.INVISIBLE
            }

            // A row is hidden only when actions are disabled and the class is FULLY_BOOKED. For
            // example, with actionEnabled true every row stays visible and activityClass!! is
            // never evaluated, while false requires activityClass to be non-null.
            binding.root.visibility = if (actionEnabled || searchResultListModel.activityClass!!.availabilityStatus != AvailabilityStatus.FULLY_BOOKED) View.VISIBLE else View.GONE

        }
    }
}
