/*
 * Publishes whether the device has a network connection as Boolean LiveData. When an observer
 * first becomes active, it posts the current state from the active network info. On API 24 and
 * above, it also registers a default-network callback that posts true when a network becomes
 * available and false when it is lost. When the last observer leaves, that callback is
 * unregistered. The callback field is rebuilt on each activation, so onInactive removes the
 * instance the preceding onActive registered.
 */
package com.welravia.dialerhidephoto.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import android.os.Build
import androidx.lifecycle.LiveData

class ConnectionLiveData (val context: Context):LiveData<Boolean>(){
    private var connectivityManager: ConnectivityManager? = null
    init {
        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    }
    private lateinit var connectivityManagerCallback: ConnectivityManager.NetworkCallback

    private fun getConnectivityManagerCallback(): ConnectivityManager.NetworkCallback {
        connectivityManagerCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                postValue(true)
            }

            override fun onLost(network: Network) {
                postValue(false)
            }
        }
        return connectivityManagerCallback
    }

    private fun updateConnection() {
        val activeNetwork: NetworkInfo? = connectivityManager?.activeNetworkInfo
        // If the manager is null or there is no active network, the result is false, since null ==
        // true is false.
        postValue(activeNetwork?.isConnected == true)
    }
    override fun onActive() {
        super.onActive()
        updateConnection()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager?.registerDefaultNetworkCallback(getConnectivityManagerCallback())
        }
    }

    override fun onInactive() {
        super.onInactive()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager?.unregisterNetworkCallback(connectivityManagerCallback)
        }
    }
}
