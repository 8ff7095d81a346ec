/*
 * Asks the user for a destination folder and then starts receiving files into it. On a fresh
 * start, onCreate opens FolderSelectionActivity through the registered launcher. When a folder
 * comes back, the result callback stores it on the MediaManager singleton and starts
 * ReceiveTransferService with the connected device's address and the file list from the launching
 * intent. A cancelled selection disconnects instead.
 */
package com.callevik.activities.receive

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.callevik.MediaManager
import com.callevik.ReceiveTransferService
import com.callevik.activities.connected.ApiConnectedActivity
import com.callevik.gallery.MediaFolder
import com.callevik.model.ReceivedFile

/**
 * Receive files activity. It's a trampoline to select the place
 * to receive the photos.
 */
class FileReceiverActivity : ApiConnectedActivity() {
    /**
     * Returns null when the launching intent carries no extras. The list is the Parcelable list
     * that ApiServlet puts under this key.
     */
    private fun getListOfFilesToDownload(): ArrayList<ReceivedFile>? {
        val bundle = intent.extras ?: return null
        return bundle.getParcelableArrayList("files.to.download.key")
    }

    /**
     * Registering as a property initializer happens before the activity is started, which the
     * AndroidX result API requires.
     */
    private val folderSelectedResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val mediaFolder = result.data?.extras?.getParcelable<MediaFolder>(FolderSelectionActivity.EXTRA_FOLDER_SELECTED)
                // With RESULT_OK but no folder extra, neither the transfer nor the disconnect
                // happens.
                if (mediaFolder != null) {
                    MediaManager.SINGLETON.isFolderSelected = true
                    MediaManager.SINGLETON.selectedUploadAlbum = mediaFolder
                    ReceiveTransferService.startReceiveAction(
                        this,
                        device?.ipaddr,
                        getListOfFilesToDownload()
                    )
                }
            } else {
                disconnect()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bundle is null only on first creation, so a recreated activity does not open a
        // second picker; the pending result still reaches the re-registered launcher.
        if (savedInstanceState == null) {
            folderSelectedResult.launch(Intent(this@FileReceiverActivity, FolderSelectionActivity::class.java))
        }
    }
}
