/*
 * Asks the user to confirm cancelling a booking and hands the booking to a callback on Yes.
 * showCancelBookingDialog reads the booking's activity class and formats its start time on the
 * centre with DateHelpers. It fills the cancel message string with the activity name and that
 * date. It then builds an AlertInfo whose Yes button uses BookingCancelListener and whose No
 * button only dismisses.
 */
package dk.brarono.dorviren.dialogs;

import android.content.Context;

import com.dorviren.freshfitness.R;

import dk.dorviren.entities.ActivityClass;
import dk.dorviren.entities.Booking;
import dk.brarono.dorviren.theme.DateTimeExtensions;
import dk.brarono.dorviren.theme.ResourceProviders;

import shared.core.lib.dates.DateHelpers;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BookingCancelDialog {
    public static final BookingCancelDialog INSTANCE = new BookingCancelDialog();

    private BookingCancelDialog() {
    }

    public final void showCancelBookingDialog(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.NotNull Booking booking, @org.jetbrains.annotations.NotNull Function1<? super Booking, Unit> onCancelBooking) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(booking, "booking");
        Intrinsics.checkNotNullParameter(onCancelBooking, "onCancelBooking");
        ActivityClass activity = booking.getActivityClass();
        // Without an activity class there is nothing to name or date, so no dialog is shown and
        // the callback is never called.
        if(activity != null) {
            String date = DateHelpers.formatDateTime(DateTimeExtensions.toJavaDate(activity.getStartDateOnCenter()));
            String activityName = activity.getName();
            Object value = ResourceProviders.applicationStrings().get(R.string.alertMessage_booking_cancel);
            Intrinsics.checkNotNullExpressionValue(value, "strings[R.string.alertMessage_booking_cancel]");
            // The name is the first format argument and the date the second, so the string
            // resource must take them in that order.
            String format = String.format((String) value, Arrays.copyOf(new Object[]{activityName, date}, 2));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(this, *args)");
            // The title is cast without a null check, unlike the other strings; AlertInfo accepts
            // a null title.
            String title = (String) ResourceProviders.applicationStrings().get(R.string.alertTitle_booking_cancel);
            Object yes = ResourceProviders.applicationStrings().get(R.string.button_title_yes);
            Intrinsics.checkNotNullExpressionValue(yes, "strings[R.string.button_title_yes]");
            String yesString = (String) yes;
            Object no = ResourceProviders.applicationStrings().get(R.string.button_title_no);
            Intrinsics.checkNotNullExpressionValue(no, "strings[R.string.button_title_no]");
            String noString = (String) no;
            // Mask 32 together with a null negative listener makes AlertInfo supply its
            // dismiss-only listener for No.
            AlertDialogHelper.AlertInfo deleteBooking = new AlertDialogHelper.AlertInfo(title,format,yesString,noString, new BookingCancelListener(onCancelBooking, booking),null,32,null);
            AlertDialogHelper.INSTANCE.showAlert(context,deleteBooking);
        }
    }

}
