/*
 * Shows the progress of a file transfer with a cloud provider and starts that transfer once the
 * view model reports the cloud loaded. The provider, the direction and the target folder come from
 * intent extras. When receiving, a folder picker runs first and its result starts downloadFiles;
 * when sending, uploadFiles runs straight away. EventBus progress events then update a circular
 * bar and an item counter, based on the shared MediaManager media list, until the last item
 * reaches 1.0 and the completed screen appears. The counters and the started flag are saved across
 * recreation, and leaving asks for confirmation before returning to MainActivity.
 */
package com.callevik.activities.connected

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.callevik.MediaManager
import com.callevik.CalleVikApp
import com.callevik.R
import com.callevik.Utils
import com.callevik.activities.MainActivity
import com.callevik.activities.cloud.CloudProviderType
import com.callevik.activities.receive.FolderSelectionActivity
import com.callevik.databinding.ConnectedBinding
import com.callevik.gallery.MediaFolder
import com.callevik.receiver.DownloadProgressEvent
import com.callevik.util.ActivityStack
import com.callevik.util.DialogUtils
import com.callevik.viewmodel.CloudViewModel
import com.callevik.activities.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import java.util.EmptyStackException
import kotlin.math.min
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Activity showing the progress of a transfer to or from a cloud provider.
 */
@AndroidEntryPoint(BaseActivity::class)
class CloudConnectedActivity : Hilt_CloudConnectedActivity() {

    /**
     * Read lazily on first use; the cast throws if the extra is absent, so the activity must be
     * started with an intent built by getIntent.
     */
    private val connectedTo: CloudProviderType by lazy {
        intent.getSerializableExtra(EXTRA_CLOUD_PROVIDER) as CloudProviderType
    }

    /**
     * The !! throws when the extra is missing; the value is only read on the sending path, where
     * it is passed to uploadFiles.
     */
    private val sendToFolder: String by lazy {
        intent.getStringExtra(EXTRA_SEND_TO_FOLDER)!!
    }

    private val isReceive: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_IS_RECIEVE, false)
    }

    private val viewModel: CloudViewModel by viewModels()
    /**
     * completedAssets counts finished items, progress is the overall fraction from 0.0 to 1.0, and
     * transferStarted prevents a second start; all three survive recreation through
     * onSaveInstanceState.
     */
    private var completedAssets = 0
    private var progress = 0.0
    private var transferStarted = false

    private lateinit var binding: ConnectedBinding

    /**
     * The selected folder is returned in the activity result callback if the request is
     * completed with RESULT_OK
     */
    private val folderSelectedResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) { // Got result
                // The launcher is registered as a property initializer so it exists before the
                // activity starts, as the AndroidX result API requires. If the picker returns OK
                // without a folder, nothing happens and the progress screen stays as it is.
                val data = result.data
                val folder: MediaFolder? = data?.extras?.getParcelable("extra_folder_selected")

                folder?.let {
                    MediaManager.SINGLETON.isFolderSelected = true
                    MediaManager.SINGLETON.selectedUploadAlbum = folder
                    viewModel.downloadFiles()
                }
            } else {
                // Cancelling, or any other non-OK result, ends the activity without downloading.
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ConnectedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // On recreation the saved values replace the defaults before the views are filled, so the
        // bar and the counter resume where they were.
        savedInstanceState?.let {
            transferStarted = it.getBoolean(STATE_TRANSFER_STARTED)
            completedAssets = it.getInt(STATE_COMPLETED_ASSETS)
            progress = it.getDouble(STATE_PROGRESS)
        }

        binding.tabBar.appbarTitle.setText(R.string.transfer_connected_title)
        binding.title.text =
            String.format(getString(R.string.transfer_connected_to_title), connectedTo)
        binding.imgDeviceConnected.visibility = View.GONE
        binding.imgCompleted.visibility = View.GONE
        binding.circularProgressBar.visibility = View.VISIBLE
        binding.statusTv.setText(R.string.transfer_transferring_title)
        binding.tvGoHome.visibility = View.GONE

        // The counter shows the item in progress, one past completedAssets, capped at the list
        // size; with 4 items and 2 finished it reads 3 of 4.
        binding.descTv.text = String.format(
            getString(R.string.transfer_transferring_counter_title),
            min((completedAssets + 1), MediaManager.SINGLETON.mediaList.size),
            MediaManager.SINGLETON.mediaList.size
        )
        binding.progressTextView.text = "${(progress * 100).toInt()}%"
        binding.circularProgressBar.progress = (progress * 100).toInt()

        initActions()
        initObservers()
        // Registered from onCreate until onDestroy, so progress events posted while the activity
        // is stopped still reach it.
        EventBus.getDefault().register(this)
        viewModel.init(connectedTo)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadProgressEvent(event: DownloadProgressEvent) {
        // A null progress counts as 0.0, which leaves the bar at the share of the completed items.
        handleDownloadProgress(event.progress ?: 0.0)
    }

    private fun handleDownloadProgress(currentProgress: Double) {
        // Overall progress is the completed share plus the current item's fraction of one slot,
        // capped at 1.0. For example, with 4 items, completedAssets 1 and currentProgress 0.5, the
        // result is 0.25 + 0.125 = 0.375, shown as 37%.
        progress =
            min(
                (completedAssets.toDouble() / MediaManager.SINGLETON.mediaList.size +
                    currentProgress / MediaManager.SINGLETON.mediaList.size),
                1.0
            )
        binding.circularProgressBar.progress = (progress * 100).toInt()
        binding.progressTextView.text = "${(progress * 100).toInt()}%"
        // Only an exact 1.0 marks the current item as done. The counter then advances, except on
        // the last item, where completedAssets equals the size minus one and the completed screen
        // is shown instead. With 4 items, that happens when a 1.0 arrives while completedAssets is
        // 3.
        if (currentProgress == 1.0) {
            if (completedAssets < MediaManager.SINGLETON.mediaList.size - 1) {
                completedAssets++
                binding.descTv.text = String.format(
                    getString(R.string.transfer_transferring_counter_title),
                    (completedAssets + 1),
                    MediaManager.SINGLETON.mediaList.size
                )
            } else {
                // All assets are completed
                handleDownloadCompleted()
            }
        }
    }

    /**
     * Hides the bar and shows the completion image and the go-home link; the sound plays only when
     * the shared controller has sound enabled.
     */
    private fun handleDownloadCompleted() {
        // Update UI to indicate the completion
        binding.circularProgressBar.progress = 0
        binding.circularProgressBar.visibility = View.GONE
        binding.statusTv.setText(R.string.transfer_completed_title)
        binding.descTv.setText(R.string.transfer_completed_message)
        binding.imgCompleted.visibility = View.VISIBLE
        binding.tvGoHome.visibility = View.VISIBLE
        if (CalleVikApp.getSharedController().isSoundEnabled) {
            Utils.playSound(this@CloudConnectedActivity)
        }
    }

    private fun initObservers() {
        // The transfer starts once the cloud has loaded. Receiving asks for a target folder
        // first, while sending uploads straight to sendToFolder. The view model reports the
        // cloud loaded again on every resume, which must not start the transfer again.
        viewModel.cloudLoaded.observe(this) { loadCloudSuccessfully ->
            if (loadCloudSuccessfully && !transferStarted) {
                transferStarted = true
                if (isReceive) {
                    folderSelectedResult.launch(
                        Intent(
                            this,
                            FolderSelectionActivity::class.java
                        )
                    )
                } else {
                    viewModel.uploadFiles(this@CloudConnectedActivity, sendToFolder)
                }
            }
        }
        // A failure only shows an alert; transferStarted stays true and the progress views are
        // left unchanged.
        viewModel.transferFailed.observe(this) { failed ->
            if (failed) {
                DialogUtils.showAlertDialog(
                    this,
                    getString(R.string.transferring_contancting_error_title),
                    getString(R.string.ls_generic_error_message),
                    getString(R.string.generic_ok_button)
                )
            }
        }
    }

    private fun initActions() {
        binding.tvGoHome.setOnClickListener { navigateToMainActivity() }
        // The toolbar back button and the system back button both go through onExit's
        // confirmation.
        binding.tabBar.back.setOnClickListener {
            onExit()
        }
    }

    override fun onStart() {
        super.onStart()
        // analytics may be null, in which case nothing is reported.
        val analytics = CalleVikApp.getInstance().analytics
        analytics?.reportActivityStart(this)
    }

    override fun onStop() {
        super.onStop()
        val analytics = CalleVikApp.getInstance().analytics
        analytics?.reportActivityStop(this)
    }

    override fun onDestroy() {
        // Unregisters before super so no event handler runs against this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that a recreated activity, whose view model delivers cloudLoaded true again,
        // does not launch the picker or the upload a second time.
        outState.putBoolean(STATE_TRANSFER_STARTED, transferStarted)
        outState.putInt(STATE_COMPLETED_ASSETS, completedAssets)
        outState.putDouble(STATE_PROGRESS, progress)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume(null)
    }

    override fun onBackPressed() {
        onExit()
    }

    private fun onExit() {
        // The dialog has no title; only accepting leaves the screen.
        DialogUtils.showDialog(
            this,
            null,
            getString(R.string.ls_api_connected_already_connection),
            getString(R.string.ls_yes),
            getString(R.string.ls_no),
            object : DialogUtils.DialogClickListener {
                override fun accept() {
                    // Before navigating, a local broadcast with this action is sent through
                    // LocalBroadcastManager, so in-process receivers registered for it can react.
                    val intent = Intent("<DEVICE_REQUESTED_CLOSE>")
                    LocalBroadcastManager.getInstance(this@CloudConnectedActivity)
                        .sendBroadcast(intent)
                    navigateToMainActivity()
                }

                override fun accept(edittextValue: String) {
                    TODO("Not yet implemented")
                }

                override fun cancel() = println("No action required")
            }
        )
    }

    // common function to move to MainActivity and clear the activity stack
    private fun navigateToMainActivity() {
        try {
            // If popTo throws EmptyStackException, the fallback starts MainActivity in a new task
            // that clears the current one.
            ActivityStack.getInstance().popTo(MainActivity::class.java)
        } catch (e: EmptyStackException) {
            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
        // The transition applies on both paths.
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
    }

    companion object {

        // keys for intents' extras
        private const val EXTRA_CLOUD_PROVIDER = "cloud_provider"
        private const val EXTRA_IS_RECIEVE = "is_receive"
        private const val EXTRA_SEND_TO_FOLDER = "send_to_folder"

        // keys for saved instance state
        private const val STATE_TRANSFER_STARTED = "state_transfer_started"
        private const val STATE_COMPLETED_ASSETS = "state_completed_assets"
        private const val STATE_PROGRESS = "state_progress"

        /**
         * Builds the intent this activity expects: all three extras are needed, because
         * connectedTo and sendToFolder throw when theirs is missing.
         */
        fun getIntent(
            context: Context,
            cloudProviderType: CloudProviderType,
            isReceive: Boolean,
            sendToFolder: String
        ): Intent = Intent(context, CloudConnectedActivity::class.java).apply {
            putExtra(EXTRA_CLOUD_PROVIDER, cloudProviderType)
            putExtra(EXTRA_IS_RECIEVE, isReceive)
            putExtra(EXTRA_SEND_TO_FOLDER, sendToFolder)
        }
    }
}
