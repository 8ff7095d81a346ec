package com.callevik.activities.autorize

import android.content.BroadcastReceiver
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.ads.AdView
import com.callevik.CalleVikApp
import com.callevik.MediaManager
import com.callevik.R
import com.callevik.ReceiveTransferService
import com.callevik.Utils
import com.callevik.activities.base.BaseActivity
import com.callevik.activities.connected.ApiConnectedActivity
import com.callevik.activities.receive.FolderSelectionActivity
import com.callevik.activities.sendreceive.TransferSelectActivity
import com.callevik.billing.PTABilling
import com.callevik.databinding.ActivityDeviceSendReceiveBinding
import com.callevik.databinding.DeviceListItemBinding
import com.callevik.gallery.MediaFolder
import com.callevik.receiver.BroadcastUtils
import com.callevik.util.Device
import com.callevik.util.DialogUtils
import com.callevik.viewmodel.ReceiveViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Phone-to-phone transfer screen.
 *
 * In receive mode ("is_receive" true) it lists the phones found on the Wi-Fi network
 * ([ReceiveViewModel.devices]); tapping one pulls that phone's selected media through
 * [ReceiveTransferService] (connect, assets_selected, download each, disconnect). The service's
 * broadcasts reach [ReceiveViewModel], whose events drive this screen: a folder request opens
 * [FolderSelectionActivity], an authorization request asks to try again, and once the other phone
 * approves, [ApiConnectedActivity] shows the progress.
 *
 * In send mode the media is already chosen in MediaManager. This phone's name and address are
 * shown, and the screen waits for the other phone to pull through this phone's web server (/api);
 * the server then opens the connected screen itself.
 */
@AndroidEntryPoint(BaseActivity::class)
class DeviceAuthActivity : Hilt_DeviceAuthActivity() {

    private lateinit var binding: ActivityDeviceSendReceiveBinding
    private val viewModel by viewModels<ReceiveViewModel>()
    private val deviceAdapter = DeviceAdapter()

    /**
     * Registered from onCreate to onDestroy, not only while visible, so the end of a transfer is
     * still turned into "download_completed" while the connected screen is on top.
     */
    private var transferReceiver: BroadcastReceiver? = null

    /**
     * The device being pulled from, set from the tap until the pull ends, fails or is given up.
     * Events from the service are handled only while it is set, so values the LiveData replays
     * to a recreated activity are ignored.
     */
    private var selectedDevice: Device? = null

    /**
     * The service asks for a folder before it downloads; the pull starts again once one is chosen.
     */
    private val folderSelectedResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val mediaFolder =
                result.data?.getParcelableExtra<MediaFolder>(FolderSelectionActivity.EXTRA_FOLDER_SELECTED)
            if (result.resultCode == RESULT_OK && mediaFolder != null) {
                MediaManager.SINGLETON.isFolderSelected = true
                MediaManager.SINGLETON.selectedUploadAlbum = mediaFolder
                startReceive()
            } else {
                onReceiveStopped()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceSendReceiveBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra means send mode, as in TransferSelectActivity.
        val isReceive = intent.getBooleanExtra(TransferSelectActivity.EXTRA_IS_RECEIVE, false)
        initView(isReceive)
        if (isReceive) initReceive() else initSend()
    }

    private fun initView(isReceive: Boolean) {
        binding.tabBar.appbarTitle.setText(
            if (isReceive) R.string.gallery_receive_from_device_title
            else R.string.gallery_send_to_device_title
        )
        binding.tabBar.back.setOnClickListener { finish() }
        binding.btnNotConnecting.setOnClickListener {
            DialogUtils.showAlertDialog(
                this,
                getString(R.string.title_troubleshooting),
                getString(R.string.start_activity_hotspot_warning_message),
                getString(R.string.generic_ok_button)
            )
        }

        binding.rippleLayout.startRippleAnimation()
        // The second ripple starts half a second later so the two animations are staggered.
        lifecycleScope.launch {
            delay(500)
            binding.ripple2Layout.startRippleAnimation()
        }

        if (!PTABilling.isPRO()) {
            adView = AdView(this)
            binding.adViewContainer.addView(adView)
            loadBanner(getString(R.string.desktop_connect_banner_id))
        }
    }

    /**
     * Send mode: the other phone finds this one by name, or by the address typed in.
     */
    private fun initSend() {
        binding.listView.visibility = View.GONE
        binding.title.text = Utils.getDeviceName(this) ?: Build.MODEL
        // getUrlString gives the no Wi-Fi text when this phone has no address.
        binding.tvConnect.text = String.format(
            "%s\n%s: %s",
            getString(R.string.title_send_device_select_name),
            getString(R.string.title_send_device_manual_entry),
            Utils.getUrlString(this)
        )
    }

    private fun initReceive() {
        binding.title.setText(R.string.devices_load)
        binding.tvConnect.setText(R.string.start_activity_hotspot_warning_message)
        binding.listView.adapter = deviceAdapter
        binding.listView.setOnItemClickListener { _, _, position, _ ->
            onDeviceSelected(deviceAdapter.getItem(position))
        }

        viewModel.devices.observe(this) { devices ->
            deviceAdapter.setDevices(devices)
            binding.title.setText(
                if (devices.isEmpty()) R.string.devices_not_found else R.string.transfer_devices_found_title
            )
        }
        observeTransferEvents()

        transferReceiver = viewModel.getBroadCastObject().also {
            LocalBroadcastManager.getInstance(this).registerReceiver(it, BroadcastUtils.getFilters()!!)
        }
        // The view model reads device_info with this context.
        viewModel.init(applicationContext)
        viewModel.discoverDevices()
    }

    private fun observeTransferEvents() {
        viewModel.receiveStartEvent.observe(this) {
            if (selectedDevice != null) binding.tvConnect.setText(R.string.transferring_contancting)
        }
        viewModel.chooseFolderEvent.observe(this) {
            if (selectedDevice != null) {
                folderSelectedResult.launch(Intent(this, FolderSelectionActivity::class.java))
            }
        }
        viewModel.authRequiredEvent.observe(this) {
            if (selectedDevice != null) showAuthRequired()
        }
        viewModel.authApprovedEvent.observe(this) {
            val device = selectedDevice ?: return@observe
            // The connected screen follows the download through the EventBus events of the
            // service and of the view model's receiver.
            startActivity(
                Intent(this, ApiConnectedActivity::class.java)
                    .putExtra(ApiConnectedActivity.DEVICE_KEY, com.callevik.model.Device(device))
            )
        }
        viewModel.receiveEndEvent.observe(this) { onReceiveStopped() }
        viewModel.receiveErrorEvent.observe(this) { showError(R.string.transferring_contancting_error_download) }
        viewModel.notPhotoEvent.observe(this) { showError(R.string.transferring_contancting_error_nophoto) }
        viewModel.badFormatEvent.observe(this) { showError(R.string.transferring_contancting_error_badformat) }
        viewModel.notDeviceEvent.observe(this) { showError(R.string.transferring_contancting_error_nodevice) }
    }

    private fun onDeviceSelected(device: Device) {
        // One pull at a time; a tap while one runs is ignored.
        if (selectedDevice != null) return
        selectedDevice = device
        startReceive()
    }

    private fun startReceive() {
        val device = selectedDevice ?: return
        // The service calls "http://$ipAddress/api/...", so the scheme is dropped from the URL.
        ReceiveTransferService.startReceiveAction(this, com.callevik.model.Device(device).ipaddr)
    }

    private fun onReceiveStopped() {
        selectedDevice = null
        binding.tvConnect.setText(R.string.start_activity_hotspot_warning_message)
    }

    /**
     * The other phone has to allow this one first; Try again repeats the pull.
     */
    private fun showAuthRequired() {
        DialogUtils.showDialog(
            this,
            getString(R.string.authorization_required_title),
            getString(R.string.authorization_required_msg),
            getString(R.string.authorization_required_try_again),
            getString(R.string.generic_cancel_button),
            object : DialogUtils.DialogClickListener {
                override fun accept() {
                    startReceive()
                }

                override fun accept(value: String) {
                }

                override fun cancel() {
                    onReceiveStopped()
                }
            }
        )
    }

    private fun showError(messageId: Int) {
        if (selectedDevice == null) return
        onReceiveStopped()
        DialogUtils.showAlertDialog(
            this,
            getString(R.string.transferring_contancting_error_title),
            getString(messageId),
            getString(R.string.generic_ok_button)
        )
    }

    override fun onStart() {
        super.onStart()
        CalleVikApp.getInstance().getAnalytics()?.reportActivityStart(this)
    }

    override fun onStop() {
        super.onStop()
        CalleVikApp.getInstance().getAnalytics()?.reportActivityStop(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        transferReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
        // Removes the view model from the discovery listeners that discoverDevices added it to.
        viewModel.onDestroy()
    }

    /**
     * Rows of the found devices, one DeviceListItemBinding each, named after the device (or its
     * URL when device_info gave no name).
     */
    private inner class DeviceAdapter : BaseAdapter() {
        private var devices: List<Device> = emptyList()

        fun setDevices(devices: List<Device>) {
            this.devices = devices
            notifyDataSetChanged()
        }

        override fun getCount(): Int = devices.size

        override fun getItem(position: Int): Device = devices[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val itemBinding = convertView?.let { DeviceListItemBinding.bind(it) }
                ?: DeviceListItemBinding.inflate(layoutInflater, parent, false)
            val device = getItem(position)
            itemBinding.tvDeviceItem.text = device.name ?: device.URL
            return itemBinding.root
        }
    }
}
