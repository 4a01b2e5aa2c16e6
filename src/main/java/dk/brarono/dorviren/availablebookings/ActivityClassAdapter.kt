/*
 * Shows a list of classes, with the user's bookings, as rows grouped under date headers in a
 * RecyclerView. Each list item is a ClassBooking: items that implement StickyHeader become date
 * headers and the rest become class rows. The sticky-header library reads the committed list
 * through getAdapterData. A class row fills its name, center, time, first instructor, seat or
 * booking status, background, colour dot and action menu from the class and its optional booking,
 * and forwards taps and menu picks to the ActivityClassListener given by the host. Updates go
 * through submitList, where the diff callback matches rows by class id and rebinds only when the
 * compared fields change.
 */
package dk.brarono.dorviren.availablebookings

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import shared.core.lib.dates.DateHelpers
import shared.core.lib.dates.DateStyle
import com.brandongogetap.stickyheaders.exposed.StickyHeader
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler
import com.dorviren.freshfitness.R
import dk.dorviren.entities.ActivityClass
import dk.dorviren.entities.Booking
import dk.brarono.dorviren.ViewIds
import dk.brarono.dorviren.classstatus.ClassBookingStatus
import dk.brarono.dorviren.theme.AppPreferences
import dk.brarono.dorviren.theme.BookingStateResolver
import dk.brarono.dorviren.theme.NullChecks
import dk.brarono.dorviren.theme.ResourceProviders
import dk.brarono.dorviren.theme.ThemeColors
import dk.brarono.dorviren.theme.colors.ColorKey
import dk.brarono.dorviren.fragments.availablebookings.items.ClassBooking
import dk.brarono.dorviren.fragments.availablebookings.items.DatedClassBooking
import dk.brarono.dorviren.widgets.TintedTextView

/**
 * context supplies the colors, drawables and popup menus for every row, and listener receives
 * every row tap and menu pick.
 */
class ActivityClassAdapter(val context: Context, val listener: ActivityClassListener) :
    androidx.recyclerview.widget.ListAdapter<ClassBooking, RecyclerView.ViewHolder>(ActivityClassDiffCallback()),
    StickyHeaderHandler {

    /**
     * Mirrors the list the differ last committed, for the sticky-header handler; it stays null
     * until the first commit finishes.
     */
    private var items: List<ClassBooking>? = null

    /**
     * Before the first commit this replaces the null with an empty ArrayList, so the handler never
     * gets null; after that it returns the committed list as it is.
     */
    override fun getAdapterData(): List<*> {
        if (items == null) {
            items = ArrayList()
        }
        return items!!
    }

    override fun submitList(list: MutableList<ClassBooking>?) {
        super.submitList(list) {
            // Set when the differ commits the list, so it matches what the adapter shows, including null.
            items = list
        }
    }

    /**
     * Headers are chosen by item type, not by position: any item implementing StickyHeader gets
     * headerViewType (1), and every other item gets itemViewType (0).
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item is StickyHeader) {
            headerViewType
        } else {
            itemViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // The holder type comes from getItemViewType, so a header holder only receives
        // StickyHeader items.
        if (holder is HeaderViewHolder) {
            holder.bind(item)
        } else {
            (holder as ActivityClassViewHolder).bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == headerViewType) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_header_generic, parent, false)

            // The header title and today label get the brand color once, when the view is
            // inflated; bind only changes their text and visibility.
            view.findViewById<TextView>(ViewIds.tv_title_header_generic)
                .setTextColor(
                    AppPreferences.getInstance()
                        .getColor(ColorKey.BRAND_COLOR_PRIMARY, context)
                )

            view.findViewById<TextView>(ViewIds.tv_today_header_generic)
                .setTextColor(
                    AppPreferences.getInstance()
                        .getColor(ColorKey.BRAND_COLOR_PRIMARY, context)
                )

            HeaderViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_activity_class, parent, false)
            ActivityClassViewHolder(view)
        }
    }

    private var itemViewType = 0
    private val headerViewType = 1

    inner class ActivityClassViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up with findViewById on each bind rather than kept in the holder.
         */
        fun bind(item: ClassBooking) {
            val activityClass = item.activityClass

            itemView.findViewById<TextView>(ViewIds.name_text).text = activityClass.name
            itemView.findViewById<TintedTextView>(ViewIds.center_text).text = activityClass.center.name

            bindTime(activityClass)
            bindInstructors(activityClass)

            val booking = item.booking

            bindSeatsText(activityClass, booking)
            bindBackground(booking)
            bindColorDot(activityClass)
            bindActionsButton(booking, activityClass)
            // A row tap goes to onBookingClick when the class has a booking, otherwise to
            // onActivityClassClick with the class; the booking is captured when the row is bound.
            itemView.findViewById<ConstraintLayout>(ViewIds.item_layout).setOnClickListener {
                if (booking != null) {
                    listener.onBookingClick(booking)
                } else {
                    listener.onActivityClassClick(activityClass)
                }
            }
        }

        private fun bindTime(activityClass: ActivityClass) {
            itemView.findViewById<TextView>(ViewIds.time_text).text = activityClass.timeSlotString
        }

        private fun bindInstructors(activityClass: ActivityClass) {
            // Only the first instructor name is shown. A null list hides the view.
            activityClass.instructorNames?.let {
                val instructorView = itemView.findViewById<TextView>(ViewIds.instructor_name_text)

                // An empty list also hides the view, so the view shows only when the list has at
                // least one name.
                if (it.isNotEmpty()) {
                    instructorView.visibility = View.VISIBLE
                    val instructor = it[0]
                    instructorView.text = instructor
                } else {
                    instructorView.visibility = View.GONE
                }
            }
            if (activityClass.instructorNames == null) {
                itemView.findViewById<TextView>(ViewIds.instructor_name_text).visibility = View.GONE
            }
        }

        private fun bindSeatsText(activityClass: ActivityClass, booking: Booking?) {
            val seatsText = itemView.findViewById<TintedTextView>(ViewIds.seats_text)

            // Without a booking, the text is the class's general booking status from
            // ClassBookingStatus.
            if (booking == null) {
                seatsText.text = ClassBookingStatus(activityClass).bookingStatus
            } else {
                val firstParticipationSeatReference = booking.participations?.firstOrNull()?.seat?.reference

                // A seat reference on the first participation takes precedence: with reference A12
                // the text is the booked string, a colon and A12.
                if (!firstParticipationSeatReference.isNullOrEmpty()) {
                    seatsText.text = "${ResourceProviders.applicationStrings().get(R.string.class_booked_status_booked)}: $firstParticipationSeatReference"
                } else {
                    // Without a seat, a positive waiting-list position is formatted into the
                    // waiting-list string, for example position 3; zero or a negative value falls
                    // back to the plain booked string.
                    if (booking.waitingListPosition > 0) {
                        seatsText.text = String.format(
                            ResourceProviders.applicationStrings().get(R.string.class_bookings_status_waiting_list),
                            booking.waitingListPosition
                        )
                    } else {
                        seatsText.setText(R.string.class_booked_status_booked)
                    }
                }
            }
        }

        /**
         * Booked rows use the translucent theme secondary color and other rows the
         * list_item_background resource, so a recycled row always gets one of the two.
         */
        private fun bindBackground(booking: Booking?) {
            if (booking != null) {
                // booked
                itemView.findViewById<ConstraintLayout>(ViewIds.item_layout)
                    .setBackgroundColor(ThemeColors.secondaryColorTransparentLighter)
            } else {
                // not booked
                itemView.findViewById<ConstraintLayout>(ViewIds.item_layout).setBackgroundColor(
                    ContextCompat.getColor(context, R.color.list_item_background)
                )
            }
        }

        private fun bindColorDot(activityClass: ActivityClass) {
            val classColor = activityClass.color
            val drawable = ContextCompat.getDrawable(context, R.drawable.item_color_dot)

            // The dot shows only when both the class color and the drawable exist; otherwise its
            // container is INVISIBLE, which keeps its space in the layout.
            if (classColor != null && drawable != null) {
                // drop the last two characters of the hex string
                val resultString = classColor.hex.substring(0, classColor.hex.length - 2)

                // Color.parseColor throws IllegalArgumentException unless the trimmed string is in
                // a form it accepts, such as #RRGGBB, so a 9-character value like #11223344 must
                // become the 7-character #112233.
                drawable.setColorFilter(Color.parseColor(resultString), PorterDuff.Mode.SRC_IN)
                itemView.findViewById<ImageView>(ViewIds.color_dot).setImageDrawable(drawable)
                itemView.findViewById<FrameLayout>(ViewIds.color_dot_layout).visibility = View.VISIBLE
            } else {
                itemView.findViewById<FrameLayout>(ViewIds.color_dot_layout).visibility = View.INVISIBLE
            }
        }

        private fun bindActionsButton(booking: Booking?, activityClass: ActivityClass) {
            // The third argument is passed as false; only keys 0 and 1 show the actions button,
            // and any other key hides it.
            val bookingActionKey = BookingStateResolver.resolveSubstitution(booking, activityClass, false)

            if (bookingActionKey == 0 || bookingActionKey == 1) {
                itemView.findViewById<FrameLayout>(ViewIds.actions_button).setOnClickListener {
                    // pick the menu depending on whether the class is already booked
                    val menuId: Int = if (NullChecks.isNull(booking)) {
                        R.menu.pop_over_activity_class
                    } else {
                        R.menu.pop_over_activity_class_booked
                    }

                    // The popup is built on each tap and anchored to the tapped button.
                    val popupMenu = PopupMenu(context, it)

                    // Both menus share this handler: action_book sends the class to onBookClick,
                    // and action_cancel_booking sends the booking, which can be null, to
                    // onCancelBooking; every pick is reported as handled by returning true.
                    popupMenu.setOnMenuItemClickListener { item ->
                        when (item.itemId) {
                            R.id.action_book -> {
                                listener.onBookClick(activityClass)
                            }
                            R.id.action_cancel_booking -> {
                                listener.onCancelBooking(booking)
                            }
                        }
                        true
                    }

                    popupMenu.inflate(menuId)
                    popupMenu.show()
                }
                itemView.findViewById<FrameLayout>(ViewIds.actions_button).visibility = View.VISIBLE
            } else {
                itemView.findViewById<FrameLayout>(ViewIds.actions_button).visibility = View.INVISIBLE
            }
        }
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: ClassBooking) {
            // Header items must be DatedClassBooking, or the cast throws ClassCastException; the
            // date is shown in the FULL style, and the today label appears only when
            // DateUtils.isToday holds for it.
            val dateTime = (item as DatedClassBooking).date.time
            itemView.findViewById<TextView>(ViewIds.tv_title_header_generic).text = DateHelpers.formatDate(dateTime, DateStyle.FULL)
            itemView.findViewById<TextView>(ViewIds.tv_today_header_generic).visibility = if (DateUtils.isToday(dateTime.time)) View.VISIBLE else View.GONE
        }
    }

    /**
     * Implemented by the host; the adapter only forwards events and never changes bookings itself.
     */
    interface ActivityClassListener {
        fun onBookingClick(booking: Booking)
        fun onActivityClassClick(activityClass: ActivityClass)
        fun onCancelBooking(booking: Booking?)
        fun onBookClick(activityClass: ActivityClass)
    }

    class ActivityClassDiffCallback : DiffUtil.ItemCallback<ClassBooking>() {

        override fun areItemsTheSame(oldItem: ClassBooking, newItem: ClassBooking): Boolean {
            // Identity is the class id alone, so the same class with or without a booking counts
            // as one item, and areContentsTheSame decides whether it rebinds.
            return oldItem.activityClass.id == newItem.activityClass.id
        }

        /**
         * Name, start date, booking id, seat status and waiting-list position are compared. Changes
         * to instructors or colour alone do not rebind the row.
         */
        override fun areContentsTheSame(oldItem: ClassBooking, newItem: ClassBooking): Boolean {
            // We compare a name, a date, booking id, seat status and waiting-list position to determine if some useful change has occurred in the ui
            return oldItem.activityClass.name == newItem.activityClass.name &&
                oldItem.activityClass.startDate == newItem.activityClass.startDate &&
                oldItem.booking?.id == newItem.booking?.id &&
                ClassBookingStatus(oldItem.activityClass).bookingStatus == ClassBookingStatus(newItem.activityClass).bookingStatus &&
                oldItem.booking?.waitingListPosition == newItem.booking?.waitingListPosition
        }
    }
}
