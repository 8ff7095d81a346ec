/*
 * Finds other devices on the local Wi-Fi through mDNS. It announces this phone's HTTP port as an
 * _http._tcp service and watches both _http._tcp and _ptax._tcp services. start holds a multicast
 * lock and builds the JmDNS instance on a background thread. The listener then keeps a list of
 * resolved services that have an IPv4 address and tells each DevicesListener of every change. The
 * session counter ties the two calls together: close increases it, and a start thread that
 * finishes afterwards closes the instance it built instead of storing it.
 */
package com.callevik

import android.content.Context
import android.net.wifi.WifiManager
import android.util.Log
import com.callevik.Utils.getDeviceName
import java.io.IOException
import java.net.Inet4Address
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList
import javax.jmdns.JmDNS
import javax.jmdns.ServiceEvent
import javax.jmdns.ServiceInfo
import javax.jmdns.ServiceListener

object NetworkDiscoveryManager {
    private const val TAG = "NetworkDiscoveryManager"
    private const val REMOTE_TYPE = "_http._tcp.local."
    private const val PTAX_TYPE = "_ptax._tcp.local."

    /**
     * Set only by a start thread whose session still matches; close sets it back to null.
     */
    private var jmdns: JmDNS? = null
    /**
     * A generation number, increased by close and captured by start.
     */
    private var session = 0
    private var wifiLock: WifiManager.MulticastLock? = null
    /**
     * Guarded by synchronizing on the list itself, both in the JmDNS callbacks and in
     * getListDevices.
     */
    private val servicesDiscovered = ArrayList<ServiceInfo>()
    /**
     * A copy-on-write list, so listeners can be added or removed while notifyListeners is going
     * through it.
     */
    private val listeners = CopyOnWriteArrayList<DevicesListener>()

    private val serviceListener: ServiceListener = object : ServiceListener {
        override fun serviceAdded(event: ServiceEvent) {
            println("Service added, requesting info: ${event.type} - ${event.name}")
            // An added event carries no address. The resolved details come back later through
            // serviceResolved.
            jmdns?.requestServiceInfo(event.type, event.name, true)
        }

        override fun serviceRemoved(event: ServiceEvent) {
            Log.d(TAG, "Service removed: ${event.name}")
            synchronized(servicesDiscovered) {
                // Removes every entry with that name, whatever its address.
                servicesDiscovered.removeAll { it.name == event.info.name }
                // Listeners run inside this lock. If they call getListDevices from here, the same
                // thread takes the same lock again, which is allowed.
                notifyListeners()
            }
        }

        override fun serviceResolved(event: ServiceEvent) {
            Log.d(TAG, "Service resolved: ${event.info}")
            // Services that only offer IPv6 are never listed.
            val addr4 = event.info.inetAddresses.firstOrNull { it is Inet4Address }
            if (addr4 != null) {
                synchronized(servicesDiscovered) {
                    // Entries count as duplicates only when both the name and the address match,
                    // so one name seen at two addresses gives two entries.
                    if (!servicesDiscovered.any { existing ->
                            existing.name == event.info.name && existing.inet4Addresses.contains(addr4)
                        }) {
                        servicesDiscovered.add(event.info)
                        notifyListeners()
                    }
                }
            }
        }
    }

    fun start(context: Context) {
        val wifiManager = context.applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager
        // The lock is reference-counted, so each start acquires it once and close releases it
        // once.
        wifiLock = wifiManager.createMulticastLock(TAG).apply {
            setReferenceCounted(true)
            acquire()
        }

        // Read before the thread starts, so a close that comes while JmDNS is being built can be
        // detected later.
        val generation = synchronized(this) { session }
        Thread {
            try {
                val wifiManagerErr = context.applicationContext
                    .getSystemService(Context.WIFI_SERVICE) as WifiManager
                val wifiInfo = wifiManagerErr.connectionInfo
                val intAddr = wifiInfo.ipAddress
                // WifiInfo holds the IPv4 address as an int with its bytes in reverse order;
                // intToIp turns it into dotted form.
                val inetAddress = InetAddress.getByName(intToIp(intAddr))
                val deviceName = getDeviceName(context)
                val httpPort = CalleVikApp.getSharedController().httpPort
                // This phone is announced under its device name, with the app's HTTP port and an
                // empty text record.
                val serviceInfo = ServiceInfo.create(REMOTE_TYPE, deviceName, httpPort.toInt(), "")
                val created = JmDNS.create(inetAddress, inetAddress.hostName).apply {
                    addServiceListener(REMOTE_TYPE, serviceListener)
                    addServiceListener(PTAX_TYPE, serviceListener)
                    registerService(serviceInfo)
                }
                val stale = synchronized(this@NetworkDiscoveryManager) {
                    // The session is unchanged only when no close came while JmDNS was being
                    // built.
                    if (session == generation) {
                        jmdns = created
                        false
                    } else {
                        true
                    }
                }
                // A stale instance is closed outside the lock, because close may take a while.
                if (stale) created.close()

            } catch (e: Exception) {
                // After a failure, jmdns stays null, and the multicast lock stays held until
                // close.
                Log.e(TAG, "Failed to start JmDNS", e)
            }
        }.start()
    }

    fun close() {
        // The session is increased first, so that any start still running throws away its
        // instance.
        synchronized(this) { session++ }
        jmdns?.removeServiceListener(REMOTE_TYPE, serviceListener)
        jmdns?.unregisterAllServices()
        try {
            jmdns?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Releasing a lock that is not held throws, so the lock is released only if it is held.
        wifiLock?.takeIf { it.isHeld }?.release()
        synchronized(servicesDiscovered) {
            servicesDiscovered.clear()
        }
        jmdns    = null
        wifiLock = null
    }

    fun addServiceDiscoveryListener(listener: DevicesListener) {
        listeners.add(listener)
    }

    fun removeServiceDiscoveryListener(listener: DevicesListener) {
        listeners.remove(listener)
    }

    private fun notifyListeners() {
        listeners.forEach { it.onDevicesChanged() }
    }

    /**
     * The lowest byte comes first: 0x0501A8C0 gives 192.168.1.5.
     */
    private fun intToIp(i: Int): String {
        return (i and 0xFF).toString() +
                "." +
                (i shr 8 and 0xFF) +
                "." +
                (i shr 16 and 0xFF) +
                "." +
                (i shr 24 and 0xFF)
    }

    /**
     * The host name JmDNS announces for this phone, e.g. "192-168-1-5.local.", or null while
     * discovery is not running.
     */
    fun getHostName(): String? = jmdns?.hostName

    /**
     * Returns a copy, so callers can go through it while the callbacks keep changing the list.
     */
    fun getListDevices(): List<ServiceInfo> = synchronized(servicesDiscovered) {
        servicesDiscovered.toList()
    }
}
