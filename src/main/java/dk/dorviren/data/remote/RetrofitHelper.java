/*
 * Builds the Retrofit client shared by ApiService and UserApi, and holds the static hooks it calls
 * at request time: logout callback, request callback, token provider and domain provider. The
 * domain must be set before the first createRetrofit, because the default provider throws. The
 * other hooks start as no-ops or null. Each request passes through AuthInterceptor, then
 * AcceptLanguageInterceptor, then, in debug builds, the logging interceptor. Gson is set up to
 * read Calendar strings and polymorphic BookingFrequency objects.
 */
package dk.dorviren.data.remote;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dk.dorviren.entities.BookingFrequency;
import dk.dorviren.entities.DailyFrequency;
import dk.dorviren.entities.MonthlyFrequency;
import dk.dorviren.entities.WeeklyFrequency;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import app.binding.core.util.DebugFlags;
import app.binding.core.util.RuntimeTypeAdapterFactory;

import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import com.dorviren.firebase.Analytics;
import timber.log.Timber;

public final class RetrofitHelper {
    public static final RetrofitHelper INSTANCE = new RetrofitHelper();

    /**
     * Runs at most once per installation: after a 401 it is replaced with LogoutAction, so
     * setLogoutCallback must be called again to re-arm it.
     */
    @SuppressWarnings("unchecked")
    private static Function0<Unit> logoutCallback = NoOpAction.INSTANCE;

    @SuppressWarnings("unchecked")
    private static Function0<Unit> requestCallback = NoOpCallback.INSTANCE;

    /**
     * Read on every request, so a new token takes effect without rebuilding the client.
     */
    @SuppressWarnings("unchecked")
    private static Function0<String> tokenProvider = NullTokenProvider.INSTANCE;

    /**
     * Read only by getBaseUrl during createRetrofit, so changing it affects only clients built
     * afterwards.
     */
    @SuppressWarnings("unchecked")
    private static Function0<String> domainProvider = DomainMissing.INSTANCE;

    private static final RuntimeTypeAdapterFactory<BookingFrequency> bookingFrequencyAdapter;

    /**
     * The locale is captured when createRetrofit runs; a later change of default locale needs
     * clearInstance on the API holders.
     */
    public static final class AcceptLanguageInterceptor implements Interceptor {
        private final Locale locale;

        public AcceptLanguageInterceptor(Locale locale) {
            this.locale = locale;
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = null;

            if (request != null) {
                builder = request.newBuilder();
                if (builder != null) {
                    builder.header("Accept-Language", this.locale.toLanguageTag());
                }
            }

            // Throws if there was no request or builder, instead of proceeding without the header.
            Intrinsics.checkNotNull(builder);

            Response response = chain.proceed(builder.build());

            return response;
        }
    }

    static final class AuthInterceptor implements Interceptor {
        public AuthInterceptor() {
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            String token = RetrofitHelper.INSTANCE.getTokenProvider().invoke();

            // A null or empty token sends the request without an Authorization header; otherwise
            // the token is appended to "Basic " as given, with no encoding here.
            if (!(token == null || token.length() == 0)) {
                builder.header("Authorization", "Basic " + token);
            }

            Response response = chain.proceed(builder.build());

            // Runs for every received response, including error statuses, but not when proceed
            // throws.
            RetrofitHelper.INSTANCE.getRequestCallback().invoke();

            // On a 401 the event is tracked and the current logout handler runs once. The response
            // is still returned to the caller.
            if (response.code() == 401) {
                // Event parameters are left at their default value
                Analytics.trackEvent$default(Analytics.instance, "logout_forced", null, 2, null);
                RetrofitHelper.INSTANCE.getLogoutCallback().invoke();
                RetrofitHelper.INSTANCE.setLogoutCallback(LogoutAction.INSTANCE);
            }

            return response;
        }
    }

    static {
        // The JSON "type" field selects the subclass; for example "weekly" yields a
        // WeeklyFrequency.
        RuntimeTypeAdapterFactory<BookingFrequency> factory = RuntimeTypeAdapterFactory.of(BookingFrequency.class, "type", true);
        factory.registerSubtype(DailyFrequency.class, "daily");
        factory.registerSubtype(WeeklyFrequency.class, "weekly");
        factory.registerSubtype(MonthlyFrequency.class, "monthly");
        bookingFrequencyAdapter = factory;
    }

    private RetrofitHelper() {
    }

    public final String getBaseUrl() {
        Timber.d("returning baseUrl");
        return "https://" + domainProvider.invoke() + "/mapi/v1/";
    }

    public final Function0<Unit> getLogoutCallback() {
        return logoutCallback;
    }

    public final Function0<Unit> getRequestCallback() {
        return requestCallback;
    }

    public final Function0<String> getTokenProvider() {
        return tokenProvider;
    }

    public final Retrofit createRetrofit() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // With level NONE the logging interceptor logs nothing, even in debug builds where it is
        // added.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        okHttpClient.connectTimeout(30L, TimeUnit.SECONDS);
        okHttpClient.readTimeout(30L, TimeUnit.SECONDS);
        okHttpClient.writeTimeout(30L, TimeUnit.SECONDS);
        // Application interceptors run in the order added, so the Authorization header is set
        // before Accept-Language.
        okHttpClient.addInterceptor(new AuthInterceptor());

        Locale locale = Locale.getDefault();
        okHttpClient.addInterceptor(new AcceptLanguageInterceptor(locale));

        if (DebugFlags.isEnabled()) {
            okHttpClient.addInterceptor(httpLoggingInterceptor);
        }

        // serializeNulls writes null fields as JSON null in request bodies. Only a Calendar
        // deserializer is registered, so Calendar values in requests use Gson's default form.
        Gson gson = new GsonBuilder().serializeNulls()
                .registerTypeAdapter(Calendar.class, new CalendarDeserializer())
                .registerTypeAdapterFactory(bookingFrequencyAdapter).create();

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(getBaseUrl());
        builder.client(okHttpClient.build());
        // Retrofit tries converters in order, so String and primitive bodies go through the
        // scalars converter before Gson sees them.
        builder.addConverterFactory(ScalarsConverterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        Retrofit retrofit = builder.build();

        return retrofit;
    }

    public final void setLogoutCallback(Function0<Unit> callback) {
        logoutCallback = callback;
    }

    public final void setDomainProvider(Function0<String> provider) {
        domainProvider = provider;
    }

    public final void setTokenProvider(Function0<String> provider) {
        tokenProvider = provider;
    }
}
