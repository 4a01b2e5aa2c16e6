/*
 * Shows the seats of one activity class as a bubble chart and lets the user hold a seat, then
 * confirm it. The view model loads the class, and its result drives setupSeatChart. That method
 * sorts each seat into a SeatBubble in allSeats and into one of four entry lists, and
 * setupDataSets wraps those lists into chart data sets. A tap on an available seat moves it
 * between lists, rebuilds the data sets and places a tentative hold through bookSeat; the button
 * then confirms it through selectSeat. onPause runs resetState, which clears the chart and cancels
 * any open hold; onResume reloads the class.
 */
package dk.brarono.dorviren.bookaseat

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dorviren.firebase.Screen
import com.dorviren.freshfitness.R
import dk.dorviren.data.remote.resource.ResourceStatus
import dk.dorviren.entities.ActivityClass
import dk.brarono.dorviren.activities.BookingSelectionListener as BookASeatListener
import dk.brarono.dorviren.databinding.BookASeatBinding
import dk.brarono.dorviren.fragments.NavigationFragment
import dk.brarono.dorviren.theme.AlertDialogs
import dk.brarono.dorviren.theme.AppPreferences
import dk.brarono.dorviren.theme.colors.ColorKey
import dk.brarono.dorviren.ui.bookaseat.chart.BubbleChart
import dk.brarono.dorviren.ui.bookaseat.chart.BubbleEntry
import dk.brarono.dorviren.ui.bookaseat.chart.BubbleEntryComparator
import dk.brarono.dorviren.ui.bookaseat.chart.ChartData
import dk.brarono.dorviren.ui.bookaseat.chart.ChartDataSet
import dk.brarono.dorviren.ui.bookaseat.chart.ChartDataSetLine
import dk.brarono.dorviren.ui.bookaseat.chart.ChartUtils
import dk.brarono.dorviren.ui.bookaseat.chart.Entry
import dk.brarono.dorviren.ui.bookaseat.chart.Highlight
import dk.brarono.dorviren.ui.bookaseat.chart.OnChartValueSelectedListener
import dk.brarono.dorviren.ui.bookaseat.chart.SeatComparator
import dk.brarono.dorviren.ui.bookaseat.chart.SeatComparatorByRow
import java.util.Locale
import timber.log.Timber
import kotlin.math.round
import kotlin.math.roundToInt

/**
 * The hosting activity must implement BookingSelectionListener, because every exit path casts
 * activity to it and calls onBookingSelected, with null on failure and the booking on success.
 */
class BookASeatFragment : NavigationFragment() {


    /**
     * Assigned in onCreateView, so every method that touches the views must run after that point.
     */
    private lateinit var binding: BookASeatBinding

    /**
     * Assigned only inside setupSeatChart after the seats have been checked, so resetState tests
     * isInitialized before clearing it.
     */
    private lateinit var chart: BubbleChart

    /**
     * The bubble currently shown as selected; on the next tap it is moved back into
     * availableEntries.
     */
    private var selectedBubble: BubbleEntry? = null

    /**
     * Coordinates are compared after rounding because chart entries and SeatBubble values may
     * differ in later digits; for example 2.345 becomes 23.45, rounds to 23 and gives 2.3.
     */
    private fun Float.roundToOneDecimal(): Float {
        return (this * 10).roundToInt() / 10f
    }

    // DataSets and Entries
    private lateinit var selectedDataSet: ChartDataSetLine
    /**
     * Each of these four is rebuilt on every setupDataSets call around the matching entry list.
     */
    private lateinit var availableDataSet: ChartDataSetLine
    private lateinit var occupiedDataSet: ChartDataSetLine
    private lateinit var instructorDataSet: ChartDataSetLine

    /**
     * Read from the fragment arguments in onCreateView and used for the title, the load, the hold
     * and the final booking.
     */
    private lateinit var activityClass: ActivityClass
    /**
     * Label of the chosen seat. resetState does not clear it, so a reload after resume can pick
     * out the same seat again in setupSeatChart.
     */
    private var selectedReference: String? = null
    /**
     * Id of the tentative hold from bookSeatResult. It is cancelled on a new pick and in
     * resetState, and set to null once the final booking succeeds.
     */
    private var bookingId: String? = null

    /**
     * While true, all three observers ignore results; set in resetState and cleared in
     * updateTitleAndLabels just before the reload.
     */
    private var observersDisabled: Boolean = false
    /**
     * Scoped to this fragment, so the same view model and its results outlive view recreation
     * within the fragment.
     */
    private val viewModel: BookASeatViewModel by lazy {
        ViewModelProvider(this).get(BookASeatViewModel::class.java)
    }

    override fun getAnalytics() = Screen.BOOK_A_SEAT

    override fun getToolbar(): Toolbar {
        return binding.includeToolbar.toolbar
    }

    //list to keep track of all seats within a single instance
    private val allSeats = mutableListOf<SeatBubble>()

    // Entries list
    private val instructorEntries = mutableListOf<BubbleEntry>()
    /**
     * The four entry lists are the backing data of the four data sets, so moving an entry between
     * lists changes the chart only after setupDataSets runs again.
     */
    private val selectedEntries = mutableListOf<BubbleEntry>()
    private val availableEntries = mutableListOf<BubbleEntry>()
    private val occupiedEntries = mutableListOf<BubbleEntry>()

    /**
     * Stays 1.0 until setupSeatChart derives it from the seat layout; it is passed to
     * toBubbleEntry and pads the axis ranges.
     */
    private var seatSpacing = 1.0F

    /**
     * Tears the screen down to an empty state so that the next updateTitleAndLabels can reload
     * from scratch.
     */
    fun resetState() {
        viewModel.bookSeatResult.removeObservers(this)
        viewModel.activityClassResult.removeObservers(this)
        viewModel.selectSeatResult.removeObservers(this)

        // Setting the flag makes the observers ignore any result delivered from here until the
        // flag is cleared again.
        observersDisabled = true

        viewModel.clearResults()

        // Clears the labels and disables the button, so nothing can confirm a seat while the chart
        // is empty.
        binding.currentLabel.text = ""
        binding.selectedLabel.text = ""
        selectedBubble = null
        binding.buttonLayout.setOnClickListener(null)
        binding.buttonLayout.isClickable = false

        // Only some entry lists are cleared directly; the data sets are cleared through their own
        // clear calls.
        allSeats.clear()
        instructorEntries.clear()
        // resetState can run from onPause before setupSeatChart ever assigned these, for example
        // after a load error or an empty seat list. Reading an unassigned lateinit would throw
        // UninitializedPropertyAccessException.
        if (::selectedDataSet.isInitialized) {
            selectedDataSet.clear()
        }
        availableEntries.clear()
        if (::occupiedDataSet.isInitialized) {
            occupiedDataSet.clear()
        }
        if (::instructorDataSet.isInitialized) {
            instructorDataSet.clear()
        }
        if (::availableDataSet.isInitialized) {
            availableDataSet.clear()
        }
        if (::chart.isInitialized) {
            chart.clear()
        }


        // Releases the open hold so the seat is not left reserved after the user leaves; bookingId
        // is nulled so the hold is not cancelled twice.
        bookingId?.let { bookingId ->
            viewModel.cancelBooking(bookingId)
            this.bookingId = null
        }

    }

    /**
     * Every pause throws the seat state away, and onResume rebuilds it from a fresh load.
     */
    override fun onPause() {
        super.onPause()
        resetState()
    }

    /**
     * Each resume triggers a full reload of the class and its seats.
     */
    override fun onResume() {
        super.onResume()
        updateTitleAndLabels()
    }

    /**
     * Requires the arguments to carry an ActivityClass parcelable under
     * BUNDLE_BOOK_A_SEAT_FRAGMENT; the !! throws if the key is absent.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        Timber.d("navFrag. onCreateView()")

        if (arguments != null) {
            activityClass = arguments?.getParcelable<ActivityClass>(BUNDLE_BOOK_A_SEAT_FRAGMENT)!!
        } else {
            Timber.e("bundle is null!")
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_book_a_seat, container, false)
        binding.lifecycleOwner = this
        // Enables onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        observeViewModel()
    }

    private fun observeViewModel() {
        // Handles the class load: LOADING shows the spinner, SUCCESS builds the chart, and ERROR
        // shows a dialog whose OK returns null to the host.
        viewModel.activityClassResult.observe(viewLifecycleOwner, Observer { activityClassResource ->
            if (!observersDisabled && activityClassResource != null) {
                when (activityClassResource.status) {
                    ResourceStatus.SUCCESS -> {
                        binding.bookASeatProgressBar.visibility = View.GONE
                        // data is asserted non-null on success, and setupSeatChart may still bail
                        // out if the seat list is empty.
                        setupSeatChart(activityClassResource.data!!)
                    }
                    ResourceStatus.ERROR -> {
                        binding.bookASeatProgressBar.visibility = View.GONE
                        AlertDialogs.showMessageDialog(
                            context,
                            getString(R.string.error_loading_available_spots),
                            "",
                            object : AlertDialogs.OkListener {
                                override fun onOk() {
                                    Timber.d("seats observer: Error loading seats")

                                    // The host is told that nothing was booked, so it can leave
                                    // this screen.
                                    activity?.runOnUiThread {
                                        (activity as BookASeatListener).onBookingSelected(
                                            null
                                        )
                                    }
                                }
                            })
                    }
                    ResourceStatus.LOADING -> {
                        binding.bookASeatProgressBar.visibility = View.VISIBLE
                    }

                }
            }


        })

        // Handles the tentative hold. Only the id is kept, so it can be cancelled on the next pick
        // or in resetState.
        viewModel.bookSeatResult.observe(viewLifecycleOwner, Observer { bookASeatResource ->
            if (!observersDisabled && bookASeatResource != null) {
                when (bookASeatResource.status) {
                    ResourceStatus.SUCCESS -> {
                        bookingId = bookASeatResource.data?.id
                    }
                    // A failed hold only shows a message; the seat stays selected and the button
                    // remains able to confirm it.
                    ResourceStatus.ERROR -> {
                        Timber.e("error booking tentatively: ServerError: ${bookASeatResource.error?.message}")
                        AlertDialogs.showMessageDialog(
                            context,
                            getString(R.string.error_creating_booking),
                            "${bookASeatResource.error?.message}",
                            NoOpDialogListener
                        )
                    }
                    ResourceStatus.LOADING -> {
                    }
                }
            }

        })


        // Handles the final booking made from the button.
        viewModel.selectSeatResult.observe(viewLifecycleOwner, Observer { bookingResource ->
            if (!observersDisabled && bookingResource != null) {
                when (bookingResource.status) {
                    ResourceStatus.SUCCESS -> {

                        // The hold has become a real booking, so it is dropped here to stop
                        // resetState in the coming onPause from cancelling it.
                        bookingId = null

                        // The calendar dialog is shown only when the user preference is on; its
                        // dismissal then opens the rate dialog.
                        if (AppPreferences.instance.calendarNotification) {
                            showActivityDialog(activityClass)
                        }

                        incrementCounter()

                        // Passes the confirmed booking to the host; data is asserted non-null on
                        // success.
                        activity?.runOnUiThread {
                            (activity as BookASeatListener).onBookingSelected(bookingResource.data!!)
                        }

                    }
                    // On failure the dialog's OK sends null to the host, leaving the screen
                    // without a booking.
                    ResourceStatus.ERROR -> {
                        Timber.e("Error creating final booking. ${bookingResource.error}")
                        AlertDialogs.showMessageDialog(
                            context,
                            getString(R.string.error_creating_booking),
                            "${bookingResource.error?.message}",
                            object : AlertDialogs.OkListener {
                                override fun onOk() {
                                    activity?.runOnUiThread {
                                        (activity as BookASeatListener).onBookingSelected(null)
                                    }
                                }
                            })
                    }
                    ResourceStatus.LOADING -> {
                    }

                }
            }

        })
    }

    /**
     * Builds a fresh ChartData from the four entry lists and assigns it to chart. chart must
     * already be set and the fragment attached, because context!! is used for each state colour.
     */
    private fun setupDataSets() {
        // Instructor DataSet
        instructorDataSet = ChartDataSetLine(instructorEntries, "")
        // All four sets follow the same pattern: no icons or values, the state colour at full
        // alpha 255, the same colour for highlight, and size normalisation off.
        instructorDataSet.setDrawIcons(false)
        instructorDataSet.setColor(
            SeatBubble.Companion.getStateColor(
                context!!,
                SeatState.Instructor
            ), 255
        )
        instructorDataSet.setDrawValues(false)
        instructorDataSet.setHighLightColor(
            SeatBubble.Companion.getStateColor(
                context!!,
                SeatState.Instructor
            )
        )
        instructorDataSet.setNormalizeSizeEnabled(false)

        // Selected DataSet
        selectedDataSet = ChartDataSetLine(selectedEntries, "")
        selectedDataSet.setDrawIcons(false)
        selectedDataSet.setColor(
            SeatBubble.Companion.getStateColor(
                context!!,
                SeatState.Selected
            ), 255
        )
        selectedDataSet.setDrawValues(false)
        selectedDataSet.setHighLightColor(
            SeatBubble.Companion.getStateColor(
                context!!,
                SeatState.Selected
            )
        )

        selectedDataSet.setNormalizeSizeEnabled(false)


        // Available DataSet
        availableDataSet = ChartDataSetLine(availableEntries, "")
        availableDataSet.setDrawIcons(false)
        availableDataSet.setColor(
            SeatBubble.Companion.getStateColor(
                context!!,
                SeatState.Available
            ), 255
        )
        availableDataSet.setDrawValues(false)
        availableDataSet.setHighLightColor(
            SeatBubble.Companion.getStateColor(
                context!!,
                SeatState.Available
            )
        )
        availableDataSet.setNormalizeSizeEnabled(false)


        // Occupied DataSet
        occupiedDataSet = ChartDataSetLine(occupiedEntries, "")
        occupiedDataSet.setDrawIcons(false)
        occupiedDataSet.setColor(
            SeatBubble.Companion.getStateColor(
                context!!,
                SeatState.Occupied
            ), 255
        )
        occupiedDataSet.setDrawValues(false)
        occupiedDataSet.setHighLightColor(
            SeatBubble.Companion.getStateColor(
                context!!,
                SeatState.Occupied
            )
        )
        occupiedDataSet.setNormalizeSizeEnabled(false)


        val dataSets = ArrayList<ChartDataSet>()

        // The sets are added in the order instructor, selected, available, occupied.
        dataSets.add(instructorDataSet)
        dataSets.add(selectedDataSet)
        dataSets.add(availableDataSet)
        dataSets.add(occupiedDataSet)

        val data = ChartData(dataSets)

        data.setDrawValues(false)
        data.setValueTextSize(8f)
        data.setValueTextColor(Color.WHITE)
        // A highlight circle of width 0 means tapping a seat does not draw an extra ring.
        data.setHighlightCircleWidth(0f)

        // invalidate forces a redraw so that list changes made since the last call appear.
        chart.data = data
        chart.invalidate()
    }

    /**
     * Turns the loaded seats into the chart, restores or auto-picks a selection and wires the
     * confirm button. It runs on every successful load, and the lists it fills are emptied only by
     * resetState.
     */
    private fun setupSeatChart(activityClass: ActivityClass) {
        Timber.e("setupChart()   activityClass.seats: ${activityClass.seats}")

        // Without seats there is nothing to show, so the user is sent back with null and chart
        // stays unassigned.
        if (activityClass.seats.isNullOrEmpty()) {
            AlertDialogs.showMessageDialog(
                context,
                getString(R.string.error_loading_available_spots),
                "",
                object : AlertDialogs.OkListener {
                    override fun onOk() {
                        activity?.runOnUiThread {
                            (activity as BookASeatListener).onBookingSelected(
                                null
                            )
                        }
                    }
                })
            return
        }

        // chart is assigned only here, after the empty check.
        chart = binding.bookASeatChart
        chart.description.isEnabled = false

        chart.setTouchEnabled(true)

        chart.setDragEnabled(true)
        chart.setScaleEnabled(true)
        chart.setMaxVisibleValueCount(100)
        chart.setPinchZoom(true)

        chart.legend.isEnabled = false

        val yl = chart.axisRight
        yl.isEnabled = false


        chart.animateXY(300, 300)

        // A tap is matched to a bubble only within this distance, so taps between seats select
        // nothing.
        chart.setMaxHighlightDistance(20f)

        // Tap handling: it finds the SeatBubble at the tapped point, shows its label, and for an
        // available seat swaps the selection and places a new hold.
        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onNothingSelected() {

            }

            // e is asserted non-null. Matching then uses roundToOneDecimal on both sides, because
            // the tapped entry's coordinates come from the chart.
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                Timber.e("entry: $e   roundToOneDecimal x: ${e!!.x.roundToOneDecimal()}  y: ${e.y.roundToOneDecimal()}")

                val selectedBookASeatModel =
                    allSeats.firstOrNull { it.x.roundToOneDecimal() == e.x.roundToOneDecimal() && it.y.roundToOneDecimal() == e.y.roundToOneDecimal() }

                Timber.d("selectedBookASeatModel  x: ${selectedBookASeatModel?.x} y: ${selectedBookASeatModel?.y}")

                // A tap that matches no seat in allSeats does nothing.
                selectedBookASeatModel?.let { selectedBookASeatModel ->
                    if (selectedBookASeatModel.label.isNotEmpty()) {
                        binding.currentLabel.text = selectedBookASeatModel.label
                    }

                    // Instructor, occupied and already selected seats only update currentLabel.
                    if (selectedBookASeatModel.state == SeatState.Available) {

                        binding.selectedLabel.text = selectedBookASeatModel.label

                        // The entry object itself is needed, because the later remove uses object
                        // equality on availableEntries.
                        val bubbleEntry = availableEntries.firstOrNull {
                            (it.x.roundToOneDecimal() == selectedBookASeatModel.x.roundToOneDecimal() && it.y
                                .roundToOneDecimal() == selectedBookASeatModel.y.roundToOneDecimal())
                        }

                        bubbleEntry?.let { bubble ->
                            // "unselect" previously selected bubble and put it back in avaialble bubbles
                            if (selectedBubble != null) {
                                selectedEntries.clear()

                                // The old selection goes back to available both as a chart entry
                                // and as a SeatBubble state, so allSeats and the lists stay in
                                // step.
                                availableEntries.add(selectedBubble!!)

                                allSeats.firstOrNull {
                                    it.x.roundToOneDecimal() == selectedBubble!!.x.roundToOneDecimal() &&
                                            it.y.roundToOneDecimal() == selectedBubble!!.y.roundToOneDecimal()
                                }?.state = SeatState.Available
                            }

                            // Kept so the next tap can return this bubble to availableEntries.
                            selectedBubble = bubble

                            //selected bubble is now in selectedEntries, so remove from availableEntries
                            selectedEntries.add(bubble)
                            availableEntries.remove(bubble)

                            // make sure available entries remain sorted
                            availableEntries.sortWith(BubbleEntryComparator())

                            // Marks the tapped seat Selected in allSeats, so a later tap on it is
                            // ignored by the Available check.
                            allSeats.firstOrNull {
                                it.x.roundToOneDecimal() ==
                                        e.x.roundToOneDecimal() &&
                                        it.y.roundToOneDecimal() == e.y.roundToOneDecimal()
                            }?.state = SeatState.Selected

                            // Rebuilds all data sets so the moved entries are drawn in their new
                            // colours.
                            activity?.runOnUiThread {
                                setupDataSets()
                            }

                            // The button listener reads selectedReference when clicked, so a later
                            // pick changes which seat gets confirmed.
                            selectedReference = selectedBookASeatModel.label

                            binding.buttonLayout.setBackgroundColor(
                                AppPreferences.instance.getColor(
                                    ColorKey.BRAND_COLOR_POSITIVE,
                                    context
                                )
                            )
                            binding.buttonLayout.isClickable = true
                            // The listener is attached again on every pick and replaces the
                            // previous one.
                            binding.buttonLayout.setOnClickListener {
                                if (selectedReference != null) {
                                    //set book seat as final
                                    viewModel.selectSeat(activityClass, selectedReference!!)
                                }

                            }

                            // Each pick places a new hold. The id from a successful result is kept
                            // in bookingId. A hold from an earlier pick is cancelled first.
                            bookingId?.let { viewModel.cancelBooking(it) }
                            bookingId = null
                            viewModel.bookSeat(activityClass, selectedBookASeatModel.label)
                        }
                    }
                }
            }


        })

        //first search through seats to determine ranges for normalizing
        val minXSeat = activityClass.seats!!.minByOrNull { it.row }
        // The row range is used only to flip the rows; the x position of each seat comes from
        // seat.position.
        val minX = minXSeat?.row

        val maxXSeat = activityClass.seats!!.maxByOrNull { it.row }
        val maxX = maxXSeat?.row

        // Each seat is classed in this order: instructor, then booked (occupied), then a reference
        // different from selectedReference (available), then a vacant seat matching
        // selectedReference (selected). Any other status on the matching seat falls back to
        // available.
        activityClass.seats!!.forEach { seat ->

            // flip rows so the first row is drawn at the top
            val y = maxX!! - minX!! + 1 - seat.row

            // Rows are flipped so the first row is drawn at the top. For example, with rows 1 to
            // 5, row 1 gives 5 - 1 + 1 - 1 = 4 and row 5 gives 0.
            var seatState: SeatState
            var seatLabel: String

            if (seat.type == SeatKind.INSTRUCTOR.toString()) {
                seatState = SeatState.Instructor
                seatLabel = getString(R.string.instructor_row_title)
            } else if (seat.availabilityStatus == SeatStatus.BOOKED.toString()) {
                // Booked seats show their own reference as the label.
                seatState = SeatState.Occupied
                seatLabel = seat.reference
            } else if (selectedReference != seat.reference) {
                seatState = SeatState.Available
                seatLabel = seat.reference
            } else if (seat.availabilityStatus == SeatStatus.VACANT.toString()) {
                // This branch is reached only after a reload, when the seat picked before the
                // pause is still vacant.
                seatState = SeatState.Selected
                seatLabel = seat.reference
                val seatModel =
                    SeatBubble(
                        seatState,
                        seat.position,
                        y,
                        seatLabel
                    )
                binding.selectedLabel.text = seatModel.label
                // Restores selectedBubble so that the auto-select step below is skipped.
                selectedBubble = seatModel.toBubbleEntry(seatModel, seatSpacing)

                // The hold was cancelled in resetState, so a new hold is placed for the restored
                // seat.
                viewModel.bookSeat(activityClass, seatModel.label)
            } else {
                // The matching seat is neither booked nor vacant, so it is shown as available and
                // not restored.
                seatState = SeatState.Available
                seatLabel = seat.reference
            }

            Timber.d("Adding seats: x: ${seat.position}  y: $y")

            // Each seat is added once per load; duplicates would appear only if setupSeatChart ran
            // twice without resetState.
            allSeats.add(SeatBubble(seatState, seat.position, y, seatLabel))
        }

        //sort allSeats
        allSeats.sortWith(SeatComparatorByRow())

        // get variables for setting window width & height

        val xMin = allSeats[0].x
        // The first and last elements after the SeatComparatorByRow sort are taken as the x
        // bounds. yMin and yMax are searched directly.
        val xMax = allSeats[allSeats.size - 1].x
        val yMin = allSeats.minByOrNull { it.y }?.y
        val yMax = allSeats.maxByOrNull { it.y }?.y

        // The value from findMinDistance sets how far apart bubbles are and how large they are
        // drawn.
        val rawSeatSpacing = SeatBubble.Companion.findMinDistance(allSeats)

        // For example, a raw spacing of 1.04 gives round(10.4) = 10, then 1.0, then 0.9. The extra
        // 0.1 is subtracted after rounding.
        seatSpacing = round(rawSeatSpacing * 10.0f) / 10.0f - 0.1f

        // The screen width in pixels is read so the chart height can keep the seat layout's
        // proportions.
        val metrics = DisplayMetrics()
        val wm: WindowManager? = activity?.windowManager
        wm?.defaultDisplay?.getMetrics(metrics)

        // The ranges add one seat spacing plus 0.1 to the coordinate span, so the edge bubbles fit
        // in full.
        val xRange = (xMax - xMin) + seatSpacing + 0.1
        val yRange = (yMax!! - yMin!!) + seatSpacing + 0.1

        val widthPixels = metrics.widthPixels
        // Only a chart at least as wide as it is tall gets a fixed height, scaled from the screen
        // width. For example, 1080 px wide with xRange 10 and yRange 5 gives 540, plus seatSpacing
        // and ChartUtils.convertDpToPixel(32f).
        if (xRange >= yRange) {
            val height = (widthPixels * yRange / xRange + seatSpacing + ChartUtils.convertDpToPixel(32.0f)).toInt()

            val layoutParams =
                ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)

            binding.bubbleLayout.setLayoutParams(layoutParams)

            // Fresh LayoutParams carry no constraints. The bubble layout is attached again to the
            // container sides, the barrier and the button, each with a margin of
            // ChartUtils.convertDpToPixel(16f).
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.rootLayout)
            constraintSet.connect(
                R.id.bubble_layout, ConstraintSet.LEFT,
                R.id.book_a_seat_constraint_layout, ConstraintSet.LEFT, ChartUtils.convertDpToPixel(16.0f).toInt()
            )

            constraintSet.connect(
                R.id.bubble_layout, ConstraintSet.RIGHT,
                R.id.book_a_seat_constraint_layout, ConstraintSet.RIGHT, ChartUtils.convertDpToPixel(16.0f).toInt()
            )
            constraintSet.connect(
                R.id.bubble_layout, ConstraintSet.TOP,
                R.id.barrier, ConstraintSet.BOTTOM, ChartUtils.convertDpToPixel(16.0f).toInt()
            )

            constraintSet.connect(
                R.id.bubble_layout, ConstraintSet.BOTTOM,
                R.id.button_layout, ConstraintSet.TOP, ChartUtils.convertDpToPixel(16.0f).toInt()
            )

            constraintSet.applyTo(binding.rootLayout)
        }

        val xAxis = chart.xAxis
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawLabels(false)
        // For example, xMin 1 with spacing 0.9 gives a minimum of 1 - 0.45 - 0.1 = 0.45. The
        // maximum is padded the same way on the other side.
        xAxis.setAxisMinimum(xMin - seatSpacing / 2f - 0.1f)
        xAxis.setAxisMaximum(xMax + seatSpacing / 2f + 0.1f)

        val leftAxis = chart.axisLeft
        leftAxis.setDrawZeroLine(false)
        leftAxis.setDrawGridLines(false)
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawTopYLabelEntry(true)
        leftAxis.setDrawLabels(false)

        // The y axis uses the same padding, so bubbles in the top and bottom rows are not cut off.
        leftAxis.setAxisMinimum(yMin - seatSpacing / 2f - 0.1f)
        leftAxis.setAxisMaximum(yMax + seatSpacing / 2f + 0.1f)

        // automatically select the first available seat if none is selected yet
        if (selectedBubble == null) {
            // The auto-pick only marks a seat as selected; no hold is placed until the user taps a
            // seat or a restored seat triggers bookSeat above.
            try {

                val autoSelectList = allSeats.sortedWith(SeatComparator())

                Timber.d("autoSelectList = $autoSelectList")

                // first throws NoSuchElementException when no seat is available. The catch then
                // leaves nothing selected, and the button stays disabled.
                val firstAvailableSeatModel = autoSelectList.first { it.state == SeatState.Available }

                // The lookup matches x, y and label, so it returns the matching element of
                // allSeats, whose state is then changed in place.
                val firstAvailableSeat = allSeats.firstOrNull {
                    it.x == firstAvailableSeatModel.x && it.y == firstAvailableSeatModel.y && it.label == firstAvailableSeatModel.label
                }

                Timber.d("firstAvailableSeat = $firstAvailableSeat")

                firstAvailableSeat?.state = SeatState.Selected
                selectedReference = firstAvailableSeat?.label
                selectedBubble = firstAvailableSeat?.toBubbleEntry(firstAvailableSeat, seatSpacing)
                binding.selectedLabel.text = firstAvailableSeat?.label

            } catch (e: NoSuchElementException) {

            }
        }

        // organize entries for datasets
        allSeats.forEach { seat ->

            when (seat.state) {
                // Entries are sorted into lists only after the auto-pick, so the picked seat lands
                // in selectedEntries.
                SeatState.Instructor -> instructorEntries.add(seat.toBubbleEntry(seat, seatSpacing))
                SeatState.Occupied -> occupiedEntries.add(seat.toBubbleEntry(seat, seatSpacing))
                SeatState.Selected -> selectedEntries.add(seat.toBubbleEntry(seat, seatSpacing))
                SeatState.Available -> availableEntries.add(seat.toBubbleEntry(seat, seatSpacing))
            }
        }

        // The button is enabled only when a seat is selected. Otherwise it keeps the grey
        // background and null click state set on resume or in resetState.
        if (selectedBubble != null && selectedReference != null) {

            binding.buttonLayout.setBackgroundColor(
                AppPreferences.instance.getColor(
                    ColorKey.BRAND_COLOR_POSITIVE,
                    context
                )
            )
            binding.buttonLayout.isClickable = true
            binding.buttonLayout.setOnClickListener {
                if (selectedReference != null) {
                    //set book seat as final
                    viewModel.selectSeat(activityClass, selectedReference!!)
                }

            }
        }


        // The chart is drawn from the lists filled above.
        setupDataSets()
    }

    /**
     * Prepares the labels and the disabled grey button, then starts the load whose result builds
     * the chart.
     */
    private fun updateTitleAndLabels() {
        if (arguments != null) {
            setToolbarTitle(activityClass.name)
        }
        setToolbarVisibility(true)

        //labels
        binding.buttonText.setText(R.string.class_booking_button_title)
        // The button looks disabled until setupSeatChart or a tap gives it the positive colour.
        binding.buttonLayout.setBackgroundColor(context!!.getColor(R.color.medium_gray))
        binding.bubbleDescriptionAvailable.text = getString(R.string.available).capitalize(Locale.ROOT)
        binding.tvSelected.text = "${getString(R.string.cell_selected_activity).capitalize(Locale.ROOT)}:"

        // The flag is cleared before the load so the observers handle its results.
        observersDisabled = false
        viewModel.loadActivityClass(activityClass)

    }

    /**
     * Used where the dialog needs no action on OK.
     */
    private object NoOpDialogListener : AlertDialogs.OkListener {
        override fun onOk() {
        }
    }

    private val openPlayStoreListener = object : AlertDialogs.RateListener {
        // The market URI is tried first. If no app handles it, startActivity throws
        // ActivityNotFoundException and the web store page is opened instead.
        override fun onRateNow() {
            val packageName = activity?.packageName
            //Opens the google play app on rate app dialog click
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$packageName")
                    )
                )
            } catch (activityFailure: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    )
                )
            }
        }
    }

    /**
     * Chains two dialogs: the add-to-calendar dialog, and on its dismissal the rate dialog. ac is
     * asserted non-null.
     */
    private fun showActivityDialog(ac: ActivityClass?) {

        val callback = object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
                AlertDialogs.showRateDialog(
                    requireContext(),
                    openPlayStoreListener,
                    true
                )
            }
        }

        AlertDialogs.showAddToCalendarDialog(ac!!, requireContext(), callback)
    }

    private fun incrementCounter() {

        val oldCounterValue = AppPreferences.instance.successfulBookings

        // A read-modify-write on the stored preference, run once per successful final booking.
        AppPreferences.instance.successfulBookings = oldCounterValue + 1

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears the menu first so that only items from book_a_seat_menu are shown on this screen.
        menu.clear()
        inflater.inflate(R.menu.book_a_seat_menu, menu)
    }

    companion object {
        /**
         * Bundle key under which the caller must pass the ActivityClass parcelable.
         */
        const val BUNDLE_BOOK_A_SEAT_FRAGMENT = "BUNDLE_BOOK_A_SEAT_FRAGMENT"
    }

}
