/*
 * Android screen that shows one activity class and a single action button to book it, join its
 * waiting list, or cancel an existing booking. onCreate reads either an ActivityClass or a Booking
 * from the intent extras. onStart builds the presenter once, and updateButton picks the button's
 * label, colour, enabled state and visibility from the booking and the class's availability.
 * Callbacks such as onBookClass and onCancelBooking send API requests, and onSuccess or onError
 * update the local booking and redraw the button. Calendar actions are kept in pendingAction so
 * they can run again once calendar permission is granted.
 */
package dk.brarono.dorviren.activities

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import app.branding.ImageType
import com.dorviren.firebase.Screen
import com.dorviren.freshfitness.R
import com.google.android.gms.maps.model.LatLng
import com.squareup.picasso.Picasso

import dk.dorviren.entities.ActivityClass
import dk.dorviren.entities.Booking
import dk.dorviren.entities.ServerError
import dk.dorviren.misc.constants.AvailabilityStatus
import dk.dorviren.misc.constants.BookingStatus
import dk.brarono.dorviren.activityselect.ActivityClassDetailsPresenter
import dk.brarono.dorviren.databinding.ActivityClassDetailsBinding
import dk.brarono.dorviren.databinding.ViewActivityClassDetailsBinding
import dk.brarono.dorviren.requests.ApiClient
import dk.brarono.dorviren.requests.ApiClient.RequestType
import dk.brarono.dorviren.theme.AlertDialogs
import dk.brarono.dorviren.theme.AppPreferences
import dk.brarono.dorviren.theme.colors.ColorKey
import dk.brarono.dorviren.theme.CalendarHelper
import dk.brarono.dorviren.theme.MapNavigator
import dk.brarono.dorviren.theme.NullChecks
import dk.brarono.dorviren.theme.ToastHelper
import dk.brarono.dorviren.bookaseat.BookASeatFragment
import logging.debug.DebugLog

/**
 * Acts as listener for the presenter, the API client and the seat-picking fragment, so all booking
 * state changes come back through the override methods below.
 */
class ActivityClassDetailsActivity : BaseActivity(), ActivityClassDetailsPresenter.Listener, ApiClient.ApiClientListener, BookingSelectionListener {
    private lateinit var binding: ActivityClassDetailsBinding
    private lateinit var viewBinding: ViewActivityClassDetailsBinding
    /**
     * Stays null when the screen is opened from a class; it is set after a successful create and
     * reset from the presenter after a delete.
     */
    private var booking: Booking? = null
    private var activityClass: ActivityClass? = null
    private var presenter: ActivityClassDetailsPresenter? = null

    /**
     * Snapshot of the status taken when the screen opened; sendResult compares it with the current
     * booking status.
     */
    private var bookingStatus: BookingStatus? = null
    
    /**
     * Both animations are loaded in onCreate; hideButtonWithAnimation unwraps slideDownAnimation
     * with !!, so it must not run before onCreate.
     */
    private var slideUpAnimation: Animation? = null
    private var slideDownAnimation: Animation? = null

    /**
     * Holds the last calendar action so onRequestPermissionsResult can run it again after
     * permission request 10012 is granted.
     */
    private var pendingAction: CalendarHelper.CalendarCallback? = null

    override fun getTitleResId() = 0

    override fun getApiClientListener() = this

    /**
     * Opens the store page for this package with the market: scheme; if no app handles that
     * intent, the ActivityNotFoundException makes it open the web store URL instead.
     */
    private val storeListener: AlertDialogs.RateListener = object : AlertDialogs.RateListener {
        override fun onRateNow() {
            val appPackageName = packageName // getPackageName() from Context or Activity object
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${appPackageName}")))
            }
            catch (anfe: android.content.ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${appPackageName}")))
            }
        }
    }

    // --- Lifecycle ---------------------------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        // inflate view binding
        binding = ActivityClassDetailsBinding.inflate(layoutInflater)
        // Both bindings are inflated before super.onCreate, so binding is already set if
        // createContentView or the toolbar is used during the base class's setup.
        viewBinding = ViewActivityClassDetailsBinding.inflate(layoutInflater)
        setToolbar(binding.defaultToolbar.toolbar)
        
        super.onCreate(savedInstanceState)

        DebugLog.debug("navFrag. onCreate()")
        // Asks for and handles the extras from the
        // bundle needed to create the screen
        // Has been stored using the factory methods in the companion object
        val extras: Bundle = intent.extras!!
        if (extras.containsKey("BUNDLE_ACTIVITY_CLASS")) {
            activityClass = extras.getParcelable("BUNDLE_ACTIVITY_CLASS")
        } else if (extras.containsKey("BUNDLE_BOOKING")) {
            booking = extras.getParcelable("BUNDLE_BOOKING")
            // When opened from a booking, the class shown is the one inside that booking.
            bookingStatus = booking!!.status
            activityClass = booking!!.activityClass
        } else {
            // Reached only when neither factory key is present, which ends creation of the screen
            // with an exception.
            throw NullPointerException("This activity requires either a Booking or an ActivityClass entity. Use getActivityIntent() method to get the correct intent")
        }
        //set background image
        val backgroundUrl: String? = AppPreferences.getInstance().getImageUrl(ImageType.GENERIC_ACTIVITY_IMAGE, this)

        // Without a configured image URL the toolbar image is left as laid out.
        if (backgroundUrl != null) {
            DebugLog.debug("setting background of LoginView to: %s", backgroundUrl)
            Picasso.get().load(backgroundUrl).into(binding.toolbarImage)
        }

        slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up_enter)
        slideDownAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down_exit)
    }

    // --- Creation and Binding ----------------------------------------------------------------------------------------

    override fun createContentView(): View {
        return binding.root
    }

    override fun getAnalyticsScreen(): Screen {
        return Screen.BOOKING_DETAILS
    }

    override fun onStart() {
        super.onStart()

        // The presenter is created only on the first onStart; later onStart calls, for example on
        // return from the background, only refresh the seats.
        if (presenter == null) {
            presenter = ActivityClassDetailsPresenter(this, activityClass, booking).also {
                it.bind(viewBinding)
                binding.contentLayout.addView(it.rootView)
            }

            updateButton(booking, activityClass)
            
            // After the first layout, the content gets bottom padding equal to the button height
            // plus the toolbar height so the end of the content is not covered; e.g. a 56px button
            // and a 64px toolbar give 120px. The listener removes itself so the padding is set
            // only once.
            binding.buttonLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.contentLayout.setPadding(0, 0, 0, binding.buttonLayout.measuredHeight + toolbar!!.measuredHeight)
                    binding.buttonLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
        // Runs on every onStart so seat counts are fresh whenever the screen becomes visible
        // again.
        presenter!!.refreshSeats()
    }

    override fun onDestroy() {
        // presenter is created in onStart, so this relies on onStart having run before the screen
        // is destroyed.
        presenter!!.unregisterApiListener()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // The result must be set before super finishes the activity, or the caller would not
        // receive it.
        sendResult()
        super.onBackPressed()
    }

    // --- Button State ------------------------------------------------------------------------------------------------

    private fun updateButton(booking: Booking?, ac: ActivityClass?) {
        // Add click action to view
        binding.buttonLayout.isEnabled = false
        // The click listener is set again on each call, but a click only works when one of the
        // branches below sets isEnabled to true.
        binding.buttonLayout.setOnClickListener { presenter!!.onButtonClicked() }
        // titleRes, backgroundColor and hideButton are collected first and applied together at the
        // end; 0 means that no title or colour was chosen.
        var titleRes = 0
        var backgroundColor = 0
        var hideButton = false

        // Adjust button
        if (NullChecks.isNull(booking)) {
            DebugLog.debug("setButton() availabilityStatus: " + ac?.availabilityStatus)
            DebugLog.debug("waitingListCapacity: " + ac?.waitingListCapacity + "  waitingCount: " + ac?.waitingListCount)
            DebugLog.debug("capacity: " + ac?.classCapacity + "  participantCount: " + ac?.participantCount)
            var showWaitingListButton = false

            // With no booking, the class must be present; the !! throws otherwise, and
            // seatBookingMandatory is unwrapped the same way in each branch.
            when (ac!!.availabilityStatus) {
                AvailabilityStatus.OVER_BOOKED -> {
                    DebugLog.debug("setButton()  overbooked")

                    // An over-booked class with mandatory seats hides the button; otherwise
                    // titleRes stays 0 here and is set to the waiting-list title further down.
                    if (ac.activity.seatBookingMandatory!!) {
                        hideButton = true
                    } else {
                        // Over booked classes always allow waiting lists
                        backgroundColor = AppPreferences.getInstance().getColor(ColorKey.BRAND_COLOR_PRIMARY, applicationContext)
                        binding.buttonLayout.isEnabled = true

                        // Upgrades
                        showWaitingListButton = true
                    }
                }

                // Example: capacity 20 with 18 participants leaves 2 vacant seats, giving the
                // book-seat or book title in the positive colour. With 20 participants and a
                // waiting list of capacity 5 holding 3 entries, 2 places remain, so the button is
                // shown as the waiting-list button.
                AvailabilityStatus.PARTLY_BOOKED, AvailabilityStatus.NONE_BOOKED -> {
                    DebugLog.debug("setButton()  has room for booking")

                    // Button is by default show as book button
                    val vacantSeats: Int = ac.classCapacity!! - ac.participantCount
                    if (vacantSeats > 0) {
                        // Set the correct button title
                        titleRes = if (ac.activity.seatBookingMandatory!!) R.string.class_book_seat_button_title else R.string.class_booking_button_title
                        // Default color is BRAND_COLOR_POSITIVE
                        backgroundColor = AppPreferences.getInstance().getColor(ColorKey.BRAND_COLOR_POSITIVE, applicationContext)
                        binding.buttonLayout.isEnabled = true
                    } else {
                        // Check if this class supports waiting list
                        if (ac.waitingListCapacity != null) {
                            val vacantSeatsInWaitingList: Int = ac.waitingListCapacity!! - ac.waitingListCount
                            if (vacantSeatsInWaitingList > 0) {
                                hideButton = false
                                // Default color is BRAND_COLOR_PRIMARY
                                backgroundColor = AppPreferences.getInstance().getColor(ColorKey.BRAND_COLOR_PRIMARY, applicationContext)
                                binding.buttonLayout.isEnabled = true
                                showWaitingListButton = true
                            } else {
                                hideButton = true
                            }
                        } else {
                            hideButton = true
                        }
                    }
                }

                // Without mandatory seats the "not bookable" title is shown, but isEnabled is
                // never set here, so the button stays disabled.
                AvailabilityStatus.FULLY_BOOKED, AvailabilityStatus.UNKNOWN -> {
                    DebugLog.debug("setButton()  fully booked")

                    // Default
                    if (ac.activity.seatBookingMandatory!!) {
                        hideButton = true
                    } else {
                        titleRes = R.string.booking_details_not_bookable
                        backgroundColor = AppPreferences.getInstance().getColor(ColorKey.BRAND_COLOR_PRIMARY, applicationContext)
                    }
                }
            }

            // Adjustments
            if (hideButton) {
                // A hidden button keeps no title or colour, even if a branch chose them earlier.
                titleRes = 0
                backgroundColor = 0
            }

            // Upgrades
            if (showWaitingListButton) {
                // The waiting-list title overrides whatever title a branch set.
                titleRes = R.string.class_booking_waiting_list_button_title
            }
        } else {
            // Cancel booking
            titleRes = R.string.buttonTile_staff_cancelBooking
            // Any existing booking turns the button into an enabled cancel button in the
            // destructive colour, whatever the class availability is.
            backgroundColor = AppPreferences.getInstance().getColor(ColorKey.BRAND_COLOR_DESTRUCTIVE, baseContext)
            binding.buttonLayout.isEnabled = true
        }

        if (hideButton) {
            // Hiding happens at once without animation; showing waits 200 ms and then slides the
            // button up.
            binding.buttonLayout.visibility = View.GONE
        } else {
            // Set correct button state
            binding.button.setText(titleRes)
            binding.buttonLayout.setBackgroundColor(backgroundColor)

            // Delay showing the booking button until the rest of the view is laid out
            Handler().postDelayed({ showButtonWithAnimation() }, 200)
        }
    }
    // --- Actions -----------------------------------------------------------------------------------------------------
    /**
     * Passes the booking back to the caller, with RESULT_OK if its status changed since the screen was opened
     */
    private fun sendResult() {
        // The booking, or null, and the class id are always returned; only the result code depends
        // on whether the status changed.
        val resultIntent = Intent()
        resultIntent.putExtra("DATA_EXTRA_STATUS", booking)
        resultIntent.putExtra("DATA_EXTRA_ID", activityClass!!.id)
        // Example: opened from a class, bookingStatus is null; after a successful booking the new
        // non-null status differs, so the result is RESULT_OK. With no booking the result is
        // always RESULT_CANCELED.
        val hasStatusChanged = if (booking != null) bookingStatus !== booking!!.status else false
        setResult(if (hasStatusChanged) Activity.RESULT_OK else Activity.RESULT_CANCELED, resultIntent)
    }

    override fun onBookClass(ac: ActivityClass?) {
        // The button slides away first in both paths; it returns only when updateButton runs after
        // a result or an error.
        hideButtonWithAnimation()
        DebugLog.debug("seatBookingMandatory = " + ac?.activity?.seatBookingMandatory)
        DebugLog.info("classCapacity: " + ac?.activity?.classCapacity)
        // The !! throws if the class, its activity or the flag is null; seat picking is used only
        // when seats are mandatory and capacity minus participants is above 0.
        if (ac?.activity?.seatBookingMandatory!!) {
            if (ac.classCapacity!! - ac.participantCount > 0) {
                // seats are still available hence request seat booking
                // Book A Seat differently
                binding.centerDetailsFragmentContainer.visibility = View.GONE
                binding.bookASeatFragmentContainer.visibility = View.VISIBLE
                val transaction = supportFragmentManager.beginTransaction()
                //Display the activity name on the book a seat screen
                val args = Bundle()
                // The fragment receives the whole class under this key so it can show the activity
                // and its seats.
                args.putParcelable("BUNDLE_BOOK_A_SEAT_FRAGMENT", ac)
                val bookASeatFragment = BookASeatFragment()
                bookASeatFragment.arguments = args
                transaction.replace(R.id.book_a_seat_fragment_container, bookASeatFragment)
                transaction.commit()
                // Returning skips the direct booking request; the picked booking comes back
                // through onBookingSelected.
                return
            }
        }


        // seats are not available or organization does not support seat booking hence make normal booking either booking or waiting list if the class is full
        getApiClient()?.createBooking(this, ac, this)
    }

    /**
     * Passes the centre location straight to MapNavigator, which starts navigation to it.
     */
    override fun onNavigateToCenter(location: LatLng?) {
        MapNavigator.startNavigation(this, location)
    }

    override fun onCancelBooking(b: Booking?) {
        DebugLog.debug("onCancelBookingClicked()")

        // The callback looks up an existing calendar event for the class; a positive id means one
        // was found, and the user is asked whether to remove it.
        val calendarAction = object : CalendarHelper.CalendarCallback {
            override fun onComplete() {
                hideButtonWithAnimation()

                val ac = b?.activityClass
                val eventId = CalendarHelper.findCalendarEventId(ac!!, this@ActivityClassDetailsActivity)

                DebugLog.debug("onCancelBooking id = $eventId")
                if (eventId > 0) {

                    AlertDialogs.showRemoveFromCalendarDialog(this@ActivityClassDetailsActivity, object : AlertDialogs.RemoveFromCalendarListener {
                        override fun onRemoveFromCalendar() {
                            CalendarHelper.deleteCalendarEvent(this@ActivityClassDetailsActivity, eventId)
                        }
                    })
                }
            }
        }
        // Stored before it runs so it can be run again from onRequestPermissionsResult if calendar
        // permission is granted later.
        pendingAction = calendarAction
        calendarAction.onComplete()


        // Update UI: remove seat booking button
        viewBinding.seatsInfoLayout.visibility = View.GONE
        // The delete request is sent right away, without waiting for the calendar dialog; its
        // outcome arrives in onSuccess or onError.
        getApiClient()?.deleteBooking(this, b)
    }

    /**
     * Called by the seat fragment. A non-null booking is adopted and the button becomes a cancel
     * button; null restores the details view and resets the fragment.
     */
    override fun onBookingSelected(booking: Booking?) {
        DebugLog.debug("onBookASeatFinished()")
        binding.centerDetailsFragmentContainer.visibility = View.VISIBLE
        binding.bookASeatFragmentContainer.visibility = View.GONE
        if (booking != null) {
            this.booking = booking
            presenter?.setBooking(booking)
            // The seat reference is taken from the first participation only; the seat info stays
            // hidden if that chain yields null.
            if (booking.participations?.firstOrNull()?.seat?.reference != null) {
                viewBinding.seatsInfoLayout.visibility = View.VISIBLE
                viewBinding.tvSeatInfoBody.text = booking.participations?.firstOrNull()?.seat?.reference
            }
            updateButton(booking, activityClass)
        } else {
            viewBinding.seatsInfoLayout.visibility = View.GONE
            // The cast throws if the seat container holds no BookASeatFragment.
            val fragment = supportFragmentManager.findFragmentById(R.id.book_a_seat_fragment_container) as BookASeatFragment
            fragment.resetState()
            updateButton(this.booking, this.activityClass)
        }
    }

    /**
     * Errors without a ServerError body are ignored, so no toast is shown and the button is not
     * redrawn.
     */
    override fun onError(type: RequestType, code: Int, error: ServerError?) {
        DebugLog.debug("onError()")
        if (type == null) return
        when (type) {
            RequestType.CREATE_BOOKING -> {
                if (error != null) {
                    ToastHelper.showToast(this, error.message)
                    // A failed create clears the presenter's booking and copies that state back,
                    // so the button returns to its booking form.
                    presenter!!.clearBooking()
                    booking = presenter!!.booking
                    updateButton(booking, activityClass)
                }
            }
            RequestType.FLAG_BOOKING_AVAILABLE, RequestType.DELETE_BOOKING -> {
                if (error != null) {
                    ToastHelper.showToast(this, error.message)
                    updateButton(booking, activityClass)
                }
            }
            RequestType.MARK_MEMBER_SHOW_UP -> {
                if (error != null) {
                    ToastHelper.showToast(this, error.message)
                }
            }
            else -> {
            }
        }
    }

    override fun onSuccess(type: RequestType, result: Any?) {

        if (type == null) return

        when (type) {
            RequestType.CREATE_BOOKING -> {
                // local: save booking
                booking = result as Booking
                presenter!!.setBooking(booking!!)

                // UI: change button to cancel booking
                updateButton(booking, activityClass)

                // Create an event in the calendar if the user wants it
                if (AppPreferences.getInstance().calendarNotification) {
                    // The calendar dialog is only offered when the calendar notification
                    // preference is on; dismissing it then opens the rate dialog.
                    showPostBookingDialog(activityClass)
                }

                // The counter is incremented on every successful create, whether or not the dialog
                // is shown.
                incrementBookingCount()
            }
            RequestType.DELETE_BOOKING -> {
                // local: remove booking
                presenter!!.clearBooking()
                // Reading the booking back from the presenter keeps this field in step with the
                // presenter after clearBooking.
                booking = presenter!!.booking

                // UI: change button to book class
                updateButton(booking, activityClass)
            }
            // Closes the screen directly after the booking is flagged as available.
            RequestType.FLAG_BOOKING_AVAILABLE ->
                this.finish()
            else -> {
            }
        }
    }

    private fun showPostBookingDialog(ac: ActivityClass?) {

        AlertDialogs.showAddToCalendarDialog(ac!!, this, DialogInterface.OnDismissListener {
            // The rate dialog is chained to dismissal so it appears only after the calendar dialog
            // has closed; storeListener handles the rate-now choice.
            AlertDialogs.showRateDialog(this, storeListener, true)
        })
    }

    private fun incrementBookingCount() {
        // Read and write in two steps: the stored count goes from p to p + 1.
        val p = AppPreferences.getInstance().successfulBookings
        AppPreferences.getInstance().successfulBookings = p + 1
    }

    private fun showButtonWithAnimation() {
        // The layout is made visible as the slide-up animation starts.
        binding.buttonLayout.startAnimation(slideUpAnimation)
        binding.buttonLayout.visibility = View.VISIBLE
    }

    private fun hideButtonWithAnimation() {
        // The listener is replaced on each call; the layout becomes GONE only when the slide-down
        // ends, so it stays visible during the animation.
        slideDownAnimation!!.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    binding.buttonLayout.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {}

            })
        binding.buttonLayout.startAnimation(slideDownAnimation)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Adds the calendar menu entries after the base class has built its own.
        menuInflater.inflate(R.menu.calendar_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_add_to_calendar -> {
                val calendarAction = object : CalendarHelper.CalendarCallback {
                    override fun onComplete() {
                        // Adds the class as a calendar event, using the same pendingAction pattern
                        // as the cancel flow so it can be run again after permission is granted.
                        CalendarHelper.addToCalendar(this@ActivityClassDetailsActivity, activityClass!!)
                    }
                }
                pendingAction = calendarAction
                calendarAction.onComplete()
            }
            
            // Leaves seat picking: shows the details again, hides the seat info, resets the
            // fragment and rebuilds the button from the current booking.
            R.id.action_close_cross -> {
                binding.centerDetailsFragmentContainer.visibility = View.VISIBLE
                binding.bookASeatFragmentContainer.visibility = View.GONE
                viewBinding.seatsInfoLayout.visibility = View.GONE
                // The cast throws if the seat container holds no BookASeatFragment.
                val fragment = supportFragmentManager.findFragmentById(R.id.book_a_seat_fragment_container) as BookASeatFragment
                fragment.resetState()
                updateButton(booking, activityClass)
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Calendar permission request
        if (requestCode == 10012) {
            // Only the first permission result is checked, and only a grant runs the stored
            // action. Clearing pendingAction afterwards makes the action run at most once per
            // request.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (pendingAction != null) {
                    pendingAction!!.onComplete()
                    pendingAction = null
                }
            }
        }
    }

    companion object {
        /**
         * Both factories write one of the two extra keys that onCreate needs; a missing or null
         * entity makes onCreate fail.
         */
        fun getActivityIntent(context: Context?, activityClass: ActivityClass?): Intent {
            val intent = Intent(context, ActivityClassDetailsActivity::class.java)
            intent.putExtra("BUNDLE_ACTIVITY_CLASS", activityClass)
            return intent
        }

        fun getActivityIntent(context: Context?, booking: Booking?): Intent {
            val intent = Intent(context, ActivityClassDetailsActivity::class.java)
            intent.putExtra("BUNDLE_BOOKING", booking)
            return intent
        }
    }
}
