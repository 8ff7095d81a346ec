package com.callevik

import android.Manifest
import android.app.Service
import android.os.Looper
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.Socket

/**
 * What Android does for the app and Robolectric leaves to the test: grants the install-time permissions of the
 * manifest, runs the app's startup provider (the process lifecycle that starts the servers) and runs the services the
 * app asks to start.
 */
object AppHost {

    val app: CalleVikApp get() = ApplicationProvider.getApplicationContext()

    fun install() {
        shadowOf(app).grantPermissions(
            Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_MULTICAST_STATE, Manifest.permission.FOREGROUND_SERVICE, Manifest.permission.WAKE_LOCK
        )
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.callevik.androidx-startup")
    }

    @Suppress("UNCHECKED_CAST")
    fun runStartedServices() {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            val cls = Class.forName(intent.component!!.className) as Class<Service>
            Robolectric.buildService(cls, intent).create().startCommand(0, 1)
        }
    }

    fun waitForPort(port: Int) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            try {
                Socket("127.0.0.1", port).close()
                return
            } catch (e: Exception) {
                Thread.sleep(100)
            }
        }
        throw AssertionError("nothing listens on port $port")
    }
}
