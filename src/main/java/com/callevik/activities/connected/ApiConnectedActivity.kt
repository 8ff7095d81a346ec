/*
 * Shows the state of a transfer to a connected device and drives a circular progress display from
 * EventBus events. Between onStart and onStop the activity is registered for DownloadEvent and
 * DownloadProgressEvent and is bound to SocketServerService, and onStop undoes both. A start event
 * resets the counters. Progress events combine the current asset's fraction with the count of
 * finished assets into an overall percentage. A completed event switches to the finished view, may
 * play a sound and, for non-PRO users, shows a preloaded interstitial. Back, the toolbar back
 * button and go-home all lead to onExit, which asks for confirmation unless the transfer has
 * finished.
 */
package com.callevik.activities.connected

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.callevik.MediaManager
import com.callevik.CalleVikApp
import com.callevik.R
import com.callevik.SocketServerService
import com.callevik.Utils
import com.callevik.activities.MainActivity
import com.callevik.activities.base.BaseActivity
import com.callevik.activities.sendreceive.TransferSelectActivity
import com.callevik.billing.PTABilling
import com.callevik.databinding.ConnectedBinding
import com.callevik.model.Device
import com.callevik.receiver.DownloadEvent
import com.callevik.receiver.DownloadProgressEvent
import com.callevik.util.ActivityStack
import com.callevik.util.DialogUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.EmptyStackException

open class ApiConnectedActivity : BaseActivity() {
    /**
     * the device we are connected to (transferring to)
     */

    protected val device: Device? by lazy {
        // Read lazily on first access from the launching intent under DEVICE_KEY; it is null when
        // the extra is absent.
        intent.getSerializableExtra(DEVICE_KEY) as Device?
    }

    private lateinit var binding: ConnectedBinding
    private var service: SocketServerService? = null
    /**
     * True only after onServiceConnected has run, and reset on disconnection or stop; disconnect
     * checks it before using the service.
     */
    private var serviceBound = false
    /**
     * Holds what bindService returned, so onStop calls unbindService only for a bind that was
     * actually requested.
     */
    private var bindRequested = false

    /** when true, a download has started. */
    private var downloadStarted = false
    /**
     * Overall fraction from 0.0 to 1.0 across all assets, not just the current one.
     */
    private var progress = 0.0

    /** total amount of assets */
    private var totalAssets: Int? = null
    /**
     * Number of assets whose progress reached exactly 1.0 since the last start event.
     */
    private var completedAssets = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ConnectedBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        initView()
        // Back presses go through onExit, so leaving during a transfer asks for confirmation
        // first.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onExit()
            }
        }
        this.onBackPressedDispatcher.addCallback(this, callback)
    }

    private fun initView(){
        binding.tabBar.back.setOnClickListener {
            onExit()
        }
        binding.title.text = String.format(getString(R.string.transfer_connected_to_title), device?.name)

        binding.tvGoHome.setOnClickListener {
            onExit()
        }
        binding.tabBar.appbarTitle.text = getString(R.string.transfer_connected_title)

        val tm = MediaManager.SINGLETON.getSelectedTransferMode()
        if (tm?.transferMode == TransferSelectActivity.DeviceType.COMPUTER.toString()){
            binding.descTv.text = getString(R.string.transfer_tip_desktop_send_title)
        }

        // Ads are set up only for non-PRO users; the interstitial is preloaded here so it is ready
        // when the transfer completes.
        if(!PTABilling.isPRO()){
            adView = AdView(this)
            binding.adViewContainer.addView(adView)
            val bannerId = getString(R.string.desktop_connect_banner_id)
            loadBanner(bannerId)
            loadInterstitialAd()
        }
    }

    private var interstitialAd: InterstitialAd? = null
    /**
     * When an ad is ready it is shown, and both dismissal and a failed show clear the reference,
     * so each loaded ad is used once. When none is ready, only a load is started, so this
     * completion shows no ad.
     */
    private fun showInterstitial() {
        val ad = interstitialAd
        if (ad != null) {
            val fullScreenCallback: FullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        interstitialAd = null
                    }

                    override fun onAdFailedToShowFullScreenContent(error: AdError) {
                        interstitialAd = null
                    }

                    override fun onAdShowedFullScreenContent() {
                    }
                }
            interstitialAd?.setFullScreenContentCallback(fullScreenCallback)
            interstitialAd?.show(this)
        } else {
            loadInterstitialAd()
        }
    }

    private var adIsLoading = false
    private fun loadInterstitialAd() {
        val appContext = this
        // The adIsLoading flag stops overlapping requests, and both callbacks clear it, so a
        // failed load can be retried on a later call.
        if (!adIsLoading && interstitialAd == null) {
            adIsLoading = true
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(
                appContext,
                getString(R.string.transfer_completed_interstitial_id),
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: InterstitialAd) {
                        interstitialAd = ad
                        adIsLoading = false
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        interstitialAd = null
                        adIsLoading = false
                    }
                }
            )
        }
    }
    /**
     * Starts a new transfer: it resets the counters and shows the progress views. For example,
     * assets = 5 shows counter 1 of 5; minOf keeps the counter from passing the total, so assets =
     * 0 gives 0 of 0.
     */
    private fun handleDownloadStarted(assets: Int?) {
        downloadStarted = true
        totalAssets = assets
        completedAssets = 0
        progress = 0.0

        binding.imgDeviceConnected.visibility = View.GONE
        binding.imgCompleted.visibility = View.GONE
        binding.circularProgressBar.visibility = View.VISIBLE
        binding.statusTv.text = getString(R.string.transfer_transferring_title)
        binding.tvGoHome.visibility = View.GONE

        if (totalAssets != null) {
            val current = minOf(completedAssets + 1, totalAssets!!)
            binding.descTv.text = String.format(
                getString(R.string.transfer_transferring_counter_title),current, totalAssets!!
            )
        } else {
            binding.descTv.text = getString(R.string.transfer_transferring_title)
        }

        binding.progressTextView.text = "0%"
    }

    private fun handleDownloadCompleted() {
        binding.circularProgressBar.progress = 0
        binding.circularProgressBar.visibility = View.GONE
        binding.statusTv.text = getString(R.string.transfer_completed_title)
        binding.descTv.text = getString(R.string.transfer_completed_message)
        binding.imgCompleted.visibility = View.VISIBLE
        binding.tvGoHome.visibility = View.VISIBLE

        // Clearing this makes onDownloadEvent ignore a repeated completed event and makes
        // onDownloadProgressEvent drop late progress updates.
        downloadStarted = false

        if (CalleVikApp.getSharedController().isSoundEnabled){
            Utils.playSound(this)
        }
        if(!PTABilling.isPRO()){
            showInterstitial()
        }
    }

    /**
     * p is the current asset's fraction. For example, with total 4, completed 1 and p 0.5, the
     * result is 0.25 + 0.125 = 0.375, shown as 37%. At p == 1.0 the progress is computed before
     * the increment, giving 0.5, and the counter text then moves to 3 of 4. Without a total, p is
     * used as it arrives.
     */
    private fun handleDownloadProgress(p: Double) {
        if (totalAssets == null) {
            progress = p
        } else {
            val completed = completedAssets.toDouble() / totalAssets!!.toDouble()
            val currentCompleted = p / totalAssets!!.toDouble()
            progress = minOf(completed + currentCompleted, 1.0)
            if (p == 1.0) {
                if (completedAssets < totalAssets!!) {
                    completedAssets++
                    binding.descTv.text = String.format(
                        getString(R.string.transfer_transferring_counter_title),
                        minOf(completedAssets + 1, totalAssets!!),
                        totalAssets!!
                    )
                }
            }
        }
        // Update progress bar
        binding.circularProgressBar.progress = (progress * 100).toInt()
        // toInt truncates, so 0.999 is shown as 99%.
        binding.progressTextView.text = "${(progress * 100).toInt()}%"
    }

    /**
     * Only the description changes; the progress views and downloadStarted keep their current
     * state.
     */
    private fun handleDownloadCanceled() {
        binding.descTv.text = getString(R.string.transfer_canceled_title)
    }

    override fun onStart() {
        super.onStart()

        CalleVikApp.getInstance().getAnalytics()?.reportActivityStart(this)
        EventBus.getDefault().register(this)
        // BIND_AUTO_CREATE creates the service if it is not running; the binder arrives later,
        // asynchronously, in serviceConnection.
        bindRequested = bindService(Intent(this, SocketServerService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onStop() {
        super.onStop()
        CalleVikApp.getInstance().getAnalytics()?.reportActivityStop(this)
        EventBus.getDefault().unregister(this)
        // Unbinds whenever the bindService call in onStart succeeded.
        if (bindRequested) {
            unbindService(serviceConnection)
            bindRequested = false
        }
        // Reset here so a disconnect after stop does not message an unbound service.
        serviceBound = false
    }

    private fun onExit() {
        // A visible completed image marks a finished transfer, so the activity leaves without
        // asking.
        if (binding.imgCompleted.visibility == View.VISIBLE){
            disconnect()
            return
        }
        DialogUtils.showDialog(this,
            getString(R.string.transfer_cancel_alert_title),
            getString(R.string.transfer_cancel_alert_message),
            getString(R.string.generic_yes_button),
            getString(R.string.generic_no_button),
            object : DialogUtils.DialogClickListener {
                override fun accept() {
                    disconnect()
                }
                override fun accept(s1: String) {
                    TODO("Not yet implemented")
                }
                // Declining keeps the transfer screen as it is.
                override fun cancel() {
                    println("No action required")
                }
            })
    }

    protected fun disconnect() {
        if (serviceBound){
            // The message string, ending in a null character, is sent through the service only
            // while bound; navigation happens either way.
            service?.sendMessage("<DEVICE_REQUESTED_CLOSE>\u0000")
        }
        navigateToMainActivity()
    }

    /**
     * Pops the app's activity stack back to MainActivity. If that throws EmptyStackException, it
     * starts a fresh MainActivity in a cleared task.
     */
    private fun navigateToMainActivity() {
        try {
            ActivityStack.getInstance().popTo(MainActivity::class.java)
        } catch (e: EmptyStackException) {
            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    private val serviceConnection = object : ServiceConnection {

        // The cast expects the service's LocalBinder, which holds when the service runs in the
        // same process.
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // We've bound to SocketServerService, cast the IBinder and get the service instance
            val binder = service as SocketServerService.LocalBinder
            this@ApiConnectedActivity.service = binder.getService()
            serviceBound = true
        }

        // The service field keeps its old reference, but serviceBound = false stops disconnect
        // from using it.
        override fun onServiceDisconnected(arg0: ComponentName) {
            serviceBound = false
        }
    }

    /**
     * Delivered on the main thread because the handlers update views. Event types other than these
     * three are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadEvent(event: DownloadEvent) {
        when (event.type) {
            "download_started" -> handleDownloadStarted(event.assets)
            "download_completed" -> if (downloadStarted) handleDownloadCompleted()
            "download_canceled" -> handleDownloadCanceled()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadProgressEvent(event: DownloadProgressEvent) {
        if (downloadStarted) {
            // A null progress value counts as 0.0.
            handleDownloadProgress(event.progress ?: 0.0)
        }
    }

    companion object {
        /**
         * Extra key under which the launching intent supplies the Device read by device.
         */
        const val DEVICE_KEY = "extra_device"
    }
}
