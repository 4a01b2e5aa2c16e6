/*
 * Keeps one shared Search inside a lazily created singleton. getInstance builds the manager on
 * first use and resets it, and resetSearch replaces the Search with a fresh one holding the user's
 * selected country and, when configured, an all-day time stamp.
 */
package dk.brarono.dorviren.n.search

import dk.dorviren.entities.Search
import dk.brarono.dorviren.theme.AppPreferences
import dk.brarono.dorviren.theme.BookingConfig
import dk.brarono.dorviren.n.daypart.DayPart

class SearchManager {
    var search: Search? = null


    private fun initSearch() {
        search = Search()
        search?.countryCode = AppPreferences.getInstance().userSelectedCountryName

        // The time stamp is set only when the booking config lists a time_of_day search parameter;
        // otherwise it stays as the new Search created it.
        if (BookingConfig.INSTANCE.hasSearchParameter("time_of_day")) {
            search!!.timeStamp = BookingConfig.INSTANCE.getTimeStamp(DayPart.ALL_DAY)
        }
    }

    fun resetSearch() {
        initSearch()
    }

    companion object {
        private var instance: SearchManager? = null
        fun getInstance(): SearchManager {
            if (instance == null) {
                instance = SearchManager()
                instance!!.resetSearch()
            }
            return instance as SearchManager
        }
    }
}
