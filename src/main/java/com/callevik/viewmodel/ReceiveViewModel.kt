/*
 * Discovers peer devices on the local network and relays file-transfer broadcasts to UI observers.
 * discoverDevices registers this instance with NetworkDiscoveryManager, and each onDevicesChanged
 * callback reruns refreshDevices. refreshDevices queries every discovered service's device_info
 * endpoint on the IO dispatcher and publishes the accepted list to devices. init must supply a
 * Context before any refresh, because filterDevices reads the lateinit context. The receiver from
 * getBroadCastObject maps intent actions onto LiveData events and mirrors start, completion and
 * progress onto the default EventBus.
 */
package com.callevik.viewmodel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.callevik.DevicesListener
import com.callevik.NetworkDiscoveryManager
import com.callevik.Utils
import com.callevik.receiver.DownloadEvent
import com.callevik.receiver.DownloadProgressEvent
import com.callevik.util.Device
import com.callevik.util.NetworkInfoHelper
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Acts as its own DevicesListener, so the same instance must be passed to both the add call in
 * discoverDevices and the remove call in onDestroy.
 */
class ReceiveViewModel : ViewModel(), DevicesListener {

    private val _devices = MutableLiveData<List<Device>>()
    val devices: LiveData<List<Device>> get() = _devices

    /**
     * Reading this before init has run throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    /**
     * The event LiveData below are written with postValue, so any thread may set them; if several
     * posts arrive before main-thread dispatch, observers see only the latest value.
     */
    val receiveStartEvent = MutableLiveData<Boolean>()
    val receiveEndEvent = MutableLiveData<Boolean>()
    val receiveErrorEvent = MutableLiveData<Unit>()
    val notPhotoEvent = MutableLiveData<Unit>()
    val badFormatEvent = MutableLiveData<Unit>()
    val notDeviceEvent = MutableLiveData<Unit>()
    val newDownloadEvent = MutableLiveData<String>()
    /**
     * Holds (percent, totalPercent) taken from a PERCENT_DOWNLOAD broadcast.
     */
    val percentDownloadEvent = MutableLiveData<Pair<Int, Int>>()
    val chooseFolderEvent = MutableLiveData<String>()
    val authRequiredEvent = MutableLiveData<Boolean>()
    val authApprovedEvent = MutableLiveData<Boolean>()

    fun discoverDevices() {
        NetworkDiscoveryManager.addServiceDiscoveryListener(this)
        refreshDevices()
    }

    override fun onDevicesChanged() {
        refreshDevices()
    }

    private fun refreshDevices() {
        // Runs in viewModelScope, so it is cancelled when the ViewModel is cleared; overlapping
        // refreshes each publish, and the last one to finish wins.
        viewModelScope.launch {
            val devicesList = withContext(Dispatchers.IO) {
                filterDevices()
            }
            resultsReady(devicesList)
        }
    }

    /**
     * Caches the phone's address after the first lookup that returns a non-null value.
     */
    private var ipAddress: String? = null

    private fun filterDevices(): List<Device> {
        val services = NetworkDiscoveryManager.getListDevices()
        val serviceList = ArrayList<Device>()
        for (serviceInfo in services) {
            try {
                val urlString = "http://" + serviceInfo.hostAddress + ":" + serviceInfo.port
                val thisNetworkIP = getThisPhoneIpAddress()
                // Skip this phone itself and services without a resolved address
                if (thisNetworkIP != null && urlString.startsWith("http://$thisNetworkIP:")) {
                    continue
                }
                // A service with a null host and port 0 concatenates to exactly this string.
                if ("http://null:0" == urlString) {
                    continue
                }
                val url = urlString + "/api/device_info"
                val response = getResponseUrl(url, context)

                // Services that return an empty body are skipped; exceptions are caught per
                // service, so one unreachable host does not end the loop.
                if (response.isNotEmpty()) {
                    val device = Device(urlString, response)
                    // Keeps only devices whose osType is at most 2, and drops any device equal to
                    // one already in the list.
                    if (device.osType <= 2 && !serviceList.contains(device)) {
                        serviceList.add(Device(urlString, response))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return serviceList
    }

    private fun resultsReady(result: List<Device>) {
        // Runs on the main dispatcher after withContext returns, so a direct value assignment is
        // allowed here.
        _devices.value = result
    }

    fun getThisPhoneIpAddress(): String? {
        if (ipAddress == null) {
            // The lookup repeats while the cache is still null, so a failed lookup is retried on
            // the next call.
            ipAddress = NetworkInfoHelper.getIPAddress(true)
        }
        return ipAddress
    }

    @Throws(IOException::class)
    private fun getResponseUrl(url: String, context: Context): String {
        try {
            // A null result is turned into an IOException, which the catch in filterDevices
            // handles by skipping that service.
            return Utils.getUrlContents(url, context)!!
        } catch (e: NullPointerException) {
            throw IOException()
        }
    }

    fun getBroadCastObject(): BroadcastReceiver {
        return object : BroadcastReceiver() {
            override fun onReceive(context: Context, broadcast: Intent) {
                // Intents without an action are ignored, and actions not listed below match no
                // branch.
                val intentAction = broadcast.action ?: return
                when (intentAction) {
                    "DEVICE_RECEIVE_START" -> {
                        val percent = broadcast.getIntExtra("percent", 0)
                        val totalPercent = broadcast.getIntExtra("totalPercent", 0)
                        receiveStartEvent.postValue(true)
                    }

                    "DEVICE_RECEIVE_END" -> {
                        val count = broadcast.getIntExtra("count", 0)
                        receiveEndEvent.postValue(true)
                        EventBus.getDefault().post(DownloadEvent("download_completed"))
                    }

                    "DEVICE_RECEIVE_ERROR" -> receiveErrorEvent.postValue(Unit)
                    "ERR_NOT_PHOTO" -> notPhotoEvent.postValue(Unit)
                    "ERR_BAD_FORMAT" -> badFormatEvent.postValue(Unit)
                    "ERR_NOT_DEVICE" -> notDeviceEvent.postValue(Unit)
                    "NEW_DOWNLOAD" -> {
                        val curPhotos = broadcast.getIntExtra("curPhotos", 0)
                        val allPhotos = broadcast.getIntExtra("allPhotos", 0)
                        // Missing extras default to 0; for example, curPhotos 2 and allPhotos 5
                        // give "Transferring file 2 of 5".
                        newDownloadEvent.postValue("Transferring file $curPhotos of $allPhotos")
                        EventBus.getDefault().post(DownloadEvent("download_started", allPhotos))
                    }

                    "PERCENT_DOWNLOAD" -> {
                        val ratio = broadcast.getIntExtra("percent", 0)
                        val totalRatio = broadcast.getIntExtra("totalPercent", 0)
                        percentDownloadEvent.postValue(Pair(ratio, totalRatio))
                        // Only the per-file percent goes to EventBus, widened to a Double, so 40
                        // becomes 40.0.
                        EventBus.getDefault().post(DownloadProgressEvent(ratio.toDouble()))
                    }

                    "BROADCAST_CHOOSE_FOLDER" -> {
                        val ip = broadcast.getStringExtra("ipAddress")
                        // If the extra is absent, toString on null yields the text "null".
                        chooseFolderEvent.postValue(ip.toString())
                    }

                    "AUTH_REQUIRED" -> authRequiredEvent.postValue(true)
                    "AUTH_APPROVED" -> authApprovedEvent.postValue(true)
                }
            }
        }
    }

    fun onDestroy() {
        // Stops onDevicesChanged callbacks that discoverDevices started.
        NetworkDiscoveryManager.removeServiceDiscoveryListener(this)
    }

    fun init(context: Context) {
        this.context = context
    }
}
