/*
 * Serves as one shared entry point for member data and actions against the remote API. Each method
 * that takes a MutableLiveData follows the same pattern. It first sets a loading Resource on that
 * LiveData. It then enqueues a Retrofit call wrapped in a ResourceCallback built around that same
 * LiveData. Fetch methods with a forceToRefresh flag first consult the inherited checkCache, and
 * skip both steps when it returns true. searchInstructors is the exception: it suspends and
 * returns its Resource directly instead of writing to a LiveData.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonParseException
import dk.dorviren.data.remote.ApiService
import dk.dorviren.data.remote.resource.Resource
import dk.dorviren.data.remote.resource.ResourceCallback
import dk.dorviren.entities.AccountOverview
import dk.dorviren.entities.ActivityClass
import dk.dorviren.entities.Booking
import dk.dorviren.entities.ForgotPasswordParameter
import dk.dorviren.entities.ForgotPasswordResponse
import dk.dorviren.entities.LoginParameter
import dk.dorviren.entities.MemberLoginResponse
import dk.dorviren.entities.MyTokensParameter
import dk.dorviren.entities.Search
import dk.dorviren.entities.ServerError
import dk.dorviren.entities.SsoToken
import dk.dorviren.entities.StaffDetails
import dk.dorviren.entities.VendingMachine
import dk.dorviren.entities.config.Configuration
import dk.dorviren.entities.config.TimeStamp
import dk.dorviren.entities.history.TrainingHistory
import dk.dorviren.entities.subscription.post.FavoriteSearch
import retrofit2.Response
import timber.log.Timber
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Declares no fields, so no per-call state is kept here. Each result lives only in the LiveData or
 * return value the caller supplies, which is why one shared instance can serve every caller.
 */
class MemberRepository : BaseRepository() {

    companion object {

        @Volatile
        private var instance: MemberRepository? = null

        @JvmStatic
        fun getInstance(): MemberRepository {
            // This is double-checked locking. The outer check returns without locking once
            // instance is set. The inner check inside synchronized stops two threads that both saw
            // null from each creating a repository.
            return instance ?: synchronized(this) {
                instance ?: MemberRepository().also { instance = it }
            }
        }
    }

    fun fetchSearches(liveData: MutableLiveData<Resource<List<Search>>>, forceToRefresh: Boolean) {
        // checkCache comes from BaseRepository and receives forceToRefresh unchanged. When it
        // returns true, the method returns before setting loading, so the LiveData keeps its
        // current value and no request is sent.
        if (checkCache(liveData, forceToRefresh))
            return

        // This is set synchronously before the request is enqueued, so observers see loading
        // first. LiveData.setValue must run on the main thread, so every method that writes
        // liveData.value must be called from it.
        liveData.value = Resource.loading()

        // enqueue runs the call asynchronously and returns at once. The response goes to the
        // ResourceCallback constructed with this same liveData.
        ApiService.getInstance()
            .favoriteSearches
            .enqueue(
                ResourceCallback(
                    liveData
                )
            )
    }

    fun saveFavoriteSearch(liveData: MutableLiveData<Resource<Any>>, search: FavoriteSearch) {
        // Write actions skip checkCache, so each call always sends a request and replaces the
        // LiveData's current value with loading.
        liveData.value = Resource.loading()

        ApiService.getInstance()
            .addFavoriteSearch(search)
            .enqueue(
                ResourceCallback(
                    liveData
                )
            )
    }

    fun deleteFavoriteSearch(liveData: MutableLiveData<Resource<Any>>, id: Int) {

        liveData.value = Resource.loading()

        ApiService.getInstance()
            .deleteFavoriteSearch(id)
            .enqueue(
                ResourceCallback(
                    liveData
                )
            )
    }

    fun fetchConfiguration(
        liveData: MutableLiveData<Resource<Configuration>>,
        forceToRefresh: Boolean
    ) {
        if (checkCache(liveData, forceToRefresh))
            return

        liveData.value = Resource.loading()

        ApiService.getInstance()
            .configuration
            .enqueue(
                ResourceCallback(
                    liveData
                )
            )
    }

    fun fetchVendingMachines(
        liveData: MutableLiveData<Resource<List<VendingMachine>>>,
        forceToRefresh: Boolean
    ) {
        if (checkCache(liveData, forceToRefresh))
            return

        liveData.value = Resource.loading()

        ApiService.getInstance()
            .vendingMachines
            .enqueue(
                ResourceCallback(
                    liveData
                )
            )
    }

    /**
     * The result type is Any, so callers learn only whether the session request succeeded or
     * failed, not a typed body.
     */
    fun unlockVendingMachine(liveData: MutableLiveData<Resource<Any>>, machineId: String) {
        liveData.value = Resource.loading()

        ApiService.getInstance()
            .createVendingSession(machineId)
            .enqueue(
                ResourceCallback(
                    liveData
                )
            )
    }

    fun fetchTrainingHistory(
        liveData: MutableLiveData<Resource<TrainingHistory>>,
        forceToRefresh: Boolean
    ) {
        if (checkCache(liveData, forceToRefresh))
            return

        liveData.value = Resource.loading()

        ApiService.getInstance()
            .trainingHistory
            .enqueue(
                ResourceCallback(
                    liveData
                )
            )
    }

    fun loginMember(liveData: MutableLiveData<Resource<MemberLoginResponse>>, body: LoginParameter) {
        Timber.d("loginUser()")

        liveData.value = Resource.loading()

        ApiService.getInstance()
            .login(body)
            .enqueue(
                ResourceCallback(
                    liveData
                )
            )
    }

    fun requestPasswordReset(
        liveData: MutableLiveData<Resource<ForgotPasswordResponse>>,
        body: ForgotPasswordParameter
    ) {
        liveData.value = Resource.loading()

        ApiService.getInstance()
            .recoverPassword(body)
            .enqueue(
                ResourceCallback(
                    liveData
                )
            )
    }

    suspend fun searchInstructors(
        clientId: String,
        examTimes: List<Int>
    ): Resource<List<StaffDetails>> {
        // The lambda passes the continuation to getInstructors and returns what that call returns.
        // That is either the response, if it completes at once, or the COROUTINE_SUSPENDED marker,
        // in which case this coroutine resumes when the continuation is resumed. Because the
        // continuation is uninterceptedly passed on, resumption is not routed through the
        // coroutine's dispatcher here.
        val response = suspendCoroutineUninterceptedOrReturn<Response<List<StaffDetails>>> { continuation ->
            ApiService.getInstance().getInstructors(clientId, examTimes, continuation) }
        // isSuccessful covers HTTP codes 200 through 299. A successful response can still have a
        // null body, which is passed to Resource.success as it is.
        return if (response.isSuccessful) {
            Resource.success(response.body())
        } else {
            // The error body can only be read once. Without one, or with one that is not valid
            // JSON, the error carries a null ServerError.
            val serverErrorString = response.errorBody()?.string()
            var serverError: ServerError? = null
            if (serverErrorString != null) {
                serverError = try {
                    // Gson ignores unknown fields and leaves missing ones null. A JSON error body
                    // with a different shape therefore yields a ServerError with unset fields
                    // rather than null.
                    Gson().fromJson(serverErrorString, ServerError::class.java)
                } catch (e: JsonParseException) {
                    null
                }
            }
            // Only the parsed ServerError is attached; the HTTP status code is not carried into
            // the Resource.
            Resource.error(error = serverError)
        }
    }

    fun searchClasses(
        liveData: MutableLiveData<Resource<List<ActivityClass>>>,
        search: Search,
        countryCodePref: String,
        activeExamTime: TimeStamp?
    ) {

        Timber.d("getClassesWithSearch() search: $search")
        // Only scalar filters go into this map. Each list filter is passed as its own argument, so
        // an empty selection is sent as an empty list rather than omitted from the map.
        val searchCriteria = HashMap<String, String>()
        val centers = search.centers.map { it.id }
        val groups = search.selectedGroups.map { it.id }
        val activities = search.activities.map { it.id }
        val days = search.days.map { it.toInt() }
        val instructors = search.instructors.map { it.id }
        val colors = search.colors.map { it.id }

        // country_code is always sent, whatever the other filters are.
        searchCriteria["country_code"] = countryCodePref
        val timeStamp = search.timeStamp
        if (timeStamp != null) {
            // Time bounds are sent only when the search's range differs from activeExamTime. For
            // example, a search of 08 to 12 against an active 08 to 12 sends neither bound, while
            // 08 to 14 sends both. A null activeExamTime compares as null on both ends, so any
            // non-null from or to counts as different.
            if (activeExamTime?.from != timeStamp.from || activeExamTime?.to != timeStamp.to) {
                // When this branch is taken, !! throws NullPointerException if from or to is null,
                // for instance when from is set but to is null.
                searchCriteria["time_from"] = timeStamp.from!!
                searchCriteria["time_to"] = timeStamp.to!!
            }
        }

        liveData.value = Resource.loading()

        ApiService.getInstance()
            .searchClasses(
                searchCriteria,
                centers,
                groups,
                activities,
                days,
                instructors,
                colors
            )
            .enqueue(
                ResourceCallback(
                    liveData
                )
            )
    }

    fun bookClass(
        liveData: MutableLiveData<Resource<Booking>>,
        classId: String
    ) {
        liveData.value = Resource.loading()

        ApiService.getInstance()
            .createBooking(
                classId
            )
            .enqueue(
                ResourceCallback(
                    liveData
                )
            )
    }

    fun reserveSeat(
        liveData: MutableLiveData<Resource<Booking>>,
        classId: String,
        seatReference: String
    ) {
        liveData.value = Resource.loading()

        ApiService.getInstance()
            .updateBookingSeat(
                classId,
                seatReference
            )
            .enqueue(
                ResourceCallback(
                    liveData
                )
            )
    }

    fun reserveSeatFlagged(
        liveData: MutableLiveData<Resource<Booking>>,
        classId: String,
        seatReference: String,
        tentative: Boolean
    ) {
        liveData.value = Resource.loading()

        // This matches reserveSeat, except that the tentative flag is also passed on to
        // updateBookingTentative.
        ApiService.getInstance()
            .updateBookingTentative(
                classId,
                seatReference,
                tentative
            )
            .enqueue(
                ResourceCallback(
                    liveData
                )
            )
    }

    fun dropClassBooking(liveData: MutableLiveData<Resource<Any>>, classId: String) {
        liveData.value = Resource.loading()

        // The booking is removed by class id here, whereas cancelBooking deletes by booking id
        // through a different endpoint.
        ApiService.getInstance()
            .removeBooking(
                classId
            )
            .enqueue(
                ResourceCallback(
                    liveData
                )
            )
    }

    fun cancelBooking(liveData: MutableLiveData<Resource<Any>>, bookingId: String) {
        liveData.value = Resource.loading()

        ApiService.getInstance()
            .deleteBooking(
                bookingId
            )
            .enqueue(
                ResourceCallback(
                    liveData
                )
            )
    }

    fun fetchSsoToken(liveData: MutableLiveData<Resource<SsoToken>>) {
        liveData.value = Resource.loading()

        // A newly constructed MyTokensParameter with its default values is the request body; the
        // caller supplies nothing.
        ApiService.getInstance()
            .generateSsoToken(
                MyTokensParameter()
            )
            .enqueue(
                ResourceCallback(
                    liveData
                )
            )
    }

    fun fetchActivityClass(liveData: MutableLiveData<Resource<ActivityClass>>, classId: String) {
        liveData.value = Resource.loading()

        ApiService.getInstance()
            .getActivityClass(
                classId
            )
            .enqueue(
                ResourceCallback(
                    liveData
                )
            )
    }

    fun fetchBookings(
        liveData: MutableLiveData<Resource<List<Booking>>>,
        forceToRefresh: Boolean
    ) {
        if (checkCache(liveData, forceToRefresh))
            return

        liveData.value = Resource.loading()

        ApiService.getInstance()
            .bookings
            .enqueue(
                ResourceCallback(
                    liveData
                )
            )
    }

    fun fetchAccountOverview(liveData: MutableLiveData<Resource<AccountOverview>>) {
        // Unlike fetchBookings, there is no forceToRefresh or checkCache step, so every call
        // refetches.
        liveData.value = Resource.loading()

        ApiService.getInstance()
            .accountOverview
            .enqueue(
                ResourceCallback(
                    liveData
                )
            )
    }
}
