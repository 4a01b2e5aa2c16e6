/*
 * Builds the request URLs from two values kept in this object and shared by every caller: the
 * domain from setDomain and the max scope key from addMaxScopeParameter. Each getter starts a
 * fresh UrlBuilder on the stored domain, adds the version, a path and its parameters, and hands it
 * to build, which then adds the scope key. A URL reflects whatever domain and key were set before
 * it was built.
 */
package dk.brarono.dorviren.requests

import dk.brarono.dorviren.request.UrlBuilder
import dk.dorviren.entities.Center
import dk.dorviren.entities.Search

/**
 * The URLs of the request layer: https://<domain>/mapi/v1/..., each with max_scope_key when a
 * non-empty max scope was set.
 */
object URLUtils {

    private var currentDomain: String = ""
    private var maxScopeKey: String = ""

    fun setDomain(domain: String) {
        currentDomain = domain
    }

    /**
     * Uses the domain passed in, not the stored one, and changes no state.
     */
    fun formatBaseUrl(domain: String): String = "https://$domain/mapi/"

    fun addMaxScopeParameter(maxScope: String) {
        maxScopeKey = maxScope
    }

    /**
     * A new builder per call, so parameters never carry over from one URL to the next.
     */
    private fun url(path: String): UrlBuilder = UrlBuilder(currentDomain).addVersion().appendPath(path)

    private fun build(builder: UrlBuilder): String {
        if (maxScopeKey.isNotEmpty()) {
            builder.addMaxScopeKey(maxScopeKey)
        }
        return builder.build()
    }

    fun getUserUrl(): String = build(url("my/user"))

    fun getBookingsUrl(): String = build(url("my/bookings"))

    /**
     * The string template writes a null id into the path as the text null.
     */
    fun getCreateBookingRequestUrl(classId: String?): String = build(url("my/bookings/$classId"))

    fun getDeleteBookingRequestUrl(bookingId: String?): String = build(url("my/bookings/$bookingId"))

    fun getCreateFavoriteSearchUrl(): String = build(url("my/favorite-searches"))

    fun getDeleteFavoriteSearchUrl(id: Int): String = build(url("my/favorite-searches/$id"))

    fun getCreatePreferredCenterUrl(id: Int): String = build(url("my/preferred-centers/$id"))

    /**
     * Yields the same URL as getCreatePreferredCenterUrl for the same id.
     */
    fun getDeletePreferredCenterUrl(id: Int): String = build(url("my/preferred-centers/$id"))

    fun getCountryColorsUrl(country: String?): String = build(url("colors").addParam("country_code", country))

    fun getCentersInCountryUrl(country: String?): String = build(url("centers/byCountry/$country"))

    /**
     * For centers with ids 3 and 7 this adds center_id twice, with 3 then 7, in list order; an
     * empty list adds none.
     */
    fun getActivitiesAtCenterUrl(centers: List<Center>): String {
        val builder = url("activities")
        centers.forEach { builder.addParam("center_id", it.id.toString()) }
        return build(builder)
    }

    /**
     * The same parameters as the class search of ApiService: each list repeats its key once per
     * element, then the country and the time range when the search has them.
     */
    fun getSearchResultsUrl(search: Search?): String {
        // A null search yields the bare class-search URL, plus the scope key if one is set.
        val builder = url("my/class-search")
        if (search != null) {
            search.centers.forEach { builder.addParam("center_id", it.id.toString()) }
            search.selectedGroups.forEach { builder.addParam("activity_group_id", it.id.toString()) }
            search.activities.forEach { builder.addParam("activity_id", it.id.toString()) }
            search.days.forEach { builder.addParam("day", it.toString()) }
            search.instructors.forEach { builder.addParam("instructor_key", it.id) }
            search.colors.forEach { builder.addParam("color", it.id.toString()) }
            search.countryCode?.let { builder.addParam("country_code", it) }
            search.timeStamp?.let { time ->
                time.from?.let { builder.addParam("time_from", it) }
                time.to?.let { builder.addParam("time_to", it) }
            }
        }
        return build(builder)
    }
}
