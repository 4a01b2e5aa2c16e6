/*
 * Reports whether the current default network carries Wi-Fi or cellular transport. It reads the
 * network's capabilities from the system ConnectivityManager and logs each answer.
 */
package dk.brarono.dorviren.theme

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

object NetworkChecker {

    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val result = isConnected(connectivityManager, connectivityManager.activeNetwork)
        timber.log.Timber.d("isNetworkAvailable? $result")

        return result
    }

    private fun isConnected(manager: ConnectivityManager, network: Network?): Boolean {
        // A missing active network, or one without capabilities, counts as offline. A network with
        // only other transports, such as Ethernet, also yields false.
        val capabilities = manager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }
}
