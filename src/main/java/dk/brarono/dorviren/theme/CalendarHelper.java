/*
 * Sends class bookings to the device calendar. Adding uses an insert intent, so a calendar app
 * performs the insert after the user confirms it. Lookup and deletion query and change the
 * calendar provider directly. Both need read and write calendar permission. Without it they return
 * a failure value and, when given an Activity, start a permission request whose result arrives
 * later, so the caller has to retry. The id returned by findCalendarEventId is the value
 * deleteCalendarEvent expects.
 */
package dk.brarono.dorviren.theme;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.core.app.ActivityCompat;

import dk.dorviren.entities.ActivityClass;
import dk.dorviren.entities.Center;

import java.util.Date;

/**
 * Every method here uses CalendarContract, which exists from API level 14.
 */
@TargetApi(14)
public final class CalendarHelper {

    public static final CalendarHelper INSTANCE = new CalendarHelper();
    /**
     * findCalendarEventId reads only column 0 (event id) and column 2 (title); its getLong(0) and
     * getString(2) calls depend on this order.
     */
    private static final String[] CALENDAR_EVENT_PROJECTION = {
            CalendarContract.Instances.EVENT_ID, // 0
            CalendarContract.Instances.BEGIN,         // 1
            CalendarContract.Instances.TITLE,         // 2
            CalendarContract.Instances.DTSTART,       // 3
            CalendarContract.Instances.DTEND        // 4
    };

    private CalendarHelper() {
    }

    /**
     * Both permissions are required, so holding only one counts as having no access.
     */
    private static boolean hasCalendarPermissions(Context context) {
        return ResourceProviders.hasPermission(context, "android.permission.WRITE_CALENDAR") && ResourceProviders.hasPermission(context, "android.permission.READ_CALENDAR");
    }

    private static void requestCalendarPermissions(Activity activity) {
        // 10012 is the request code that the Activity gets back in its permission result callback.
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"}, 10012);
    }

    /**
     * Needs no calendar permission, because the calendar app does the insert. If no app handles
     * the intent, the error is swallowed and nothing happens. The event spans the class's start
     * and end dates and is marked busy.
     */
    public static void addToCalendar(Context context, ActivityClass activityClass) {
        Center center = activityClass.getCenter();
        Date startDate = activityClass.getStartDate();
        Date endDate = activityClass.getEndDate();

        Intent intent = (new Intent("android.intent.action.INSERT")).setData(CalendarContract.Events.CONTENT_URI).putExtra("beginTime", startDate.getTime()).putExtra("endTime", endDate.getTime()).putExtra("title", activityClass.getName()).putExtra("eventLocation", center.getAddress()).putExtra("availability", CalendarContract.Events.AVAILABILITY_BUSY);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | NoClassDefFoundError e) {
            // AddToCalendar: No Calendar app could be found!
        }
    }

    /**
     * Returns true when the provider deleted at least one row for the id; an unknown id or missing
     * permissions give false.
     */
    public static boolean deleteCalendarEvent(Context context, long eventId) {
        if (hasCalendarPermissions(context)) {
            Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
            return context.getContentResolver().delete(uri, null, null) > 0;
        } else {
            if (context instanceof Activity) {
                requestCalendarPermissions((Activity) context);
            }
            return false;
        }
    }

    /**
     * Returns -1 when permissions are missing, the query gives no cursor, or no instance in the
     * booking's time window has the activity's title.
     */
    public static long findCalendarEventId(ActivityClass booking, Context context) {
        long eventId = -1;
        if (hasCalendarPermissions(context)) {
            Date startDate = booking.getStartDate();
            Date endDate = booking.getEndDate();
            long startTime = startDate.getTime();
            long endTime = endDate.getTime();
            ContentResolver cr = context.getContentResolver();
            String[] args = {booking.getActivity().getName()};

            // Construct the query with the desired date range.
            Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
            // The Instances URI takes the range start and then the end, both in epoch
            // milliseconds, as path segments, so this order must be kept.
            ContentUris.appendId(builder, startTime);
            ContentUris.appendId(builder, endTime);

            // Submit the query
            Cursor cursor = cr.query(builder.build(), CALENDAR_EVENT_PROJECTION, CalendarContract.Instances.TITLE + " = ?", args, null);
            if (cursor != null) {
                // The selection already requires an exact title match, so the first row passes the
                // case-insensitive check and its id is returned.
                while (cursor.moveToNext()) {
                    eventId = cursor.getLong(0);
                    String title = cursor.getString(2);
                    if (kotlin.text.StringsKt.equals(title, booking.getActivity().getName(), true)) {
                        break;
                    }
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } else {
            if (context instanceof Activity) {
                requestCalendarPermissions((Activity) context);
            }
        }
        return eventId;
    }

    public interface CalendarCallback {
        void onComplete();
    }
}
