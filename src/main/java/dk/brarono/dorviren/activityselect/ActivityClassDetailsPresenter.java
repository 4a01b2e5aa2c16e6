/*
 * Shows one scheduled class in a view binding and sends the user's actions back through a
 * Listener. The presenter is built from the class and an optional booking. bind must run before
 * any method that touches the view, because the colour, details, seat and dialog code all read the
 * stored binding. bind fills in the fixed details and wires the map-navigation icon. setBooking,
 * clearBooking and refreshSeats redraw only the seat and status area from the current booking.
 * onButtonClicked either asks the listener to book the class or opens a confirmation dialog whose
 * "yes" button passes the booking to onCancelBooking.
 */
package dk.brarono.dorviren.activityselect;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;

import com.dorviren.freshfitness.R;
import com.google.android.gms.maps.model.LatLng;

import dk.dorviren.entities.ActivityClass;
import dk.dorviren.entities.Booking;
import dk.dorviren.entities.Center;
import dk.dorviren.entities.Color;
import dk.dorviren.entities.Seat;
import dk.dorviren.entities.staff.Participation;
import dk.dorviren.misc.constants.AvailabilityStatus;
import dk.brarono.dorviren.classstatus.ClassBookingStatus;
import dk.brarono.dorviren.databinding.ViewActivityClassDetailsBinding;
import dk.brarono.dorviren.requests.ApiClient;
import dk.brarono.dorviren.theme.AppPreferences;
import dk.brarono.dorviren.theme.colors.ColorKey;
import dk.brarono.dorviren.theme.DateTimeExtensions;
import dk.brarono.dorviren.theme.NullChecks;
import dk.brarono.dorviren.theme.ResourceProviders;
import dk.brarono.dorviren.theme.ScheduleFormatter;
import logging.debug.DebugLog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.FormatStyle;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ActivityClassDetailsPresenter {

    /**
     * May be null: a navigation click is then ignored, but the book and cancel paths assert that
     * it is non-null and throw if it is not.
     */
    private final Listener listener;
    private final ActivityClass activityClass;
    /**
     * Null means the user holds no booking for this class. This one field decides both the seat
     * text and what the main button does.
     */
    private Booking booking;
    private ApiClient.ApiClientListener apiListener;
    /**
     * Null until bind is called, so every method that touches the view depends on bind having run
     * first.
     */
    private ViewActivityClassDetailsBinding viewActivityClassDetailsBinding;


    /**
     * Callbacks for the three actions the screen can trigger. The presenter only reports them and
     * does no booking, cancelling or navigation itself.
     */
    public interface Listener {
        void onBookClass(ActivityClass activityClass);

        void onNavigateToCenter(LatLng latLng);

        void onCancelBooking(Booking booking);
    }

    /**
     * Header-style labels get the secondary brand colour and value texts get the primary one. Each
     * colour is looked up from AppPreferences with the binding's context at call time, so this
     * picks up the current preferences each time it runs.
     */
    private void applyBrandColors() {
        Context context = viewActivityClassDetailsBinding.getRoot().getContext();
        viewActivityClassDetailsBinding.bookingDetailsName.setTextColor(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, context));
        viewActivityClassDetailsBinding.bookingDetailsDate.setTextColor(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_PRIMARY, context));
        viewActivityClassDetailsBinding.bookingDetailsTime.setTextColor(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_PRIMARY, context));
        viewActivityClassDetailsBinding.attendeesListHeader.setTextColor(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, context));
        viewActivityClassDetailsBinding.clubText.setTextColor(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_PRIMARY, context));
        ImageViewCompat.setImageTintList(viewActivityClassDetailsBinding.centerNavigation, ColorStateList.valueOf(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, context)));
        viewActivityClassDetailsBinding.clubAddressText.setTextColor(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_PRIMARY, context));
        viewActivityClassDetailsBinding.descriptionHeader.setTextColor(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, context));
        viewActivityClassDetailsBinding.instructorText.setTextColor(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_PRIMARY, context));
        viewActivityClassDetailsBinding.seatInfoHeader.setTextColor(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, context));
        viewActivityClassDetailsBinding.seatsText.setTextColor(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_PRIMARY, context));
        viewActivityClassDetailsBinding.seatInfoBody.setTextColor(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, context));
        viewActivityClassDetailsBinding.tvSeatInfoBody.setTextColor(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_PRIMARY, context));
        viewActivityClassDetailsBinding.centerHeader.setTextColor(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, context));
        viewActivityClassDetailsBinding.colorText.setTextColor(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_PRIMARY, context));
        viewActivityClassDetailsBinding.colorHeader.setTextColor(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, context));
        viewActivityClassDetailsBinding.description.setTextColor(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_PRIMARY, context));
        viewActivityClassDetailsBinding.attendantCountHeader.setTextColor(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, context));
        viewActivityClassDetailsBinding.attendantCount.setTextColor(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_PRIMARY, context));
        viewActivityClassDetailsBinding.attendeesHeader.setTextColor(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_PRIMARY, context));
    }


    /**
     * Only stores its arguments; no view work happens until bind supplies a binding.
     */
    public ActivityClassDetailsPresenter(Listener listener, ActivityClass activityClass, Booking booking) {
        this.listener = listener;
        this.activityClass = activityClass;
        this.booking = booking;
    }

    /**
     * Picks one status text, checked in this order: no booking gives the class-level status from
     * ClassBookingStatus; a booking whose first participation has a non-empty seat reference gives
     * "booked" and reveals the seat box with that reference; a positive waiting-list position
     * gives the formatted waiting-list text; anything else gives plain "booked".
     */
    private void updateSeats(ActivityClass ac, Booking booking) {

        DebugLog.log("setSeats()  status: " + (booking != null ? booking.getStatus() : null) + "  type: " + (booking != null ? booking.getType() : null) + "  waitListPosition: " + (booking != null ? booking.getWaitingListPosition() : null));
        // Hidden first on every call, so the seat box is visible only when this pass finds a seat
        // reference. Without this, a seat shown earlier would stay on screen after clearBooking or
        // setBooking.
        viewActivityClassDetailsBinding.seatsInfoLayout.setVisibility(View.GONE);
        if (NullChecks.isNull(booking)) {
            Intrinsics.checkNotNull(ac);
            ClassBookingStatus classBookingStatus = new ClassBookingStatus(ac);
            viewActivityClassDetailsBinding.seatsText.setText(classBookingStatus.getBookingStatus());
        } else {
            List<Participation> participations = booking != null ? booking.getParticipations() : null;
            // Only the first participation is looked at. A null or empty list leaves the reference
            // null, so the waiting-list or plain-booked branch is used instead.
            Participation participation = participations != null && !participations.isEmpty() ? participations.get(0) : null;
            Seat nullableSeat = participation != null ? participation.getSeat() : null;
            String reference = nullableSeat != null ? nullableSeat.getReference() : null;
            if (reference != null && !reference.isEmpty()) {
                viewActivityClassDetailsBinding.seatsText.setText(R.string.class_booked_status_booked);
                DebugLog.log("setting seats visible");
                viewActivityClassDetailsBinding.seatsInfoLayout.setVisibility(View.VISIBLE);
                // Reads the same reference again through the full chain; the checks above have
                // already shown that every link is non-null.
                viewActivityClassDetailsBinding.tvSeatInfoBody.setText(booking.getParticipations().get(0).getSeat().getReference());
            } else if (booking != null && booking.getWaitingListPosition() > 0) {
                DebugLog.log("Setting waiting list position   position = " + booking.getWaitingListPosition());
                // The position fills the placeholder in the localized waiting-list string, so
                // position 3 puts 3 into that text.
                viewActivityClassDetailsBinding.seatsText.setText(String.format((String) ResourceProviders.applicationStrings().get(R.string.class_bookings_status_waiting_list), booking.getWaitingListPosition()));
            } else {
                viewActivityClassDetailsBinding.seatsText.setText(R.string.class_booked_status_booked);
            }
        }
    }

    /**
     * The binding is stored before populateDetails runs, because populateDetails and
     * applyBrandColors read it from the field rather than from a parameter.
     */
    public void bind(ViewActivityClassDetailsBinding viewActivityClassDetailsBinding) {
        DebugLog.log("bind()");
        this.viewActivityClassDetailsBinding = viewActivityClassDetailsBinding;

        // fill in the class details
        populateDetails(activityClass);
        // the navigation icon is only shown when the center has a location
        Center center = activityClass != null ? activityClass.getCenter() : null;
        // The navigation icon is shown and made clickable only when the class's center has a
        // coordinate.
        if (!NullChecks.isNull(center != null ? center.getLatLgn() : null)) {
            viewActivityClassDetailsBinding.centerNavigation.setVisibility(View.VISIBLE);
            viewActivityClassDetailsBinding.centerNavigation.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    DebugLog.log("center navigation listener");
                    if (listener != null) {
                        Center targetCenter = activityClass != null ? activityClass.getCenter() : null;
                        // Sends the center's coordinate as it is when the icon is clicked.
                        listener.onNavigateToCenter(targetCenter != null ? targetCenter.getLatLgn() : null);
                    }
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout, so the neighbouring
            // views do not shift.
            viewActivityClassDetailsBinding.centerNavigation.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Removes the stored API listener from the shared ApiClient instance. If either the listener
     * or the client is null, nothing is done.
     */
    public void unregisterApiListener() {
        if (apiListener != null) {
            ApiClient apiClient = ApiClient.Companion.getInstance();
            if (apiClient != null) {
                apiClient.removeApiClientListener(apiListener);
            }
        }
    }


    /**
     * Null when the user has no booking for this class.
     */
    public final Booking getBooking() {
        return booking;
    }

    /**
     * Needs bind to have run, because it reads the stored binding.
     */
    public final View getRootView() {
        return viewActivityClassDetailsBinding.getRoot();
    }


    /**
     * With no booking, a booking request is sent only for OVER_BOOKED, NONE_BOOKED or
     * PARTLY_BOOKED; any other status, or a null status, does nothing. With a booking, the button
     * asks for confirmation to cancel instead.
     */
    public final void onButtonClicked() {
        DebugLog.log("onButtonClicked()   availabilityStatus: " + (activityClass != null ? activityClass.getAvailabilityStatus() : null));
        if (NullChecks.isNull(booking)) {
            AvailabilityStatus status = activityClass != null ? activityClass.getAvailabilityStatus() : null;
            if (status != null) {
                switch (status) {
                    case OVER_BOOKED:
                    case NONE_BOOKED:
                    case PARTLY_BOOKED:
                        Listener listener = this.listener;
                        Intrinsics.checkNotNull(listener);
                        listener.onBookClass(activityClass);
                        break;
                }
            }
        } else {
            showCancelDialog();
        }
    }

    /**
     * Clears the booking and redraws the seat area, so it falls back to the class-level
     * availability text. The other details stay as they were.
     */
    public void clearBooking() {
        booking = null;
        refreshSeats();
    }

    /**
     * Replaces the booking and redraws only the seat and status area from it.
     */
    public void setBooking(Booking booking) {
        this.booking = booking;
        refreshSeats();
    }

    /**
     * Brand colours are applied first, then each detail section is filled in, and each section is
     * shown or hidden based on whether its data is present. The seat area is not touched here;
     * refreshSeats handles it.
     */
    public void populateDetails(ActivityClass ac) {
        applyBrandColors();
        viewActivityClassDetailsBinding.bookingDetailsName.setText(ac != null ? ac.getName() : null);

        Date date = (ac != null ? ac.getStartDate() : null);

        // The start time is turned into a calendar day in the device's time zone, so a class that
        // starts near midnight can show a different day on devices in different zones.
        LocalDate localDate = Instant.ofEpochMilli((date != null ? date.getTime() : null)).atZone(ZoneId.systemDefault()).toLocalDate();

        DateTimeFormatter formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT);
        // Produces the short weekday name, a space, and then the locale's short date format.
        String dateString = DateTimeExtensions.getShortDayName(localDate.getDayOfWeek()) + " " + localDate.format(formatter);
        viewActivityClassDetailsBinding.bookingDetailsDate.setText(dateString);
        viewActivityClassDetailsBinding.bookingDetailsTime.setText(ac.getTimeSlotString());
        viewActivityClassDetailsBinding.clubText.setText(ac.getCenter().getName());
        // The text is built with line breaks and a common indent so that trimIndent removes the
        // indent and the blank first and last lines. The result is two lines: the street address,
        // then "city, zip".
        String clubAddress = "\n             " + ac.getCenter().getAddress() + "\n             " + ac.getCenter().getCityName() + ", " + ac.getCenter().getZipCode() + "\n             ";
        viewActivityClassDetailsBinding.clubAddressText.setText(StringsKt.trimIndent(clubAddress));
        // An empty instructor list hides the whole instructor row. Otherwise ScheduleFormatter
        // joins the names into one text.
        if (NullChecks.isEmptyList(ac.getInstructorNames())) {
            LinearLayout linearLayout = viewActivityClassDetailsBinding.instructorLayout;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "viewActivityClassDetailsBinding.instructorLayout");
            linearLayout.setVisibility(View.GONE);
        } else {
            TextView textView = viewActivityClassDetailsBinding.instructorText;
            Intrinsics.checkNotNullExpressionValue(textView, "viewActivityClassDetailsBinding.instructorText");
            textView.setText(ScheduleFormatter.INSTANCE.joinInstructors(ac.getInstructorNames()));
        }


        // The colour row is shown or hidden on each call, depending on whether the class has a
        // colour.
        if (ac.getColor() != null) {
            LinearLayout linearLayout2 = viewActivityClassDetailsBinding.colorLayout;
            Intrinsics.checkNotNullExpressionValue(linearLayout2, "viewActivityClassDetailsBinding.colorLayout");
            linearLayout2.setVisibility(View.VISIBLE);
            TextView textView2 = viewActivityClassDetailsBinding.colorText;
            Intrinsics.checkNotNullExpressionValue(textView2, "viewActivityClassDetailsBinding.colorText");
            Color nullableColor = ac.getColor();
            Intrinsics.checkNotNull(nullableColor);
            textView2.setText(nullableColor.getName());
        } else {
            LinearLayout linearLayout3 = viewActivityClassDetailsBinding.colorLayout;
            Intrinsics.checkNotNullExpressionValue(linearLayout3, "viewActivityClassDetailsBinding.colorLayout");
            linearLayout3.setVisibility(View.GONE);
        }
        // A null activity description hides the description row instead of showing empty text.
        if (NullChecks.isNull(ac.getActivity().getDescription())) {
            LinearLayout linearLayout4 = viewActivityClassDetailsBinding.descriptionLayout;
            Intrinsics.checkNotNullExpressionValue(linearLayout4, "viewActivityClassDetailsBinding.descriptionLayout");
            linearLayout4.setVisibility(View.GONE);
        } else {
            TextView textView3 = viewActivityClassDetailsBinding.description;
            Intrinsics.checkNotNullExpressionValue(textView3, "viewActivityClassDetailsBinding.description");
            textView3.setText(ac.getActivity().getDescription());
        }
        // The attendee count and attendee list are always hidden here.
        LinearLayout linearLayout5 = viewActivityClassDetailsBinding.attendantsLayout;
        Intrinsics.checkNotNullExpressionValue(linearLayout5, "viewActivityClassDetailsBinding.attendantsLayout");
        linearLayout5.setVisibility(View.GONE);
        LinearLayout linearLayout6 = viewActivityClassDetailsBinding.attendantList;
        Intrinsics.checkNotNullExpressionValue(linearLayout6, "viewActivityClassDetailsBinding.attendantList");
        linearLayout6.setVisibility(View.GONE);
    }

    /**
     * Redraws the seat area from the presenter's current class and booking fields.
     */
    public final void refreshSeats() {
        updateSeats(activityClass, booking);
    }

    /**
     * Requires a booking with an activity class; each is asserted non-null and an exception is
     * thrown otherwise. The date and name in the dialog come from the booking's own class, not
     * from the presenter's activityClass field.
     */
    @SuppressLint("StringFormatInvalid")
    public final void showCancelDialog() {
        // Formats a literal "at", then a 12-hour time with AM/PM, the full weekday, the month
        // name, the day and the year, in the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("'at' h:mm a, EEEE, MMMM d, yyyy");
        Booking booking = this.booking;
        Intrinsics.checkNotNull(booking);
        ActivityClass activityClass = booking.getActivityClass();
        Intrinsics.checkNotNull(activityClass);
        String dateString = sdf.format(Long.valueOf(activityClass.getStartDate().getTime()));
        Resources res = viewActivityClassDetailsBinding.getRoot().getContext().getResources();
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String format = res.getString(R.string.alertMessage_booking_cancel);
        Intrinsics.checkNotNullExpressionValue(format, "res.getString(R.string.a…rtMessage_booking_cancel)");
        // The class name fills the first placeholder of the cancel message and the formatted start
        // date fills the second.
        Object[] args = {booking.getActivityClass().getName(), dateString};
        String message = String.format(format, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(message, "java.lang.String.format(format, *args)");
        Context context = viewActivityClassDetailsBinding.getRoot().getContext();

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.alertTitle_staff_availableBooking_cancel);
        builder.setMessage(message);
        // "Yes" closes the dialog and then sends onCancelBooking the booking field as it is at
        // click time. A setBooking call made while the dialog is open therefore changes which
        // booking is cancelled.
        builder.setPositiveButton(R.string.button_title_yes, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Listener listener = ActivityClassDetailsPresenter.this.listener;
                Intrinsics.checkNotNull(listener);
                listener.onCancelBooking(ActivityClassDetailsPresenter.this.getBooking());
            }
        });
        // "No" uses the shared handler, which only closes the dialog.
        builder.setNegativeButton(R.string.button_title_no, DismissListener.INSTANCE);
        builder.create().show();
    }


}
