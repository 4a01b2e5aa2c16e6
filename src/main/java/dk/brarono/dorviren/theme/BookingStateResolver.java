/*
 * Derives an integer state code (0, 1, 4, 5, 6 or 7) from a booking's instructor and waiting-list
 * situation and the currentUser flag.
 */
package dk.brarono.dorviren.theme;

import dk.dorviren.entities.ActivityClass;
import dk.dorviren.entities.Booking;

public final class BookingStateResolver {
  public static final BookingStateResolver instance;

  static {
    BookingStateResolver resolver = new BookingStateResolver();
    instance = resolver;
  }
  
  private BookingStateResolver() {
  }
  
  // Maps the booking, the class and the user context to a numeric state code.
  public static int resolveSubstitution(Booking booking, ActivityClass activityClass, boolean currentUser) {
    // True when a booking exists and its instructor list is null or none of its entries maps to
    // true through AvailableForSubstitutionProperty; a null booking gives false.
    boolean hasInstructor = booking != null && (booking.getAssignedInstructors() == null ||
        !com.annimon.stream.Stream.of(booking.getAssignedInstructors())
            .map(AvailableForSubstitutionProperty.INSTANCE != null ? new FunctionWrapper(AvailableForSubstitutionProperty.INSTANCE) : null)
            .anyMatch(TrueFilter.instance));

    // Uses the booking's waiting-list position when there is a booking, otherwise the class's
    // waiting-list count; both null gives false.
    boolean hasWaitingList = booking != null ?
        booking.getWaitingListPosition() > 0 :
        activityClass != null && activityClass.getWaitingListCount() > 0;

    if (hasInstructor) {
      if (currentUser) {
        return booking.getType().supportsSubstitution() ? 6 : 5;
      } else {
        return 1;
      }
    } else if (currentUser) {
      return 4;
    } else {
      return hasWaitingList ? 7 : 0;
    }
  }
}
