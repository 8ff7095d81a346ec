/*
 * Base for fragments that inflate a view binding supplied by a subclass, cache their context and
 * activity, and offer toast, error and dialog helpers. A Handler maps integer message codes to
 * dialogs or screens: rating, device authorization, upload count, sharing and the paywall. A
 * broadcast receiver takes a list of media URIs and hands it to deleteFiles. deleteFiles and the
 * activity-result launcher then call each other until the list is done, and report the outcome to
 * DeleteApiManager. The binding and the cached context exist only after onCreateView runs, and the
 * binding is cleared again in onDestroyView.
 */
package com.callevik.fragments.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.callevik.DeleteApiManager
import com.callevik.DeviceAuthManager
import com.callevik.FileOperations
import com.callevik.R
import com.callevik.activities.paywall.PaywallActivity
import com.callevik.model.ErrorCore

/**
 * VB is the binding type returned by getViewBinding, and VM is the view model type each subclass
 * must expose.
 */
abstract class BaseFragment<VB : ViewBinding, VM : ViewModel> : Fragment() {

    /**
     * Both are assigned in onCreateView, so reading them earlier throws
     * UninitializedPropertyAccessException; the handler dialogs and the deletion code depend on
     * mContext.
     */
    lateinit var mContext: Context
    lateinit var mActivity: Activity

    /**
     * Nulled in onDestroyView so the fragment does not keep the destroyed view tree reachable.
     */
    private var _binding: VB? = null
    private var alertDialogLite: AlertDialog? = null
    /**
     * Valid only from onCreateView until onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    val binding: VB
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Must be assigned before binding.root is read below, otherwise the getter's non-null
        // assertion throws.
        _binding = getViewBinding(inflater, container)
        mContext = requireContext()
        mActivity = requireActivity()
        return binding.root
    }

    /**
     * Uses the nullable activity rather than the cached mContext.
     */
    fun toast(message: String) {
        Toast.makeText(
            activity,
            message,
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached.
     */
    fun applicationContext(): Context {
        return requireActivity().applicationContext
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared again when the fragment itself is destroyed.
        _binding = null
    }

    /**
     * Supplied by subclasses; nothing in this class reads it.
     */
    protected abstract val viewModel: VM

    /**
     * Called on every onCreateView; the returned binding's root becomes the fragment's view.
     */
    protected abstract fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VB


    /**
     * The no-argument Handler constructor binds to the looper of the thread that constructs the
     * fragment.
     */
    @SuppressLint("HandlerLeak")
    val baseHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // Codes handled: 0 rating prompt, 9 device authorization, 7 upload count, 5 share
            // prompt, 20 paywall; any other code is ignored.
            when (msg.what) {
                // ask the user to rate the app
                0 -> {
                    // Returns from handleMessage when detached, so no dialog is built.
                    val activity1 = activity ?: return
                    activity1.runOnUiThread {
                        val dialogAskQuestion = MaterialAlertDialogBuilder(mContext)
                            .setTitle(R.string.askrate_alert_dialog_title)
                            .setMessage(R.string.askrate_alert_dialog_text)
                            .setNegativeButton(R.string.askrate_alert_dialog_button1) { _, _ ->
                            }
                            .setPositiveButton(R.string.askrate_alert_dialog_button2) { _, _ ->
                                mContext.let { context ->
                                    val sharedPref =
                                        PreferenceManager.getDefaultSharedPreferences(context)
                                    // Stores UserRated = true in the default shared preferences
                                    // before the store page is opened.
                                    sharedPref.edit().putBoolean(
                                        "UserRated",
                                        true
                                    ).apply()
                                }
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.data =
                                    Uri.parse("https://play.google.com/store/apps/details?id=com.callevik")
                                // Restricts the intent to the Play Store package; without that
                                // app, startActivity throws ActivityNotFoundException.
                                intent.setPackage("com.android.vending")
                                startActivity(intent)
                            }.create()
                        // Checked again inside the posted block because the fragment can detach
                        // between posting and running.
                        if (isDetached)
                            return@runOnUiThread
                        dialogAskQuestion.show()
                    }
                }
                // ask whether a device may connect
                9 -> {
                    // get elements for list view in option_dialog
                    val items = arrayOf<CharSequence>(
                        getString(R.string.alert_trying_to_connect_always_button),
                        getString(R.string.alert_trying_to_connect_one_time_button),
                        getString(R.string.generic_no_button)
                    )
                    // get deviceID and deviceName from Bundle
                    val bundle = msg.data
                    // The bundle is read as a single entry mapping device ID to device name; the
                    // loop keeps the last key seen, and an empty bundle leaves it null.
                    var deviceID: String? = null
                    for (key in bundle.keySet()) {
                        deviceID = key
                    }
                    if (deviceID == null)
                        return
                    val deviceName = bundle.getString(deviceID)
                    if (isDetached)
                        return
                    val activity2 = activity ?: return
                    // Not cancellable, so the user must pick an item: index 0 persists the device,
                    // index 1 keeps it in memory only, and index 2 does nothing.
                    activity2.runOnUiThread {
                        // cancellable must be set to false if user MUST click on dialog
                        val tryToConnectDialog = MaterialAlertDialogBuilder(
                            mContext
                        )
                            .setCancelable(false)
                            .setTitle(
                                String.format(
                                    getString(R.string.generic_authorization_required),
                                    deviceName
                                )
                            )
                            .setItems(items) { _, which ->
                                if (which == 0) {
                                    DeviceAuthManager.SINGLETON.addAndPersist(deviceID, deviceName)
                                } else if (which == 1) {
                                    DeviceAuthManager.SINGLETON.addToMemoryOnly(deviceID, deviceName)
                                } else {
                                    // do nothing
                                }
                            }.create()
                        tryToConnectDialog.show()
                    }
                }
                // show the number of images to upload
                7 -> {
                    val bundle = msg.data
                    // get data from bundle you sent to handler
                    val strCountImage = bundle.getString("strCountImage")
                    // strCountImage must be present and numeric, e.g. "12" becomes 12 in the
                    // upload text; a missing key throws NullPointerException and a non-numeric
                    // value throws NumberFormatException.
                    val iCountImage = strCountImage!!.toInt()
                    val activity3 = activity ?: return
                    activity3.runOnUiThread {
                        val number_images_dialog = MaterialAlertDialogBuilder(mContext)
                            .setTitle(R.string.upload_alert_dialog_title)
                            .setMessage(
                                getString(
                                    R.string.upload_alert_dialog_text,
                                    iCountImage
                                )
                            )
                            .setPositiveButton(R.string.alert_dialog_ok) { _, _ ->
                            }
                            .create()
                        number_images_dialog.show()
                    }
                }
                // ask the user to share the app
                5 -> {
                    val activity4 = activity ?: return
                    activity4.runOnUiThread {
                        val shareDialog = MaterialAlertDialogBuilder(mContext)
                            .setTitle(R.string.askrate_alert_dialog_title)
                            .setMessage(R.string.askshare_alert_dialog_msg)
                            .setPositiveButton(R.string.askrate_alert_dialog_button1) { _, _ ->
                            }
                            .setNegativeButton(R.string.askshare_alert_dialog_share) { _, _ ->
                                // here add code for Share Intent
                                val share = getString(R.string.askshare_alert_dialog_share_msg)
                                // Plain-text send intent wrapped in a chooser, so the user picks
                                // the target app.
                                val sendIntent = Intent(Intent.ACTION_SEND)
                                sendIntent.type = "text/plain"
                                sendIntent.putExtra(Intent.EXTRA_TEXT, share)
                                startActivity(
                                    Intent.createChooser(
                                        sendIntent,
                                        getString(R.string.askshare_alert_dialog_share)
                                    )
                                )
                                // reset to stop asking to share
                                val sharedPref =
                                    PreferenceManager.getDefaultSharedPreferences(mContext)
                                val editor = sharedPref.edit()
                                // Sets AskShare to -1 once the share chooser has been opened.
                                editor.putInt(
                                    "AskShare",
                                    -1
                                )
                                editor.apply()
                            }.create()
                        shareDialog.show()
                    }
                }
                // open the paywall
                20 -> activity?.runOnUiThread {
                    // Runs only when an activity is attached; otherwise the safe call skips it.
                    startActivity(
                        Intent(mContext, PaywallActivity::class.java)
                    )
                }
            }
        }
    }


    /**
     * Replaces any pending list with the uris_to_delete array and starts deletion; an intent with
     * no extras throws on the non-null assertion.
     */
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val extras = intent.extras
            if (extras!!.containsKey("uris_to_delete")) {
                urisToDelete =
                    (intent.getParcelableArrayExtra("uris_to_delete") as Array<Uri>).toMutableList()
                deleteFiles()
            }
        }
    }

    /**
     * URI currently being deleted on the per-file path; kept while a consent request is pending so
     * the same URI is retried afterwards.
     */
    private var nextUriToDelete: Uri? = null
    /**
     * Remaining URIs; the per-file path removes them from the front one at a time.
     */
    private var urisToDelete: MutableList<Uri>? = null
    private var mNumFilesToDelete: String? = null

    private fun deleteFiles() {
        if (urisToDelete == null)
            return
        // On Android 11 and later, one bulk request covers the whole list, and the launcher
        // reports the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // ANDROID 11
            val intent =
                FileOperations.deleteMediaBulk(mContext, urisToDelete!!)
            deleteFilesLauncher.launch(IntentSenderRequest.Builder(intent).build())
        } else {
            // Takes the next URI only when none is in progress. For example, with [a, b], next
            // becomes a and the list becomes [b]; after consent for a returns OK, this is skipped
            // and a is tried again.
            if (nextUriToDelete == null)
                nextUriToDelete = urisToDelete!!.removeAt(0)
            val intent =
                FileOperations.deleteMedia(mContext, nextUriToDelete!!)
            // A non-null intent means the user must confirm this deletion first.
            if (intent != null) {
                deleteFilesLauncher.launch(IntentSenderRequest.Builder(intent).build())
            } else {
                // A null intent means no confirmation is needed, so the current URI is cleared and
                // the next one is taken, or completion is reported when the list is empty.
                nextUriToDelete = null
                if (urisToDelete!!.isEmpty()) {
                    // report to DeleteApiManager deletion completed
                    DeleteApiManager.deleteCompleted(true)
                } else {
                    deleteFiles()
                }
            }
        }
    }

    /**
     * Registered as a field initializer, so registration happens while the fragment is being
     * created, as registerForActivityResult requires.
     */
    private val deleteFilesLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Before Android 11, success re-enters deleteFiles to retry the same URI and
                // continue the list; on 11 and later, the bulk request already covered every URI.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    deleteFiles()
                } else {
                    DeleteApiManager.deleteCompleted(true)
                }
            } else {
                // On cancel or denial, the current URI is dropped and failure is reported, while
                // the rest of the list stays in urisToDelete.
                nextUriToDelete = null
                DeleteApiManager.deleteCompleted(false)
                Toast.makeText(
                    activity,
                    R.string.permission_denied_read_external_storage_rationale,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    private fun showLiteDialog() {
        if (alertDialogLite == null) {
            val builder = MaterialAlertDialogBuilder(mContext)
            builder.setTitle(R.string.ls_folder_grid_limitation_upgrade)
                .setMessage(R.string.lite_alert_dialog_msg)
                .setPositiveButton(R.string.lite_alert_dialog_no) { _, _ ->
                }
                .setNegativeButton(R.string.lite_alert_dialog_yes) { _, _ ->
                    startActivity(
                        Intent(mContext, PaywallActivity::class.java)
                    )
                }
            alertDialogLite = builder.create()
        }
        val alertDialog = alertDialogLite!!
        if (!alertDialog.isShowing) {
            alertDialog.show()
        }
    }

    /**
     * A null or empty message falls back to the generic error string.
     */
    fun displayError(errorCore: ErrorCore<*>) {
        val strError = errorCore.message
        if (TextUtils.isEmpty(strError)) {
            displayMessage(getString(R.string.ls_generic_error_message))
        } else {
            displayMessage(strError)
        }
    }

    /**
     * A null throwable shows nothing.
     */
    fun displayError(throwable: Throwable?) {
        if (throwable != null) displayError(ErrorCore.of(throwable))
    }

    /**
     * Long toast built from the cached context.
     */
    private fun displayMessage(strError: String?) {
        Toast.makeText(
            mContext,
            strError,
            Toast.LENGTH_LONG
        )
            .show()
    }
}
