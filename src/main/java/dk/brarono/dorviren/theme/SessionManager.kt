/*
 * Holds the signed-in member's session in memory and mirrors it into AppPreferences, SessionPrefs
 * and the remote API client. setLoginResponse stores the user and configuration, derives the
 * country code, then builds the Basic auth header from the username and access token. logout
 * clears the in-memory fields and the stored user data.
 */
package dk.brarono.dorviren.theme

import android.util.Base64
import dk.dorviren.data.remote.RemoteApiClient
import dk.dorviren.entities.MemberLoginResponse
import dk.dorviren.entities.User

object SessionManager {

    var user: User? = null

    var username: String? = null

    private var accessToken: String? = null
    var authHeader: String? = null

    val isPendingLogin: Boolean
        get() = !hasUser() && authHeader != null

    fun hasUser() = user != null

    fun logout() {
        user = null
        accessToken = null
        username = null
        authHeader = null
        AppPreferences.getInstance().clearUserData()
    }

    fun setLoginResponse(loginResponse: MemberLoginResponse) {
        timber.log.Timber.d("setLoginResponse()")
        user = loginResponse.user
        AppPreferences.getInstance().authenticatedUserUsername = loginResponse.username

        loginResponse.configuration?.let { AppPreferences.getInstance().saveConfiguration(it) }

        // Runs after user is assigned, because updateCountryCode reads it.
        updateCountryCode()
        // The same header value goes to memory, preferences and the API client.
        storeCredentials(loginResponse)
    }

    private fun storeCredentials(response: MemberLoginResponse?) {
        val loginResponse = response ?: return

        accessToken = loginResponse.accessToken
        username = loginResponse.username

        // Basic auth value: Base64 of "username:accessToken"
        val userAndPass = String.format(
            "%1\$s:%2\$s",
            username, accessToken
        ).toByteArray()
        // NO_WRAP keeps the value on one line with no trailing newline, as an HTTP header needs.
        authHeader = Base64.encodeToString(userAndPass, Base64.NO_WRAP)
        AppPreferences.getInstance().basicUserAuthenticationString = authHeader
        RemoteApiClient.setBasicAuthentication(authHeader)
    }

    private fun updateCountryCode() {
        // The home center's country code wins over the user's own. With no user, nothing is
        // written. A null code is still written to preferences but never to SessionPrefs.
        var countryCode: String? = null
        val userCountryCode = user
        if (userCountryCode != null) {
            if (userCountryCode.homecenter != null) {
                countryCode = userCountryCode.homecenter!!.countryCode
            } else if (userCountryCode.countryCode != null) {
                countryCode = userCountryCode.countryCode
            }

            AppPreferences.getInstance().userSelectedCountryName = countryCode
        }

        if (countryCode != null) {
            SessionPrefs.INSTANCE.setCountryCode(countryCode)
        }
    }
}
