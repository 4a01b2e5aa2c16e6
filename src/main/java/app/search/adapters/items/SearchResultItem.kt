package app.search.adapters.items

import dk.dorviren.entities.ActivityClass
import dk.dorviren.entities.Booking
import java.util.Calendar

/**
 * One row of the search result list: a date header (view type 0, with date) or an activity class
 * (view type 1, with its booking if the member has one).
 */
class SearchResultItem(val viewType: Int, val clickable: Boolean) {
    var date: Calendar? = null
    var activityClass: ActivityClass? = null
    var booking: Booking? = null
}
