package com.callevik.model

import com.callevik.CalleVikApp
import java.io.Serializable
import javax.servlet.http.HttpServletRequest

/**
 * A phone, computer or browser connected to this phone's web server. It travels between
 * activities as a Serializable intent extra ("extra_device").
 *
 * Not the same class as com.callevik.util.Device, which is a device found on the network.
 */
class Device : Serializable {
    var name: String? = null

    /**
     * Host and port of the device's own web server, e.g. "192.168.1.20:8080", used as
     * "http://$ipaddr/api/...". Null when the device has no server address.
     */
    var ipaddr: String? = null
    var model: String? = null

    private var deviceType: DeviceType? = null
    private var deviceId: String = ""

    /**
     * Built from the PTA* headers that the apps send with each request (see
     * Utils.getUrlContents). The remote address stands in for a missing id or name. The other
     * device's server is taken to listen on the same port as this one, since the request itself
     * only shows the client's port.
     */
    constructor(request: HttpServletRequest) {
        val remoteAddress = request.remoteAddr ?: ""
        model = request.getHeader(HEADER_DEVICE_MODEL)?.takeIf { it.isNotEmpty() }
        name = request.getHeader(HEADER_DEVICE_NAME)?.takeIf { it.isNotEmpty() } ?: model ?: remoteAddress
        deviceId = request.getHeader(HEADER_DEVICE_ID)?.takeIf { it.isNotEmpty() } ?: remoteAddress
        // An unknown or missing OS type leaves the type null.
        deviceType = request.getHeader(HEADER_DEVICE_OS_TYPE)?.trim()?.toIntOrNull()
            ?.let { DeviceType.lookup(it) }
        ipaddr = if (remoteAddress.isEmpty()) null
        else remoteAddress + ":" + CalleVikApp.getSharedController().httpPort
    }

    /**
     * Wraps a discovered device. Its URL serves as the id; an "http://host:port" URL also gives
     * ipaddr, anything else (such as "Browser") leaves it null. A device without a name is named
     * after its URL.
     */
    constructor(device: com.callevik.util.Device) {
        name = device.name ?: device.URL
        model = device.model
        deviceType = DeviceType.lookup(device.osType)
        deviceId = device.URL
        ipaddr = if (device.URL.startsWith(HTTP_SCHEME)) device.URL.removePrefix(HTTP_SCHEME).trimEnd('/')
        else null
    }

    /**
     * Null when the OS type is unknown.
     */
    fun getType(): DeviceType? = deviceType

    /**
     * The id used for authorization (DeviceAuthManager).
     */
    fun getID(): String = deviceId

    companion object {
        private const val serialVersionUID = 1L

        private const val HTTP_SCHEME = "http://"
        private const val HEADER_DEVICE_ID = "PTADeviceID"
        private const val HEADER_DEVICE_NAME = "PTADeviceName"
        private const val HEADER_DEVICE_MODEL = "PTADeviceModel"
        private const val HEADER_DEVICE_OS_TYPE = "PTADeviceOSType"
    }
}
