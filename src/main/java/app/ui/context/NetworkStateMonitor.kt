/*
 * Turns system connectivity callbacks into onNetworkAvailable and onNetworkLost calls on
 * registered listeners, delivered on the main thread. start registers this singleton with
 * ConnectivityManager for Wi-Fi or cellular networks, and callbacks then flow through
 * dispatchAvailability to notifyListeners. Availability is reported at once on onAvailable, while
 * validated capability changes and losses are checked again after a one-second delay.
 */
package app.ui.context

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import appenv.AppContext
import com.pelneren.moss.common.util.ResourceUtils
import app.common3.ThreadUtils
import app.log2.Logger

object NetworkStateMonitor : ConnectivityManager.NetworkCallback() {
    private const val LOG_TAG = "NetStateChangeReceiver"

    /**
     * A request with two transport types matches networks offering either one.
     */
    private val NETWORK_REQUEST = NetworkRequest.Builder().apply {
        addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    }.build()
    private val listeners = mutableListOf<NetworkListener>()
    
    fun start(context: Context) {
        registerCallback(context)
    }

    /**
     * 添加网络状态监听器
     *
     * @param listener 网络状态监听器
     */
    fun addListener(listener: NetworkListener?) {
        listener ?: return
        // Adding the same listener twice keeps a single entry, so it is notified once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * 移除网络状态监听器
     *
     * @param listener 网络状态监听器
     */
    fun removeListener(listener: NetworkListener?) {
        listener ?: return
        listeners.remove(listener)
    }

    fun stop(context: Context) {
    }

    private fun notifyListeners(available: Boolean) {
        if (available) {
            listeners.forEach { it.onNetworkAvailable() }
        } else {
            listeners.forEach { it.onNetworkLost() }
        }
    }

    private fun registerCallback(context: Context) {
        val m = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        m.registerNetworkCallback(NETWORK_REQUEST, this)
    }

    private fun dispatchAvailability(available: Boolean) {
        // Listeners are notified on the main thread whichever thread the system callback arrives
        // on.
        ThreadUtils.runOnMainThread {
            notifyListeners(available)
        }
    }
    
    override fun onAvailable(network: android.net.Network) {
        dispatchAvailability(true)
        Logger.logInfo(LOG_TAG) { "onAvailable:true" }
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        val validated =
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // Only a validated network triggers a report; after 1000 ms it dispatches whatever
        // ResourceUtils.isNetworkAvailable says for that network, which may be false.
        if (validated) {
            ThreadUtils.mainHandler.postDelayed({
                dispatchAvailability(ResourceUtils.isNetworkAvailable(AppContext.instance.appContext, network))
                Logger.logInfo(LOG_TAG) { "onCapabilitiesChanged:${ResourceUtils.isNetworkAvailable(AppContext.instance.appContext, network)}" }
            }, 1000L)
        }
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        // A loss is not reported as false directly: after 1000 ms it dispatches whatever
        // ResourceUtils.isNetworkConnected returns for the app at that moment.
        ThreadUtils.mainHandler.postDelayed({
            dispatchAvailability(ResourceUtils.isNetworkConnected(AppContext.instance.appContext))
            Logger.logInfo(LOG_TAG) { "onLost:${ResourceUtils.isNetworkConnected(AppContext.instance.appContext)}" }
        }, 1000L)
    }
}

/** The application's context, under the name the page contexts read it by. */
internal val AppContext.appContext: Context get() = context
