/*
 * Base activity that other screens extend. It turns Handler message codes into dialogs for rating,
 * sharing, upload counts, device access and the paywall. It sizes and manages a banner ad, and
 * deletes media URIs that arrive by local broadcast. The receiver is registered in onResume and
 * unregistered in onPause, so delete requests reach it only while the activity is resumed.
 * deleteFiles hands IntentSender requests to deleteFilesLauncher, whose callback either continues
 * the per-file loop on older API levels or reports the outcome to DeleteApiManager. Whether the
 * lite dialog was showing is saved with the instance state and shown again on restore.
 */
package com.callevik.activities.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.core.net.toUri
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.callevik.ActivityManager
import com.callevik.DeleteApiManager
import com.callevik.FileOperations
import com.callevik.R
import com.callevik.activities.paywall.PaywallActivity
import com.callevik.model.ErrorCore
import com.callevik.util.DialogUtils

open class BaseActivity : AppCompatActivity() {

    /**
     * Stays null unless a subclass assigns it; every use below is null-guarded, so ad lifecycle
     * calls and loadBanner do nothing without a view.
     */
    protected var adView: AdView? = null

    /**
     * Values for Message.what that baseHandler switches on; codes with no branch in handleMessage
     * are ignored.
     */
    companion object {
        const val ASK_RATE = 0
        const val UPLOAD_MSG = 7
        const val ASK_SHARE = 5
        const val DEVICE_CONNECT_AUTH = 9
        const val HOTSPOT_WARNING = 11
        const val DIALOG_LITE = 20

        /**
         * Bundle key holding whether the lite dialog was on screen when state was saved.
         */
        private const val KEY_DIALOG_LITE = "key_dialog_lite"

        /**
         * Local broadcast action that mMessageReceiver listens for to receive URIs to delete.
         */
        const val DELETE_NOTIFICATION_RECEIVED: String = "delete_notification"
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, normally
     * the main thread. Senders choose a dialog with msg.what and pass any arguments in msg.data.
     */
    val baseHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                ASK_RATE -> {
                    runOnUiThread {
                        // Leaves out the dialog when the activity is finishing, so it is not
                        // attached to a window that is going away.
                        if (isFinishing) return@runOnUiThread
                        DialogUtils.showDialog(
                            this@BaseActivity,
                            getString(R.string.askrate_alert_dialog_title),
                            getString(R.string.askrate_alert_dialog_text),
                            getString(R.string.askrate_alert_dialog_button2),
                            getString(R.string.askrate_alert_dialog_button1),
                            object : DialogUtils.DialogClickListener {
                                override fun accept() {
                                    // Saves that the user agreed to rate before the store opens;
                                    // apply-style edit writes asynchronously.
                                    PreferenceManager.getDefaultSharedPreferences(this@BaseActivity)
                                        .edit { putBoolean("UserRated", true) }
                                    val intent = Intent(Intent.ACTION_VIEW)
                                    intent.data =
                                        "https://play.google.com/store/apps/details?id=com.callevik".toUri()
                                    // Restricts the view intent to the Play Store package so the
                                    // link opens there rather than in a browser.
                                    intent.setPackage("com.android.vending")
                                    startActivity(intent)
                                }

                                override fun cancel() {
                                    println("No action required")
                                }

                                override fun accept(s1: String) {
                                    TODO("Not yet implemented")
                                }
                            }
                        )
                    }
                }

                UPLOAD_MSG -> {
                    // The count arrives as text under "strCountImage"; "12" becomes 12 and fills
                    // the placeholder in the dialog text. A missing extra or non-numeric text
                    // throws here, before any UI is shown.
                    val strCountImage = msg.data.getString("strCountImage")!!
                    val imageCount = strCountImage.toInt()
                    runOnUiThread {
                        MaterialAlertDialogBuilder(this@BaseActivity)
                            .setTitle(R.string.upload_alert_dialog_title)
                            .setMessage(
                                getString(
                                    R.string.upload_alert_dialog_text,
                                    imageCount
                                )
                            )
                            .setPositiveButton(R.string.alert_dialog_ok) { _, _ -> }
                            .create().show()
                    }
                }

                // Opens the paywall directly instead of going through showLiteDialog.
                DIALOG_LITE ->
                    runOnUiThread {
                        startActivity(Intent(this@BaseActivity, PaywallActivity::class.java))
                    }

                DEVICE_CONNECT_AUTH -> {
                    // The loop leaves key holding the last key in the data bundle's key set, so
                    // one entry is expected; with several, the one used depends on the key set's
                    // iteration order.
                    var key: String? = null
                    val keysIterator: Iterator<String> = msg.data.keySet().iterator()
                    while (keysIterator.hasNext()) {
                        key = keysIterator.next()
                    }
                    // An empty data bundle shows nothing.
                    if (key == null) return
                    val value = msg.data.getString(key)
                    // Finishing is checked on the handler's thread before posting, and a null
                    // value is passed on as an empty string.
                    if (!isFinishing) {
                        runOnUiThread { DialogUtils.selectAccessDialog(key, value ?: "", this@BaseActivity) }
                    }
                }

                ASK_SHARE -> {
                    runOnUiThread {
                        DialogUtils.showDialog(
                            this@BaseActivity,
                            getString(R.string.askrate_alert_dialog_title),
                            getString(R.string.askshare_alert_dialog_msg),
                            getString(R.string.askshare_alert_dialog_share),
                            getString(R.string.askrate_alert_dialog_button1),
                            object : DialogUtils.DialogClickListener {
                                override fun accept(s1: String) {
                                    TODO("Not yet implemented")
                                }
                                override fun accept() {
                                    val askshareAlertDialogShareMsg = getString(R.string.askshare_alert_dialog_share_msg)
                                    val shareIntent = Intent(Intent.ACTION_SEND)
                                    shareIntent.type = "text/plain"
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, askshareAlertDialogShareMsg)
                                    startActivity(
                                        Intent.createChooser(
                                            shareIntent,
                                            getString(R.string.askshare_alert_dialog_share),

                                        )
                                    )
                                    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this@BaseActivity)
                                    val preferencesEditor =
                                        sharedPreferences.edit()
                                    // Stores -1 under "AskShare" once the share chooser has been
                                    // launched; apply writes it asynchronously.
                                    preferencesEditor.putInt("AskShare", -1)
                                    preferencesEditor.apply()
                                }

                                override fun cancel() {
                                    println("No action required")
                                }
                            })
                    }
                }
            }
        }
    }


    /**
     * Calculate the ad size
     *
     * @return Returns the adSize adapted to current screen orientation
     */
    protected val adSize: AdSize
        get() {
            // Width in dp is the pixel width divided by density; for example, 1080 px at density
            // 2.625 gives 411.43, truncated to 411, which sets the anchored adaptive banner size
            // for the current orientation.
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density = outMetrics.density

            val adWidthPixels = outMetrics.widthPixels.toFloat()

            val adWidth = (adWidthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this,
                adWidth
            )    }


    /**
     * Registered in a property initializer so registration happens while the activity is
     * constructed, before it starts, as registerForActivityResult requires.
     */
    private val deleteFilesLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                // Before API 30, nextUriToDelete is still set, so deleteFiles retries that same
                // URI now that the user has consented, then moves through the rest of the list.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    deleteFiles()
                } else {
                    // From API 30 a single bulk request covers the whole list, so approval means
                    // the deletion is finished.
                    DeleteApiManager.deleteCompleted(true)
                }
            } else {
                // On refusal, the pending URI is dropped but urisToDelete keeps the files not yet
                // taken, and the failure is reported.
                nextUriToDelete = null
                DeleteApiManager.deleteCompleted(false)
                Toast.makeText(
                    this,
                    R.string.permission_denied_read_external_storage_rationale,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    /**
     * Queue filled by the broadcast; before API 30 it is consumed from the front one URI at a
     * time.
     */
    private var urisToDelete: MutableList<Uri>? = null
    /**
     * URI awaiting user consent before API 30; it stays set across the launcher round trip so the
     * callback can retry it.
     */
    private var nextUriToDelete: Uri? = null


    private var mNumFilesToDelete: String? = null

    /**
     * Receives the list of media URIs to delete and starts deleting them.
     */
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only broadcasts carrying "uris_to_delete" start deletion, and each one replaces any
            // earlier list.
            if (intent.extras!!.containsKey("uris_to_delete")) {
                urisToDelete =
                    (intent.getParcelableArrayExtra("uris_to_delete") as Array<Uri>).toMutableList()
                deleteFiles()
            }
        }
    }

    private var alertDialogLite: AlertDialog? = null

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Uses a 32-bit colour surface for the window.
        window.setFormat(PixelFormat.RGBA_8888)
    }

    private fun showLiteDialog() {
        // The dialog is built once and reused; the isShowing check keeps it from being shown
        // twice. Its negative button opens the paywall and its positive button only dismisses.
        if (alertDialogLite == null) {
            alertDialogLite =
                MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.ls_folder_grid_limitation_upgrade)
                    .setMessage(R.string.lite_alert_dialog_msg)
                    .setPositiveButton(R.string.lite_alert_dialog_no) { _: DialogInterface?, _: Int -> }
                    .setNegativeButton(R.string.lite_alert_dialog_yes) { _: DialogInterface?, _: Int ->
                        startActivity(
                            Intent(
                                this@BaseActivity,
                                PaywallActivity::class.java
                            )
                        )
                    }
                    .create()
        }

        if (!alertDialogLite!!.isShowing) {
            alertDialogLite!!.show()
        }

    }

    private fun deleteFiles() {
        if (urisToDelete == null) {
            return
        }

        // From API 30, deleteMediaBulk returns a PendingIntent for the whole list and the user
        // confirms once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val pendingIntent = FileOperations.deleteMediaBulk(this, urisToDelete!!)
            val request = IntentSenderRequest.Builder(pendingIntent).build()
            deleteFilesLauncher.launch(request)
        } else {
            // When nothing is pending, the head of the list is taken, so the list must hold at
            // least one URI on that path.
            if (nextUriToDelete == null) {
                nextUriToDelete = urisToDelete!!.removeAt(0)
            }

            val intentSender = FileOperations.deleteMedia(this, nextUriToDelete!!)
            // A non-null sender means consent is needed and the result callback resumes the loop;
            // null sends the code to the next URI. For a list [a, b] where both return null, each
            // recursive call removes one URI until the list is empty and success is reported, so
            // recursion depth grows with the list length.
            if (intentSender != null) {
                val request = IntentSenderRequest.Builder(intentSender).build()
                deleteFilesLauncher.launch(request)
            } else {
                nextUriToDelete = null
                if (urisToDelete!!.isNotEmpty()) {
                    deleteFiles()
                } else {
                    DeleteApiManager.deleteCompleted(true)
                }
            }
        }
    }


    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // Shows the lite dialog again after recreation, such as a rotation, if it was visible when
        // state was saved.
        val alertShowed = savedInstanceState.getBoolean(KEY_DIALOG_LITE, false)
        if (alertShowed) {
            showLiteDialog()
        }

    }


    public override fun onResume() {
        super.onResume()
        if (adView != null) {
            adView!!.resume()
        }
        // Passes the resumed activity to ActivityManager.SINGLETON.
        ActivityManager.SINGLETON.currentActivity(this)
        LocalBroadcastManager
            .getInstance(this)
            .registerReceiver(mMessageReceiver, IntentFilter(DELETE_NOTIFICATION_RECEIVED))
    }

    override fun onPause() {
        super.onPause()
        if (adView != null) {
            adView!!.pause()
        }
        // Pairs with the registration in onResume; broadcasts sent while the activity is paused
        // are not delivered here.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves false when the dialog was never created.
        val alertShowing = if ((alertDialogLite != null)) alertDialogLite!!.isShowing else false
        outState.putBoolean(KEY_DIALOG_LITE, alertShowing)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (adView != null) {
            adView!!.destroy()
        }

        if (alertDialogLite != null) {
            // Dismisses the dialog so its window is not left attached to the destroyed activity.
            alertDialogLite!!.dismiss()
        }
    }

    private fun displayError(errorCore: ErrorCore<*>) {
        val message = errorCore.message
        // TextUtils.isEmpty is true for both null and "", so either case falls back to the generic
        // error text.
        if (TextUtils.isEmpty(message)) {
            displayMessage(getString(R.string.ls_generic_error_message))
        } else {
            displayMessage(message)
        }
    }

    /**
     * Wraps a throwable through ErrorCore.of; a null throwable shows nothing.
     */
    fun displayError(throwable: Throwable?) {
        if (throwable != null) {
            displayError(ErrorCore.of(throwable))
        }
    }

    private fun displayMessage(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * The unit id and size are set before the request is built and loaded; without adView only the
     * size is computed and nothing loads.
     */
    protected fun loadBanner(adUnitId: String) {
        adView?.adUnitId = adUnitId
        val adSize = adSize
        adView?.setAdSize(adSize)
        val adRequest = AdRequest.Builder().build()
        adView?.loadAd(adRequest)
    }
}
