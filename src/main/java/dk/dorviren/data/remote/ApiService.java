/*
 * Declares the Retrofit endpoints of the member API. Paths are relative to the base URL that
 * RetrofitHelper builds from its domain provider. ApiHolder lazily creates one shared
 * implementation through RetrofitHelper.createRetrofit, so the domain, default locale and client
 * settings are fixed when that call runs. clearInstance drops it, and the next getInstance builds
 * a fresh one. Most methods return a Call that the caller must execute or enqueue; getInstructors
 * instead takes a Kotlin Continuation and is called as a suspend function.
 */
package dk.dorviren.data.remote;

import dk.dorviren.entities.AccountOverview;
import dk.dorviren.entities.ActivityClass;
import dk.dorviren.entities.Booking;
import dk.dorviren.entities.ForgotPasswordParameter;
import dk.dorviren.entities.ForgotPasswordResponse;
import dk.dorviren.entities.LoginParameter;
import dk.dorviren.entities.MemberLoginResponse;
import dk.dorviren.entities.MyTokensParameter;
import dk.dorviren.entities.Search;
import dk.dorviren.entities.SsoToken;
import dk.dorviren.entities.StaffDetails;
import dk.dorviren.entities.VendingMachine;
import dk.dorviren.entities.config.Configuration;
import dk.dorviren.entities.history.TrainingHistory;
import dk.dorviren.entities.subscription.post.FavoriteSearch;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import timber.log.Timber;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public interface ApiService {

    /**
     * Keeps the single ApiService used across the app in a static field shared by every caller of
     * getInstance.
     */
    public static final class ApiHolder {
        private static ApiService instance;
        public static final ApiHolder INSTANCE = new ApiHolder();

        private ApiHolder() {
        }

        /**
         * Synchronized, so two threads making the first call cannot build two Retrofit clients;
         * later calls return the cached object without reading the domain again.
         */
        public final synchronized ApiService getInstance() {
            if (instance == null) {
                Timber.d("get factory api");
                instance = RetrofitHelper.INSTANCE.createRetrofit().create(ApiService.class);
            }
            ApiService api = instance;
            Intrinsics.checkNotNull(api);
            return api;
        }

        /**
         * After this the next getInstance calls createRetrofit again, which is the only way a
         * changed domain or locale reaches this service.
         */
        public final void clearInstance() {
            instance = null;
        }
    }

    /**
     * Static shortcut, so callers need not go through ApiHolder.INSTANCE.
     */
    static ApiService getInstance() {
        return ApiHolder.INSTANCE.getInstance();
    }

    @POST("my/favorite-searches")
    Call<Object> addFavoriteSearch(@Body FavoriteSearch favoriteSearch);

    /**
     * The fixed include=seats query is part of the relative path, and Retrofit keeps it when
     * resolving against the base URL.
     */
    @GET("classes/{id}?include=seats")
    Call<ActivityClass> getActivityClass(@Path("id") String id);

    @DELETE("my/favorite-searches/{id}")
    Call<Object> deleteFavoriteSearch(@Path("id") int id);

    @DELETE("my/bookings/{id}")
    Call<Object> deleteBooking(@Path("id") String id);

    @GET("my/training")
    Call<TrainingHistory> getTrainingHistory();

    /**
     * Each list repeats its parameter once per element: centerIds [1, 2] gives
     * center_id=1&center_id=2. Null lists are left out.
     */
    @GET("my/class-search")
    Call<List<ActivityClass>> searchClasses(@QueryMap Map<String, String> queryMap, @Query("center_id") List<Integer> centerIds, @Query("activity_group_id") List<Integer> activityGroupIds, @Query("activity_id") List<Integer> activityIds, @Query("day") List<Integer> days, @Query("instructor_key") List<String> instructorKeys, @Query("color") List<Integer> colors);

    /**
     * createBooking, updateBookingSeat and this method all POST to the same path and differ only
     * in the query parameters they add.
     */
    @POST("my/bookings/{id}")
    Call<Booking> updateBookingTentative(@Path("id") String id, @Query("seat_reference") String seatReference, @Query("is_tentative") boolean isTentative);

    @POST("my/vending-machines/{machineId}/sessions")
    Call<Object> createVendingSession(@Path("machineId") String machineId);

    @GET("app-configuration")
    Call<Configuration> getConfiguration();

    @GET("my/accounts")
    Call<AccountOverview> getAccountOverview();

    @POST("my/bookings/{id}")
    Call<Booking> createBooking(@Path("id") String id);

    /**
     * encoded = true sends omni exactly as given, without percent-encoding, so the caller must
     * pass an already encoded value. Because of the Continuation parameter, the Object returned is
     * either the Response or Kotlin's suspension marker.
     */
    @GET("my/instructors")
    Object getInstructors(@Query(encoded = true, value = "omni") String omni, @Query("center_id") List<Integer> centerIds, Continuation<? super Response<List<StaffDetails>>> continuation);

    @GET("my/favorite-searches")
    Call<List<Search>> getFavoriteSearches();

    @POST("login/recover_password")
    Call<ForgotPasswordResponse> recoverPassword(@Body ForgotPasswordParameter forgotPasswordParameter);

    @GET("my/bookings")
    Call<List<Booking>> getBookings();

    /**
     * Sends the same DELETE request as deleteBooking.
     */
    @DELETE("my/bookings/{id}")
    Call<Object> removeBooking(@Path("id") String id);

    /**
     * The include list asks the server to embed the user and payment options in the login reply.
     */
    @POST("login?include=user,payment_options")
    Call<MemberLoginResponse> login(@Body LoginParameter loginParameter);

    @POST("my/bookings/{id}")
    Call<Booking> updateBookingSeat(@Path("id") String id, @Query("seat_reference") String seatReference);

    @POST("my/tokens/generate")
    Call<SsoToken> generateSsoToken(@Body MyTokensParameter myTokensParameter);

    @GET("my/vending-machines")
    Call<List<VendingMachine>> getVendingMachines();
}
