/*
 * Turns schedule data into display strings: time stamps, weekday numbers, centers, colors, groups,
 * activities and instructor names. A time stamp is first matched against the day-part ranges from
 * BookingConfig, so a known range shows as a localized label. Any other range is reparsed and
 * printed as "HH:mm - HH:mm". The join methods sort the caller's own lists in place with
 * case-insensitive name comparators. So callers see their lists reordered, and any null name
 * throws.
 */
package dk.brarono.dorviren.theme

import android.content.Context
import android.text.TextUtils
import com.dorviren.freshfitness.R
import dk.dorviren.entities.Activity
import dk.dorviren.entities.Center
import dk.dorviren.entities.Color
import dk.dorviren.entities.Group
import dk.dorviren.entities.config.TimeStamp
import dk.dorviren.misc.constants.ResourceType
import dk.brarono.dorviren.n.daypart.DayPart
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

object ScheduleFormatter {

    /**
     * Output pattern for convertToTime. It is a public var, so replacing it changes every time
     * range formatted afterwards.
     */
    var timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    /**
     * Parses incoming from/to text. It is kept apart from timeFormat, so changing the output
     * pattern does not change which input is accepted.
     */
    private val parseFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    /**
     * Matches a stamp to the configured range for a day part, either by equality or by
     * case-insensitive from/to text. It returns false when BookingConfig has no stamp for that
     * part.
     */
    private fun isSameTime(stamp: TimeStamp, dayPart: DayPart): Boolean {
        val other = BookingConfig.INSTANCE.getTimeStamp(dayPart)

        if (other != null && other == stamp) {
            return true
        }

        if (other != null &&
            other.from != null &&
            other.to != null &&
            other.from.equals(stamp.from, ignoreCase = true) &&
            other.to.equals(stamp.to, ignoreCase = true)
        ) {
            return true
        }

        return false
    }

    /**
     * Uppercases only the first character using the root locale, e.g. "monday" becomes "Monday".
     * The input must be non-empty, since substring(0, 1) needs one character.
     */
    fun capitalize(st: CharSequence): String {
        val s = st.toString()
        return StringBuilder()
            .append(s.substring(0, 1).uppercase(Locale.ROOT))
            .append(s.substring(1))
            .toString()
    }

    fun convertToTime(s: String?): String? {
        return try {
            // A null input returns null before parsing. The default SimpleDateFormat is lenient,
            // so e.g. "9:05" becomes "09:05".
            timeFormat.format(parseFormat.parse(s ?: return null))
        } catch (e: ParseException) {
            e.printStackTrace()
            timber.log.Timber.d("convertToTime: %s", e.message)
            null
        }
    }

    // Sorts the given list in place before joining the names
    fun joinCenterNames(centers: MutableList<Center>): String {
        // Ordering ignores case, e.g. "aarhus" sorts before "Berlin". An empty list joins to an
        // empty string.
        centers.sortWith(CenterNameComparator)
        return centers.map { it.name }
            .let { TextUtils.join(", ", it) }
    }

    fun joinColorNames(colors: MutableList<Color>): String {
        // Uses the same in-place, case-insensitive sort and comma join as joinCenterNames, applied
        // to colors.
        colors.sortWith(ColorNameComparator)
        return colors.map { it.name }
            .let { TextUtils.join(", ", it) }
    }

    fun getShortDayNames(context: Context, dayInts: MutableList<Int>): String {
        return formatDays(context, dayInts, false)
    }

    /**
     * Each value in dayInts is used directly as an index into the chosen string array, so it must
     * lie within that array. For example, [3, 1] sorts to [1, 3] and gives dayNames[1] + ", " +
     * dayNames[3].
     */
    fun formatDays(context: Context, dayInts: MutableList<Int>, isFull: Boolean): String {
        val formattedDays = ArrayList<String>()
        val resources = if (isFull) R.array.days_long else R.array.days_short
        val dayNames = context.resources.getStringArray(resources)

        // All seven days are shown with the first entry of the day array
        if (dayInts.size == 7) {
            return dayNames[0]
        }
        // Sorting reorders the caller's list in place, and duplicate numbers are printed twice.
        dayInts.sort()
        for (day in dayInts) {
            formattedDays.add(dayNames[day])
        }
        return TextUtils.join(", ", formattedDays)
    }

    /**
     * Lists group names first, then activities whose parent group is not among the given groups.
     * Each part is sorted by name. For example, groups [Yoga] with activities [Hatha in Yoga, Spin
     * with no group] gives "Yoga, Spin".
     */
    fun formatActivityNames(groups: MutableList<Group>?, activities: MutableList<Activity>?): String {
        val activityNames = ArrayList<String?>()
        if (groups != null) {
            groups.sortWith(GroupNameComparator)
            for (group in groups) {
                activityNames.add(group.name)
            }
        }
        if (activities != null) {
            activities.sortWith(ActivityNameComparator)
            for (activity in activities) {
                val name = activity.name
                val groupParent = activity.group
                var foundInGroup = false

                // orEmpty lets activities be listed when groups is null. Matching is by group id,
                // not by name, and an activity with no group is always added.
                for (group in groups.orEmpty()) {
                    if (groupParent != null && groupParent.id == group.id) {
                        foundInGroup = true
                        break
                    }
                }

                if (!foundInGroup) {
                    activityNames.add(name)
                }
            }
        }

        return TextUtils.join(", ", activityNames)
    }

    fun joinInstructors(list: List<String>?): String {
        // The list must be non-null; a null list throws NullPointerException.
        return TextUtils.join(", ", list!!)
    }

    fun getResourceId(context: Context, resourceType: ResourceType, s: String?): Int {
        // Looks up a resource by name in the app's own package, with the type taken from
        // resourceType.ext. getIdentifier returns 0 when no such resource exists.
        return context.resources.getIdentifier(s, resourceType.ext, context.packageName)
    }

    fun formatTimeStamp(context: Context, timeStamp: TimeStamp): String {
        // Day parts are tried in this order and the first match wins. So if two parts share a
        // range, the earlier label is shown. With no match, the stamp prints as e.g. "08:00 -
        // 10:30".
        val date: String = if (isSameTime (timeStamp, DayPart.ALL_DAY)) {
            context.resources.getString(R.string.text_all_day)
        } else if (isSameTime(timeStamp, DayPart.EARLY_MORNING)) {
            context.resources.getString(R.string.text_morning)
        } else if (isSameTime(timeStamp, DayPart.LATE_MORNING)) {
            context.resources.getString(R.string.late_morning)
        } else if (isSameTime(timeStamp, DayPart.AFTERNOON)) {
            context.resources.getString(R.string.text_afternoon)
        } else if (isSameTime(timeStamp, DayPart.EVENING)) {
            context.resources.getString(R.string.text_evening)
        } else {
            val times = arrayOf(convertToTime(timeStamp.from), convertToTime(timeStamp.to))
            TextUtils.join(" - ", times)
        }

        return date
    }

    fun isEmpty(s: String?): Boolean {
        return s == null || s.isEmpty()
    }

    fun isSameDay(c1: Calendar, c2: Calendar): Boolean {
        // Only date fields are compared, so time of day is ignored. Each calendar's own time zone
        // decides its fields.
        return (c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
                c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH) &&
                c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH))
    }

    /**
     * The four comparators below all compare names lowercased with Locale.ROOT. Any null name
     * throws NullPointerException.
     */
    private object CenterNameComparator : Comparator<Center> {
        override fun compare(center: Center, center1: Center): Int {
            return center.name!!.lowercase(Locale.ROOT).compareTo(center1.name!!.lowercase(Locale.ROOT))
        }
    }

    private object ColorNameComparator : Comparator<Color> {
        override fun compare(color: Color, color1: Color): Int {
            return color.name!!.lowercase(Locale.ROOT).compareTo(color1.name!!.lowercase(Locale.ROOT))
        }
    }

    private object GroupNameComparator : Comparator<Group> {
        override fun compare(group: Group, group1: Group): Int {
            return group.name!!.lowercase(Locale.ROOT).compareTo(group1.name!!.lowercase(Locale.ROOT))
        }
    }

    private object ActivityNameComparator : Comparator<Activity> {
        override fun compare(activity: Activity, activity1: Activity): Int {
            return activity.name!!.lowercase(Locale.ROOT).compareTo(activity1.name!!.lowercase(Locale.ROOT))
        }
    }
}
