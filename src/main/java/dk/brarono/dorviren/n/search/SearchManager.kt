package dk.brarono.dorviren.n.search

import dk.dorviren.entities.Search
import dk.brarono.dorviren.theme.AppPreferences
import dk.brarono.dorviren.theme.BookingConfig
import dk.brarono.dorviren.theme.TimeOfDayModel

class SearchManager {
    private var mSearch: Search? = null


    private fun initSearch() {
        mSearch = Search()
        mSearch?.countryCode = AppPreferences.getInstance().userSelectedCountryName

        // The time stamp is set only when time_of_day is a search parameter; otherwise it keeps
        // the Search default.
        if (BookingConfig.hasSearchParameter("time_of_day")) {
            mSearch!!.timeStamp = BookingConfig.getTimeStamp(TimeOfDayModel.ALL_DAY)
        }
    }

    fun getSearch(): Search? {
        return mSearch
    }

    fun resetSearch() {
        initSearch()
    }

    fun setSearch(search: Search?) {
        mSearch = search
    }

    companion object {
        private var instance: SearchManager? = null
        /**
         * Built lazily on first call, and the new instance gets a search from initSearch straight
         * away.
         */
        fun getInstance(): SearchManager {
            if (instance == null) {
                instance = SearchManager()
                instance!!.resetSearch()
            }
            return instance as SearchManager
        }
    }
}
