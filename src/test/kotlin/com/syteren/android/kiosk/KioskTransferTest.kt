/*
 * Drives the transfer screen under Robolectric by posting the same local broadcasts a transfer
 * sends, then checks what the screen shows or starts. send builds each intent from a status, a
 * file name and a path under /sdcard/DCIM. The screen is launched twice after AppHost.install:
 * once for a file followed by FINISHED, once for ERROR.
 */
package com.syteren.android.kiosk

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.callevik.AppHost
import com.callevik.R
import com.syteren.android.kiosk.activity.PHKSuccessTransferActivity
import com.syteren.android.kiosk.activity.PHKTransferFileActivity
import com.syteren.android.kiosk.activity.PHKTransferFileActivity.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** H1: the kiosk transfer screen follows the transfer's broadcasts. */
@RunWith(AndroidJUnit4::class)
class KioskTransferTest {

    private val app = AppHost.app

    private fun send(status: Status, name: String? = null) {
        LocalBroadcastManager.getInstance(app).sendBroadcast(
            Intent(PHKTransferFileActivity.KEY_TRANSFER_FILE_FILTER)
                .putExtra(PHKTransferFileActivity.KEY_STATUS_TRANSFER_FILE, status)
                .putExtra(PHKTransferFileActivity.KEY_TRANSFER_FILE_NAME, name)
                .putExtra(PHKTransferFileActivity.KEY_TRANSFER_FILE_ABSOLUTE_PATH, "/sdcard/DCIM/$name")
        )
        // The broadcast is only delivered once the main looper runs, so idling it makes the
        // receiver act before any assertion reads the screen.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showsEachFileThenTheSuccessScreenOrClosesOnAnError() {
        AppHost.install()
        ActivityScenario.launch(PHKTransferFileActivity::class.java).onActivity { screen ->
            send(Status.SENDING_IMAGE, "beach.jpg")
            assertEquals("Sending beach.jpg", screen.findViewById<TextView>(R.id.phk_transfer_file_txt_message).text.toString())
            send(Status.FINISHED)
            // nextStartedActivity takes the oldest recorded start, so any earlier start would make
            // this check fail.
            assertEquals(PHKSuccessTransferActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
        // A second launch gives the error case a screen of its own.
        ActivityScenario.launch(PHKTransferFileActivity::class.java).onActivity { screen ->
            send(Status.ERROR)
            assertEquals("Error sending the images", ShadowToast.getTextOfLatestToast())
            // isFinishing shows that the error closed the screen.
            assertTrue(screen.isFinishing)
        }
    }
}
