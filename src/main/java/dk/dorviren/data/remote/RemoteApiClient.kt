package dk.dorviren.data.remote

import okhttp3.OkHttpClient
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The HTTP client of the request layer (dk.dorviren.data.remote.request.BaseRequest). It sends the
 * same Basic Authorization and Accept-Language headers as RetrofitHelper's client.
 */
object RemoteApiClient {

    private var basicAuthentication: String? = null

    /**
     * The Base64 of "username:accessToken"; null or empty sends no Authorization header.
     */
    fun setBasicAuthentication(authHeader: String?) {
        basicAuthentication = authHeader
    }

    val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val builder = chain.request().newBuilder()
                val auth = basicAuthentication
                if (!auth.isNullOrEmpty()) {
                    builder.header("Authorization", "Basic $auth")
                }
                chain.proceed(builder.build())
            }
            .addInterceptor(RetrofitHelper.AcceptLanguageInterceptor(Locale.getDefault()))
            .build()
    }
}
