/*
 * Tracks internet connectivity. The flag starts from the active network's capabilities, and the
 * default-network callback registered at construction keeps it current. isAvailable reads the flag
 * from any thread. stop unregisters the callback.
 */
package ff

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/** Follows whether the device has a network with internet, from creation until [stop]. */
class LocationTracker(context: Context) {
    private val manager = context.getSystemService(ConnectivityManager::class.java)
    @Volatile private var available = manager?.activeNetwork?.let { manager.getNetworkCapabilities(it) }
        ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) { available = true }
        // After a loss, the flag stays true only if the active network reported at that moment is
        // a different one.
        override fun onLost(network: Network) { available = manager?.activeNetwork != null && manager.activeNetwork != network }
    }

    init {
        manager?.registerDefaultNetworkCallback(callback)
    }

    fun isAvailable(): Boolean = available

    fun stop() {
        // Unregistering a callback that is not registered throws IllegalArgumentException, and
        // that exception is swallowed here, so stop can be called repeatedly.
        try {
            manager?.unregisterNetworkCallback(callback)
        } catch (e: IllegalArgumentException) {
            // already stopped
        }
    }
}
