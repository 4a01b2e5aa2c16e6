/*
 * Tests the networking layer directly, without screens. It covers how the Retrofit Gson converter
 * chooses a BookingFrequency subtype, how a refused header triggers logout, and how ApiClient
 * builds a scoped URL and delivers parsed bookings. Calls that need a login run after
 * startSession.
 */
package dk.brarono.dorviren;

import android.os.Looper;

import dk.brarono.dorviren.requests.ApiClient;
import dk.brarono.dorviren.requests.URLUtils;
import dk.brarono.dorviren.theme.SessionManager;
import dk.dorviren.data.remote.ApiService;
import dk.dorviren.data.remote.RemoteApiClient;
import dk.dorviren.data.remote.RetrofitHelper;
import dk.dorviren.entities.Booking;
import dk.dorviren.entities.BookingFrequency;
import dk.dorviren.entities.DailyFrequency;
import dk.dorviren.entities.ServerError;
import dk.dorviren.entities.WeeklyFrequency;

import java.lang.annotation.Annotation;
import java.util.List;

import kotlin.Unit;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules of the remote layer that every job rests on, as MemberApplication sets it up. */
public class RemoteRulesTest extends AppTestCase {

    @Test
    public void gsonPicksTheBookingFrequencyByItsType() throws Exception {
        // The converter comes from a freshly built Retrofit, so it uses the Gson setup that maps
        // the type field to a subclass: daily gives DailyFrequency and weekly gives
        // WeeklyFrequency.
        Converter<ResponseBody, BookingFrequency> converter = RetrofitHelper.INSTANCE.createRetrofit()
                .responseBodyConverter(BookingFrequency.class, new Annotation[0]);
        MediaType json = MediaType.get("application/json");
        assertTrue(converter.convert(ResponseBody.create(json, "{\"type\":\"daily\",\"interval\":2}")) instanceof DailyFrequency);
        assertTrue(converter.convert(ResponseBody.create(json, "{\"type\":\"weekly\",\"interval\":1}")) instanceof WeeklyFrequency);
    }

    @Test
    public void theTokenIsSentAndOnlyTheFirst401LogsOut() throws Exception {
        // A one-element array lets the lambda count logouts, since locals it captures must be
        // effectively final. The lambda returns Unit.INSTANCE to satisfy the Kotlin callback type.
        int[] logouts = {0};
        RetrofitHelper.INSTANCE.setLogoutCallback(() -> {
            logouts[0]++;
            return Unit.INSTANCE;
        });
        ApiService api = ApiService.ApiHolder.INSTANCE.getInstance();
        startSession();
        assertEquals(200, api.getBookings().execute().code());
        assertEquals(0, logouts[0]);

        // With a header the server refuses, both calls answer 401, yet the logout callback fires
        // only once.
        SessionManager.INSTANCE.setAuthHeader("bm9ib2R5Om5vdGhpbmc=");
        assertEquals(401, api.getBookings().execute().code());
        assertEquals(401, api.getBookings().execute().code());
        assertEquals(1, logouts[0]);
    }

    @Test
    public void theRequestLayerCarriesTheMaxScopeAndParsesTheAnswer() throws Exception {
        startSession();
        RemoteApiClient.INSTANCE.setBasicAuthentication(SessionManager.INSTANCE.getAuthHeader());
        // addMaxScopeParameter appends max_scope_key=gold as a query parameter to the bookings
        // URL.
        URLUtils.INSTANCE.addMaxScopeParameter("gold");
        assertEquals("https://gym.example/mapi/v1/my/bookings?max_scope_key=gold", URLUtils.INSTANCE.getBookingsUrl());

        Object[] answer = {null};
        // The listener stores either the parsed data or the error code, so answer[0] stays null
        // until one of them has run.
        ApiClient.Companion.getInstance().getBookings(null, new ApiClient.ApiClientListener() {
            @Override
            public void onSuccess(ApiClient.RequestType type, Object data) {
                answer[0] = data;
            }

            @Override
            public void onError(ApiClient.RequestType type, int errorCode, ServerError error) {
                answer[0] = errorCode;
            }
        });
        // The loop idles the main looper and sleeps 10 ms, at most 500 times, about 5 seconds, so
        // callbacks posted there get to run. If nothing arrives, answer[0] stays null and the size
        // call below fails.
        for (int i = 0; i < 500 && answer[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(2, ((List<?>) answer[0]).size());
        assertTrue(((List<?>) answer[0]).get(0) instanceof Booking);
    }
}
