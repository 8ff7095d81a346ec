/*
 * Launches MainActivity twice and expects onboarding only on the first launch, so the order of the
 * two launches matters. The first launch must show the first onboarding title. The second must
 * show the home layout's send and receive texts and, once the started services run, answer HTTP on
 * the controller's port. Texts from Compose semantics and from classic Views are both collected
 * and printed, because the home screen holds both kinds.
 */
package com.callevik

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
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.callevik.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.net.URL

/**
 * The app's start as Android does it: the Application from the manifest, then the launcher activity, with the host's
 * part in AppHost. Prints what the first screen holds.
 */
@RunWith(AndroidJUnit4::class)
class AppStartTest {

    /**
     * An empty rule launches nothing itself; it finds the composition of whatever activity
     * ActivityScenario launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = AppHost.app

    @Test
    fun firstRunShowsOnboardingLaterRunShowsHomeAndTheWebServerListensOnThePortSetting() {
        AppHost.install()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText(app.getString(R.string.onboarding_1_title)).assertIsDisplayed()
            println("First run: " + composeTexts())
        }

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitForIdle()
            // Runs pending main-looper work after Compose settles, so the View-based home layout
            // is in place before it is read.
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { activity ->
                val home = viewTexts(activity.findViewById(R.id.lyStartActivity))
                println("Later run: " + composeTexts() + " " + home)
                assertTrue(home.containsAll(listOf(app.getString(R.string.title_send), app.getString(R.string.title_receive))))
            }
            AppHost.runStartedServices()
            // The port setting is a String; a fresh install holds 8080, and toInt gives the number
            // to wait on.
            val port = CalleVikApp.getSharedController().httpPort
            assertEquals("8080", port)
            AppHost.waitForPort(port.toInt())
            val info = URL("http://127.0.0.1:$port/api/device_info").readText()
            assertTrue(info, info.contains("\"deviceName\""))
        }
    }

    /**
     * Gathers every Text semantics value; one node may carry several text parts, hence flatMap.
     */
    private fun composeTexts(): List<String> =
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)).fetchSemanticsNodes()
            .flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }

    /**
     * Depth-first walk that collects TextView texts; other leaf views add nothing.
     */
    private fun viewTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
