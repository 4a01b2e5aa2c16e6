/*
 * Holds LiveData for class search results, booking outcomes and booking deletions. Each action
 * method passes the matching holder to the MemberRepository singleton, which fills it. Booking and
 * deletion outcomes sit in SingleEventLiveData holders, while search results use a plain
 * MutableLiveData. Observers read the same objects the getters return.
 */
package dk.brarono.dorviren.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dk.dorviren.data.remote.resource.Resource;
import dk.dorviren.entities.ActivityClass;
import dk.dorviren.entities.Booking;
import dk.dorviren.entities.Search;
import dk.dorviren.entities.config.TimeStamp;
import dk.brarono.dorviren.theme.AppPreferences;
import dk.brarono.dorviren.theme.BookingConfig;
import dk.brarono.dorviren.theme.SingleEventLiveData;
import dk.brarono.dorviren.n.daypart.DayPart;

import app.repository.MemberRepository;

import java.util.List;

/**
 * Handle searching and booking classes
 */
public final class ActivityClassViewModel extends ViewModel {

    private final MutableLiveData<Resource<List<ActivityClass>>> activityClasses = new MutableLiveData<>();
    private final MutableLiveData<Resource<Booking>> bookingResult = new SingleEventLiveData<>();
    private final MutableLiveData<Resource<Object>> deleteResult = new SingleEventLiveData<>();

    public final void bookActivityClass(ActivityClass activityClass) {
        // Only the class id reaches the repository; the outcome is posted to bookingResult.
        MemberRepository.getInstance().bookClass(bookingResult, activityClass.getId());
    }

    public final void deleteBooking(Booking booking) {
        MemberRepository.getInstance().dropClassBooking(deleteResult, booking.getId());
    }

    public final MutableLiveData<Resource<Booking>> getBookingResult() {
        return bookingResult;
    }

    public final MutableLiveData<Resource<Object>> getDeleteResult() {
        return deleteResult;
    }

    public final MutableLiveData<Resource<List<ActivityClass>>> getActivityClasses() {
        return activityClasses;
    }

    public final void searchActivityClasses(Search search) {
        // The time stamp always comes from BookingConfig for DayPart.ALL_DAY; no day part is taken
        // from the caller.
        TimeStamp timeStamp = BookingConfig.INSTANCE.getTimeStamp(DayPart.ALL_DAY);
        // The country name is read from AppPreferences on every call, so a changed country
        // selection applies to the next search.
        MemberRepository.getInstance().searchClasses(
                activityClasses, search, AppPreferences.Companion.getInstance().getUserSelectedCountryName(), timeStamp);
    }
}
