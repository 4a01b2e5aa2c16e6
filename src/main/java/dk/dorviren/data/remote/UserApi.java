/*
 * Declares the Retrofit endpoints for the user profile, messages, device registration, countries
 * and centers. UserApiHolder lazily builds one implementation with RetrofitHelper.createRetrofit,
 * giving it its own Retrofit and OkHttp client separate from ApiService's. clearInstance forces a
 * rebuild on the next getInstance.
 */
package dk.dorviren.data.remote;

import dk.dorviren.entities.AvailableCountry;
import dk.dorviren.entities.Center;
import dk.dorviren.entities.DeviceTokenObj;
import dk.dorviren.entities.Message;
import dk.dorviren.entities.MessageRead;
import dk.dorviren.entities.SimpleUserField;
import dk.dorviren.entities.User;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import kotlin.jvm.internal.Intrinsics;

public interface UserApi {

    final class UserApiHolder {
        public static final UserApiHolder INSTANCE = new UserApiHolder();
        private static UserApi instance;

        private UserApiHolder() {

        }
        /**
         * Synchronized so concurrent first calls build only one client; the domain and locale are
         * fixed at that moment.
         */
        public synchronized UserApi getInstance() {
            if (instance == null) {
                instance = RetrofitHelper.INSTANCE.createRetrofit().create(UserApi.class);
            }
            UserApi api = instance;
            Intrinsics.checkNotNull(api);
            return api;
        }

        public void clearInstance() {
            instance = null;
        }
    }

    @GET("my/user")
    Call<User> getUser();

    @GET("my/messages")
    Call<List<Message>> getMessages();

    /**
     * The scalars converter is registered first, so the Boolean result is read from the raw
     * response text.
     */
    @POST("my/devices/register")
    Call<Boolean> registerDevice(@Body DeviceTokenObj tokenData);

    @POST("my/devices/deregister")
    Call<Boolean> deregisterDevice(@Body DeviceTokenObj tokenData);

    /**
     * Sends only the listed fields and expects the updated user in reply.
     */
    @PUT("my/user")
    Call<User> updateUser(@Body List<SimpleUserField> fields);

    @GET("countries")
    Call<List<AvailableCountry>> getCountries();

    @GET("centers/byCountry/{countryCode}")
    Call<List<Center>> getCentersByCountry(@Path("countryCode") String countryCode);

    @GET("centers")
    Call<List<Center>> getCenters();

    /**
     * The MessageRead body carries the read state to store for that message.
     */
    @PUT("my/messages/{id}")
    Call<Object> markMessageRead( @Path("id") String messageId, @Body MessageRead readField);

    @DELETE("my/messages/{id}")
    Call<Object> deleteMessage( @Path("id") String messageId);
}
