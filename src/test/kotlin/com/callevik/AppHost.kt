package com.callevik

import android.Manifest
import android.app.Service
import android.content.pm.ProviderInfo
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.callevik.billing.PTABilling
import com.callevik.core.manager.DependencyInjectionManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowContentResolver
import java.net.Socket

/**
 * What Android does for the app and Robolectric leaves to the test: grants the install-time permissions of the
 * manifest, runs the app's startup provider (the process lifecycle that starts the servers) and runs the services the
 * app asks to start; the device's media store is Robolectric's, with the stand-in of stubs/ in front of it.
 */
object AppHost {

    val app: CalleVikApp get() = ApplicationProvider.getApplicationContext()

    fun install() {
        // Each test is a new process: the servers of an earlier test in this JVM are gone, and the app starts them anew.
        stopServices(CalleVikApp.getSharedController().httpPort.toInt())
        ServiceManager.SINGLETON.stopService(app)
        // Its singletons hold no activity of an earlier test.
        TabManager::class.java.getDeclaredField("startActivity").apply { isAccessible = true }.set(TabManager.SINGLETON, null)
        // Nor do the cached Wi-Fi address and billing customer of an earlier test stay.
        Utils::class.java.getDeclaredField("wifiIp").apply { isAccessible = true }.set(null, null)
        // The older data layer is built once per process, on the app then running.
        DependencyInjectionManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        PTABilling::class.java.getDeclaredField("customerInfo").apply { isAccessible = true }.set(PTABilling, null)
        // The process lifecycle is JVM-wide and follows the first test's Application only: each test's app gets its
        // ON_START here, as its first activity starts (starting the servers twice is a no-op in ServiceManager).
        app.onStart(ProcessLifecycleOwner.get())
        shadowOf(app).grantPermissions(
            Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_MULTICAST_STATE, Manifest.permission.FOREGROUND_SERVICE, Manifest.permission.WAKE_LOCK
        )
        val media = com.android.providers.media.MediaProvider(ShadowContentResolver.getProvider(Uri.parse("content://media")))
        media.attachInfo(app, ProviderInfo().apply { authority = "media" })
        ShadowContentResolver.registerProviderInternal("media", media)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.callevik.androidx-startup")
    }

    private val services = mutableListOf<ServiceController<out Service>>()

    @Suppress("UNCHECKED_CAST")
    fun runStartedServices() {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            val cls = Class.forName(intent.component!!.className) as Class<Service>
            val service = Robolectric.buildService(cls, intent).create().startCommand(0, 1)
            services += service
            service.get().onBind(intent)?.let { shadowOf(app).setComponentNameAndServiceForBindService(intent.component, it) }
        }
    }

    /** Android stops the services when the process goes; the next test's servers take the same ports. */
    fun stopServices(port: Int) {
        services.forEach { it.destroy() }
        services.clear()
        repeat(100) {
            try {
                Socket("127.0.0.1", port).close()
                Thread.sleep(50)
            } catch (e: Exception) {
                return
            }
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
