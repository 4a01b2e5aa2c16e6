/*
 * Holds the seat-booking screen's results as LiveData and hands each request to the shared
 * MemberRepository, which writes its outcome into the matching LiveData for the UI to observe.
 * Loading a class, picking a seat, booking it and cancelling each have their own stream, so an
 * observer of one never sees another's result.
 */
package dk.brarono.dorviren.bookaseat;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dk.dorviren.data.remote.resource.Resource;
import dk.dorviren.entities.ActivityClass;
import dk.dorviren.entities.Booking;
import dk.brarono.dorviren.theme.SingleEventLiveData;

import app.repository.MemberRepository;

public final class BookASeatViewModel extends ViewModel {
    private final MutableLiveData<Resource<ActivityClass>> activityClassResult = new MutableLiveData<>();
    private final MutableLiveData<Resource<Booking>> bookSeatResult = new MutableLiveData<>();
    private final MutableLiveData<Resource<Booking>> selectSeatResult = new MutableLiveData<>();
    private final MutableLiveData<Resource<Object>> cancelResult = new SingleEventLiveData<>();

    /**
     * Uses postValue, so the nulls arrive later on the main thread and this can be called from any
     * thread; every observer must accept a null value after this call.
     */
    public final void clearResults() {
        activityClassResult.postValue(null);
        bookSeatResult.postValue(null);
        selectSeatResult.postValue(null);
        cancelResult.postValue(null);
    }

    public final void loadActivityClass(ActivityClass activityClass) {
        MemberRepository.getInstance().fetchActivityClass(activityClassResult, activityClass.getId());
    }

    /**
     * Uses the plain reserve call, while bookSeat uses the flagged variant with true; both need a
     * non-null activityClass because its id is read.
     */
    public final void selectSeat(ActivityClass activityClass, String selectedSeatReference) {
        MemberRepository.getInstance().reserveSeat(this.selectSeatResult, activityClass.getId(), selectedSeatReference);
    }

    public final void bookSeat(ActivityClass activityClass, final String selectedSeatReference) {
        MemberRepository.getInstance().reserveSeatFlagged(bookSeatResult, activityClass.getId(), selectedSeatReference, true);
    }

    public final MutableLiveData<Resource<ActivityClass>> getActivityClassResult() {
        return activityClassResult;
    }

    public final MutableLiveData<Resource<Booking>> getBookSeatResult() {
        return bookSeatResult;
    }

    public final MutableLiveData<Resource<Booking>> getSelectSeatResult() {
        return selectSeatResult;
    }

    public final void cancelBooking(String bookingId) {
        MemberRepository.getInstance().cancelBooking(cancelResult, bookingId);
    }
}
