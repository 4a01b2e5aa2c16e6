/*
 * Holds the criteria of a search as mutable state, read from and written to JSON by Gson under the
 * snake_case keys given in the annotations. The lists start empty, the time interval, country code
 * and dates start as null, the duration starts at -1 and the instructor name starts empty. Each
 * list is mutable, so callers can edit the criteria in place, and removeColor edits the colors
 * list.
 */
package dk.dorviren.entities

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import dk.dorviren.entities.config.TimeStamp
import kotlinx.android.parcel.Parcelize
import java.util.ArrayList
import java.util.Calendar

@Parcelize
data class Search (
        @SerializedName("centers")
        var centers : MutableList<Center> = ArrayList(),

        @SerializedName("activities")
        var activities : MutableList<Activity> = ArrayList(),

        @SerializedName("days")
        var days : MutableList<Int> = ArrayList(),

        @SerializedName("activity_group_ids")
        var activityGroupIds : MutableList<Int> = ArrayList(),

        @SerializedName("time_interval")
        var timeStamp : TimeStamp? = null,

        @SerializedName("colors")
        var colors : MutableList<Color> = ArrayList(),

        @SerializedName("country_code")
        var countryCode : String? = null,

        @SerializedName("instructors")
        var instructors : List<SimplePerson> = emptyList(),

        @SerializedName("instructor_name")
        var instructorName : String = "",

        @SerializedName("activity_groups")
        var selectedGroups : MutableList<Group> = ArrayList(),

        @SerializedName("duration")
        var duration : Int = -1,

        @SerializedName("fromDate")
        var fromDate : Calendar? = null,

        @SerializedName("toDate")
        var toDate : Calendar? = null) : Parcelable {

    // Not part of the constructor, so it is neither parcelled nor compared
    @SerializedName("id")
    var id : Int = 0

    /**
     * Starts as true on every new instance, including one rebuilt from a parcel, because only
     * constructor properties are restored.
     */
    var hasChanged = true;

    /**
     * Returns true when an entry with the same id as toRemove is in colors, and passes the removal
     * to the list's remove, which matches by equals.
     */
    fun removeColor(toRemove: Color): Boolean {
        var response = false

        // If colors holds ids 3 and 5 and toRemove has id 7, this is false, so the list stays
        // untouched and false is returned.
        if (colors.any { it.id == toRemove.id }) {
            colors.remove(toRemove)
            response = true
        }
        return response
    }
}
