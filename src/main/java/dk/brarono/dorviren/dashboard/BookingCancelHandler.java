/*
 * Adapts the fragment's onCancelBooking to a one-argument Kotlin function, so a cancel dialog can
 * call back with the chosen Booking. invoke casts its argument to Booking, so any other type
 * throws ClassCastException, and it always returns Unit.
 */
package dk.brarono.dorviren.dashboard;

import dk.dorviren.entities.Booking;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class BookingCancelHandler extends FunctionReferenceImpl implements Function1 {
    BookingCancelHandler(MemberDashboardFragment memberDashboardFragment) {
        super(1, memberDashboardFragment, MemberDashboardFragment.class, "onCancelBooking", "onCancelBooking(Ldk/dorviren/entities/Booking;)V", 0);
    }

    public final void cancelBooking(Booking p1) {
        ((MemberDashboardFragment) this.receiver).onCancelBooking(p1);
    }

    @Override
    public Object invoke(Object obj) {
        cancelBooking((Booking) obj);
        return Unit.INSTANCE;
    }
}
