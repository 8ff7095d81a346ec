package com.callevik

import android.app.Service
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.callevik.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.Socket
import java.net.URL

/**
 * The app's start as Android does it: the Application from the manifest, then the launcher activity; the host's part is
 * to run the services the app asks to start. Prints what the first screen holds.
 */
@RunWith(AndroidJUnit4::class)
class AppStartTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<CalleVikApp>()

    @Test
    fun firstRunShowsOnboardingLaterRunShowsHomeAndTheWebServerListensOnThePortSetting() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText(app.getString(R.string.onboarding_1_title)).assertIsDisplayed()
            println("First run: " + composeTexts())
        }

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitForIdle()
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { activity ->
                val home = viewTexts(activity.findViewById(R.id.lyStartActivity))
                println("Later run: " + composeTexts() + " " + home)
                assertTrue(home.containsAll(listOf(app.getString(R.string.title_send), app.getString(R.string.title_receive))))
            }
            runStartedServices()
            val port = CalleVikApp.getSharedController().httpPort
            assertEquals("8080", port)
            waitForPort(port.toInt())
            val info = URL("http://127.0.0.1:$port/api/device_info").readText()
            assertTrue(info, info.contains("\"deviceName\""))
        }
    }

    private fun composeTexts(): List<String> =
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)).fetchSemanticsNodes()
            .flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }

    private fun viewTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Android creates and starts each service that the app asked for. */
    @Suppress("UNCHECKED_CAST")
    private fun runStartedServices() {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            val cls = Class.forName(intent.component!!.className) as Class<Service>
            Robolectric.buildService(cls, intent).create().startCommand(0, 1)
        }
    }

    private fun waitForPort(port: Int) {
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
