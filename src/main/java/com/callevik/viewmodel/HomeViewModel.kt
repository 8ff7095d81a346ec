package com.callevik.viewmodel

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

@Suppress("DEPRECATION")
class HomeViewModel(application: Application) : AndroidViewModel(application) {
    // LiveData to hold Wi-Fi connection status
    val isWifiConnected = MutableLiveData<Boolean>()

    // System ConnectivityManager to handle network connectivity
    private val connectivityManager =
        application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // Network callback to respond to Wi-Fi availability changes
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // This fires once for each matching Wi-Fi network, including ones already connected when
        // registering, so true may be posted more than once.
        override fun onAvailable(network: Network) {
            updateConnectionStatus(true)
        }

        // Losing any one Wi-Fi network posts false, even if another matching network is still up.
        override fun onLost(network: Network) {
            updateConnectionStatus(false)
        }
    }

    /**
     * Until the first callback, isWifiConnected holds no value, and it stays unset if no Wi-Fi is
     * present at start.
     */
    init {
        // Register the network callback to monitor network changes
        connectivityManager.registerNetworkCallback(
            // Create a NetworkRequest to listen for Wi-Fi network changes
            NetworkRequest.Builder()
                // Only consider Wi-Fi network
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build(),
            // Callback to handle network availability and loss events
            networkCallback
        )
    }

    /**
     * Updates the LiveData with the current connection status
     */
    private fun updateConnectionStatus(isConnected: Boolean) {
        // postValue is used because callbacks arrive off the main thread. Several posts before the
        // main thread runs keep only the last one.
        isWifiConnected.postValue(isConnected)
    }

    /**
     * Clean up by unregistering the network callback
     */
    override fun onCleared() {
        super.onCleared()
        // This undoes the registration made in init. Otherwise the callback would outlive this
        // view model and keep it referenced.
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
