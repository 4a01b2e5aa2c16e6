/*
 * Chooses one localized booking-status string for a class from its participant count, class
 * capacity, waiting-list count and waiting-list capacity. getBookingStatus tests its rules in a
 * fixed order and returns at the first match: nearly full, waiting list open, full with no
 * waiting-list limit, then a final available or no-seats choice. A null capacity means that limit
 * is not set, and the rules that need it are skipped. Every string comes from
 * ResourceProviders.applicationStrings().
 */
package dk.brarono.dorviren.classstatus;

import com.dorviren.freshfitness.R;

import dk.dorviren.entities.ActivityClass;
import dk.brarono.dorviren.theme.ResourceProviders;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class ClassBookingStatus {
    private final ActivityClass classDetails;

    public ClassBookingStatus(ActivityClass activityClass) {
        Intrinsics.checkNotNullParameter(activityClass, "classDetails");
        this.classDetails = activityClass;
    }

    public final String getBookingStatus() {
        ActivityClass activityClass = this.classDetails;
        // A null class capacity or waiting-list capacity is read as no limit; these two flags
        // decide which of the rules below can apply.
        boolean hasClassCapacity = activityClass.getClassCapacity() != null;
        boolean hasWaitingListCapacity = activityClass.getWaitingListCapacity() != null;
        String status;
        if (hasClassCapacity) {
            float participantCount = (float) activityClass.getParticipantCount();
            Integer classCapacity = activityClass.getClassCapacity();
            Intrinsics.checkNotNull(classCapacity);
            // Few-seats rule: more than 75% taken but not yet full. For example, 8 of 10 gives 0.8
            // > 0.75 and 8 < 10, so few seats; 7 of 10 gives 0.7 and falls through; 10 of 10
            // passes the ratio but fails the less-than test. Float division means a capacity of 0
            // gives Infinity or NaN instead of throwing.
            if (participantCount / ((float) classCapacity.intValue()) > 0.75f) {
                int bookedCount = activityClass.getParticipantCount();
                Integer capacity = activityClass.getClassCapacity();
                Intrinsics.checkNotNull(capacity);
                if (bookedCount < capacity.intValue()) {
                    status = (String) ResourceProviders.applicationStrings().get(R.string.class_booking_status_few_seats);
                    Intrinsics.checkNotNullExpressionValue(status, "with(classDetails) {\n   \u2026          }\n            }");
                    return status;
                }
            }
        }
        if (hasClassCapacity && hasWaitingListCapacity) {
            int participantCount = activityClass.getParticipantCount();
            Integer classCapacity = activityClass.getClassCapacity();
            Intrinsics.checkNotNull(classCapacity);
            // Only an exactly full class reaches the waiting-list rule. Example: capacity 10, 10
            // booked, waiting list 3 of 5 returns the waiting-list text formatted with 3.
            if (participantCount == classCapacity.intValue()) {
                int waitingListCount = activityClass.getWaitingListCount();
                Integer waitingListCapacity = activityClass.getWaitingListCapacity();
                Intrinsics.checkNotNull(waitingListCapacity);
                if (waitingListCount < waitingListCapacity.intValue()) {
                    Object template = ResourceProviders.applicationStrings().get(R.string.class_bookings_status_waiting_list);
                    Intrinsics.checkNotNullExpressionValue(template, "strings[R.string.class_b\u2026ings_status_waiting_list]");
                    // The current waiting-list count is the only argument passed to the template.
                    status = String.format((String) template, Arrays.copyOf(new Object[]{Integer.valueOf(activityClass.getWaitingListCount())}, 1));
                    Intrinsics.checkNotNullExpressionValue(status, "java.lang.String.format(this, *args)");
                    Intrinsics.checkNotNullExpressionValue(status, "with(classDetails) {\n   \u2026          }\n            }");
                    return status;
                }
            }
        }
        // Full class with no waiting-list limit reports no seats.
        if (hasClassCapacity && !hasWaitingListCapacity) {
            int participantCount = activityClass.getParticipantCount();
            Integer classCapacity = activityClass.getClassCapacity();
            Intrinsics.checkNotNull(classCapacity);
            if (participantCount == classCapacity.intValue()) {
                status = (String) ResourceProviders.applicationStrings().get(R.string.class_booking_status_no_seats);
                Intrinsics.checkNotNullExpressionValue(status, "with(classDetails) {\n   \u2026          }\n            }");
                return status;
            }
        }
        // Fallback for everything not matched above, including classes with no capacity set. With
        // no waiting-list limit the class shows as available; otherwise it shows no seats only
        // when the waiting list is exactly full. For example, capacity 10, 10 booked, waiting list
        // 5 of 5 lands here and gives no seats.
        if (!hasWaitingListCapacity) {
            status = (String) ResourceProviders.applicationStrings().get(R.string.class_booking_status_available);
        } else {
            int waitingListCount = activityClass.getWaitingListCount();
            Integer waitingListCapacity = activityClass.getWaitingListCapacity();
            Intrinsics.checkNotNull(waitingListCapacity);
            status = waitingListCount == waitingListCapacity.intValue() ? (String) ResourceProviders.applicationStrings().get(R.string.class_booking_status_no_seats) : (String) ResourceProviders.applicationStrings().get(R.string.class_booking_status_available);
        }
        Intrinsics.checkNotNullExpressionValue(status, "with(classDetails) {\n   \u2026          }\n            }");
        return status;
    }
}
