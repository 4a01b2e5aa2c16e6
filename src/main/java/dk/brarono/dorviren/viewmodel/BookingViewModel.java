/*
 * Holds the booking screen's state in LiveData holders and forwards loads and cancellations to the
 * shared MemberRepository, passing it the holder the result belongs in. bookingsResource carries
 * the booking list and cancelBookingResource carries cancel outcomes. refreshing is exposed
 * through its getter for callers to set and observe; this class never writes it.
 */
package dk.brarono.dorviren.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.repository.MemberRepository;

import dk.dorviren.data.remote.resource.Resource;
import dk.dorviren.entities.Booking;
import dk.brarono.dorviren.theme.SingleEventLiveData;

import java.util.List;

public final class BookingViewModel extends ViewModel {
    private final MutableLiveData<Resource<List<Booking>>> bookingsResource = new MutableLiveData<>();
    private final MutableLiveData<Boolean> refreshing = new MutableLiveData<>();
    private final MutableLiveData<Resource<Object>> cancelBookingResource = new SingleEventLiveData<>();

    /**
     * If bit 0 of defaultsMask is set, the refresh argument was omitted and becomes false; other
     * bits are ignored.
     */
    public static void fetchBookings$default(BookingViewModel bookingViewModel, boolean refresh, int defaultsMask, Object ignored) {
        if ((defaultsMask & 1) != 0) {
            refresh = false;
        }
        bookingViewModel.fetchBookings(refresh);
    }

    /**
     * Only the booking's id reaches the repository, and the outcome arrives in
     * cancelBookingResource rather than as a return value.
     */
    public final void cancelBooking(Booking bookingToCancel) {
        MemberRepository.Companion.getInstance().cancelBooking(this.cancelBookingResource, bookingToCancel.getId());
    }

    /**
     * refresh is forwarded unchanged, and the repository receives bookingsResource to deliver the
     * list into.
     */
    public final void fetchBookings(boolean refresh) {
        MemberRepository.Companion.getInstance().fetchBookings(this.bookingsResource, refresh);
    }

    public final MutableLiveData<Resource<Object>> getCancelBookingResource() {
        return this.cancelBookingResource;
    }

    public final MutableLiveData<Resource<List<Booking>>> getBookingsResource() {
        return this.bookingsResource;
    }

    public final MutableLiveData<Boolean> getRefreshing() {
        return this.refreshing;
    }
}
