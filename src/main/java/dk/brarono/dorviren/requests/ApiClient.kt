/*
 * Sends the app's server requests and fans the results out to registered listeners. A caller takes
 * the shared instance and calls initialize() once, which sets which request types get cached, the
 * default error class and the scope parameter; after that it registers listeners and calls the
 * request methods. Most request methods pass this object as the request listener. In onSuccess it
 * finds the response's RequestType, removes cached entries that the change makes stale, stores
 * cacheable responses and notifies every listener. createBooking and getBookings report only to a
 * listener passed in, so their results never reach the cache or the shared listeners.
 */
package dk.brarono.dorviren.requests

import android.app.Activity
import dk.dorviren.data.remote.ApiResult
import dk.dorviren.data.remote.request.BaseRequest
import dk.dorviren.data.remote.request.RequestHandler
import dk.dorviren.entities.ActivityClass
import dk.dorviren.entities.Booking
import dk.dorviren.entities.Center
import dk.dorviren.entities.Search
import dk.dorviren.entities.ServerError
import dk.brarono.dorviren.request.ResponseCache
import dk.brarono.dorviren.theme.AppPreferences
import dk.brarono.dorviren.theme.NullChecks
import logging.debug.DebugLog

class ApiClient : BaseRequest.OnRequestListener {

    /**
     * Each value is passed to runAsync as the request identifier and comes back through
     * RequestHandler.getRequestIdentifierFromId in the callbacks; it is also the cache key.
     */
    enum class RequestType {
        GET_CONFIGURATION,
        GET_USER,
        UPDATE_USER_FIELD,
        REGISTER_PUSH_NOTIFICATIONS,
        UNREGISTER_PUSH_NOTIFICATIONS,
        GET_ACTIVITIES_BY_COUNTRY,
        SEARCH_ACTIVITY_CLASSES,
        GET_FAVORITE_SEARCHES,
        ADD_SEARCH_TO_FAVORITES,
        REMOVE_SEARCH_FROM_FAVORITES,
        GET_SERVER_TIME,
        GET_COLORS_BY_COUNTRY,
        GET_BOOKINGS,
        FLAG_BOOKING_AVAILABLE,
        MARK_MEMBER_SHOW_UP,
        CREATE_BOOKING,
        DELETE_BOOKING,
        GET_COUNTRIES,
        GET_CENTERS_BY_COUNTRY,
        ADD_CENTER_TO_FAVORITES,
        REMOVE_CENTER_FROM_FAVORITES,
        GET_PARTICIPANTS,
        GET_SUBSCRIPTIONS_FOR_CENTER
    }

    /**
     * Keyed only by RequestType, so one entry per type: a GET_COLORS_BY_COUNTRY response for one
     * country and one for another share the same slot.
     */
    private val _cacheManager = ResponseCache()
    /**
     * Only responses whose type is in this set are stored after success; it stays empty until
     * initialize() runs, so nothing is cached before that.
     */
    private val _cacheableRequests = HashSet<RequestType>()
    private val _listeners = ArrayList<ApiClientListener>()

    fun initialize() {
        _cacheableRequests.add(RequestType.GET_CONFIGURATION)
        _cacheableRequests.add(RequestType.GET_FAVORITE_SEARCHES)
        _cacheableRequests.add(RequestType.GET_SERVER_TIME)
        _cacheableRequests.add(RequestType.GET_BOOKINGS)
        _cacheableRequests.add(RequestType.GET_COLORS_BY_COUNTRY)
        _cacheableRequests.add(RequestType.GET_ACTIVITIES_BY_COUNTRY)
        _cacheableRequests.add(RequestType.GET_USER)
        _cacheableRequests.add(RequestType.GET_COUNTRIES)

        // Error payloads are later cast to ServerError in the three-argument onError methods,
        // which depend on this default.
        BaseRequest.setDefaultErrorClass(ServerError::class.java)

        setScope()
    }

    private fun isInCache(type: RequestType): Boolean {
        val data = _cacheManager[type]
        return !NullChecks.isNull(data)
    }

    private fun notifyListenersOnSuccess(type: RequestType, data: Any?) {
        // Iterates over a copy, so a listener may add or remove listeners from inside its callback
        // without a ConcurrentModificationException.
        for (l in _listeners.toList()) {
            l.onSuccess(type, data)
        }
    }

    @Synchronized
    fun addApiClientListener(listener: ApiClientListener?) {
        // A null listener is not in the list, so it reaches the !! and throws a
        // NullPointerException; duplicates are ignored.
        if (!_listeners.contains(listener)) {
            _listeners.add(listener!!)
        }
    }

    fun addCenterToFavorites(activity: Activity?, center: Center?) {
        val requestType = RequestType.ADD_CENTER_TO_FAVORITES
        val request = CreatePreferredCenterRequest(center!!)
        request.withContext(activity).setOnRequestListener(this).runAsync(requestType)
    }

    fun addSearchToFavorites(activity: Activity?, search: Search?) {
        val requestType = RequestType.ADD_SEARCH_TO_FAVORITES
        // Overwrites the caller's Search with the user-selected country before sending; a null
        // search is passed on to the request unchanged.
        search?.countryCode = AppPreferences.getInstance().userSelectedCountryName
        val request = CreateFavoriteSearchRequest(search)
        request.withContext(activity).setOnRequestListener(this).runAsync(requestType)
    }

    fun clearCache() {
        _cacheManager.clear()
    }

    /**
     * Pushes the stored max scope into URLUtils as a URL parameter; initialize() calls it, and it
     * can be called again when that preference changes.
     */
    fun setScope() {
        val maxScope = AppPreferences.getInstance().maxScope
        maxScope.run {
            if (isEmpty()) URLUtils.addMaxScopeParameter("")
            else URLUtils.addMaxScopeParameter(this)
        }
    }

    /**
     * Uses its own request listener, so the result goes only to the given listener: GET_BOOKINGS
     * is not removed from the cache and the shared listeners hear nothing.
     */
    fun createBooking(activity: Activity?, ac: ActivityClass?, listener: ApiClientListener) {
        val requestType = RequestType.CREATE_BOOKING
        val request = CreateBookingRequest(ac!!)
        request.withContext(activity).setOnRequestListener(object : BaseRequest.OnRequestListener {
            override fun onProcessing() {
            }

            override fun onSuccess(id: Int, result: ApiResult<*>) {
                // Throws ClassCastException if the identifier registered for this id is not a
                // RequestType.
                val type = RequestHandler.getRequestIdentifierFromId(id) as RequestType
                listener.onSuccess(type, result.response)
            }

            override fun onError(id: Int, errorCode: Int) {
                val type = RequestHandler.getRequestIdentifierFromId(id) as RequestType
                listener.onError(type, errorCode, null)
            }

            override fun onError(id: Int, errorCode: Int, error: Any) {
                val type = RequestHandler.getRequestIdentifierFromId(id) as RequestType
                listener.onError(type, errorCode, error as ServerError?)

            }
        }).runAsync(requestType)
    }

    fun deleteBooking(activity: Activity?, booking: Booking?) {
        val requestType = RequestType.DELETE_BOOKING
        val request = DeleteBookingRequest(booking!!)
        request.withContext(activity).setOnRequestListener(this).runAsync(requestType)
    }

    fun deleteSearchFromFavorites(activity: Activity?, search: Search?) {
        val requestType = RequestType.REMOVE_SEARCH_FROM_FAVORITES
        search?.countryCode = AppPreferences.getInstance().userSelectedCountryName
        // The safe call above skips a null search, but this !! then throws on it.
        val request = DeleteFavoriteSearchRequest(search!!)
        request.withContext(activity).setOnRequestListener(this).runAsync(requestType)
    }

    /**
     * Runs under GET_ACTIVITIES_BY_COUNTRY, so the response is cached under that key and listeners
     * receive that type.
     */
    fun getActivitiesByCenters(activity: Activity?, centers: List<Center>) {
        val requestType = RequestType.GET_ACTIVITIES_BY_COUNTRY
        val request = GetActivitiesAtCenterRequest(centers)
        request.withContext(activity).setOnRequestListener(this).runAsync(requestType)
    }

    fun getActivityClassesBySearch(activity: Activity?, search: Search?) {
        val requestType = RequestType.SEARCH_ACTIVITY_CLASSES
        // On a cache hit, listeners are notified synchronously on the caller's thread, no request
        // is made and the search's country code is left unchanged.
        if (isInCache(requestType)) {
            val data = _cacheManager[requestType]
            notifyListenersOnSuccess(requestType, data)
            return
        }
        search?.countryCode = AppPreferences.getInstance().userSelectedCountryName
        val request = GetSearchResultsRequest(search)
        request.withContext(activity).setOnRequestListener(this).runAsync(requestType)
    }

    /**
     * GET_BOOKINGS is cacheable, but this listener neither stores the response nor notifies the
     * shared listeners.
     */
    fun getBookings(activity: Activity?, listener: ApiClientListener) {
        val requestType = RequestType.GET_BOOKINGS
        val request = GetBookingsRequest()
        request.withContext(activity).setOnRequestListener(object : BaseRequest.OnRequestListener {
            override fun onProcessing() {
            }

            override fun onSuccess(id: Int, result: ApiResult<*>) {
                val type = RequestHandler.getRequestIdentifierFromId(id) as RequestType
                listener.onSuccess(type, result.response)
            }

            override fun onError(id: Int, errorCode: Int) {
                val type = RequestHandler.getRequestIdentifierFromId(id) as RequestType
                listener.onError(type, errorCode, null)
            }

            override fun onError(id: Int, errorCode: Int, error: Any) {
                val type = RequestHandler.getRequestIdentifierFromId(id) as RequestType
                listener.onError(type, errorCode, error as ServerError?)

            }
        }).runAsync(requestType)
    }

    fun getCentersByCountry(activity: Activity?, selectedCountry: String?) {
        val requestType = RequestType.GET_CENTERS_BY_COUNTRY
        val request = GetCentersInCountryRequest(selectedCountry)
        request.withContext(activity).setOnRequestListener(this).runAsync(requestType)
    }

    fun getColorsByCountry(activity: Activity?, selectedCountry: String?) {
        val requestType = RequestType.GET_COLORS_BY_COUNTRY
        val request = GetCountryColorsRequest(selectedCountry)
        request.withContext(activity).setOnRequestListener(this).runAsync(requestType)
    }

    fun getUser(activity: Activity?) {
        DebugLog.log("getUser()")
        val requestType = RequestType.GET_USER
        val request = GetUserRequest()
        request.withContext(activity).setOnRequestListener(this).runAsync(requestType)
    }

    override fun onProcessing() {

    }

    /**
     * Order matters: stale entries are removed first, then the response is stored if cacheable,
     * then listeners are told. For example, a DELETE_BOOKING success removes GET_BOOKINGS, stores
     * nothing because DELETE_BOOKING is not cacheable, and listeners receive DELETE_BOOKING with
     * the response.
     */
    override fun onSuccess(id: Int, result: ApiResult<*>) {
        val type = RequestHandler.getRequestIdentifierFromId(id) as RequestType

        when (type) {

            RequestType.CREATE_BOOKING, RequestType.DELETE_BOOKING ->
                _cacheManager.remove(RequestType.GET_BOOKINGS)

            RequestType.ADD_SEARCH_TO_FAVORITES, RequestType.REMOVE_SEARCH_FROM_FAVORITES ->
                _cacheManager.remove(RequestType.GET_FAVORITE_SEARCHES)

            RequestType.UPDATE_USER_FIELD, RequestType.ADD_CENTER_TO_FAVORITES, RequestType.REMOVE_CENTER_FROM_FAVORITES -> {
                // Centers by country
                _cacheManager.remove(RequestType.GET_CENTERS_BY_COUNTRY)
                // User object
                _cacheManager.remove(RequestType.GET_USER)
            }
            else -> {
                //Do nothing
            }
        }

        // This happens after invalidation, so a cacheable type that also appears in the when above
        // still ends up with its fresh response stored.
        if (_cacheableRequests.contains(type)) {
            _cacheManager.put(type, result.response)
        }

        notifyListenersOnSuccess(type, result.response)
    }

    /**
     * Errors leave the cache untouched; listeners get a null ServerError because the request
     * supplied no error body.
     */
    override fun onError(id: Int, errorCode: Int) {
        val type = RequestHandler.getRequestIdentifierFromId(id) as RequestType
        for (l in _listeners.toList()) {
            l.onError(type, errorCode, null)
        }
    }

    override fun onError(id: Int, errorCode: Int, error: Any) {
        val type = RequestHandler.getRequestIdentifierFromId(id) as RequestType
        for (l in _listeners.toList()) {
            // Throws ClassCastException if the error body is not a ServerError.
            l.onError(type, errorCode, error as ServerError?)
        }
    }


    @Synchronized
    fun removeApiClientListener(listener: ApiClientListener?) {
        if (_listeners.contains(listener)) {
            _listeners.remove(listener)
        }
    }

    fun removeCenterFromFavorites(activity: Activity?, center: Center?) {
        val requestType = RequestType.REMOVE_CENTER_FROM_FAVORITES
        val request = DeletePreferredCenterRequest(center!!)
        request.withContext(activity).setOnRequestListener(this).runAsync(requestType)
    }

    interface ApiClientListener {
        fun onSuccess(type: RequestType, data: Any?)
        fun onError(type: RequestType, errorCode: Int, error: ServerError?)
    }

    companion object {
        /**
         * Created lazily without synchronization. After clearInstance(), the next getInstance()
         * builds an object with an empty cache, no listeners and no cacheable types until
         * initialize() is called again.
         */
        private var _instance: ApiClient? = null

        fun clearInstance() {
            _instance = null
        }

        fun getInstance(): ApiClient {
            if (_instance == null) {
                _instance = ApiClient()
            }

            return _instance as ApiClient
        }
    }
}
