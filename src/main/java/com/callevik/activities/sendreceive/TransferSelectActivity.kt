/*
 * Lets the user choose where a transfer goes to or comes from: a computer, another device or a
 * cloud service. The direction is send or receive, read once from the launching intent. onCreate
 * stores that flag, initView sets the labels and the three top-level rows, and initActions wires
 * the follow-up buttons inside the computer and cloud panels. Every final choice passes through
 * navigateTo, which packs the device type, cloud provider and receive flag into extras, records a
 * SelectedModel in MediaManager, then starts the next screen and finishes this one. Cloud options
 * are only reachable by PRO users; everyone else is sent to the paywall.
 */
package com.callevik.activities.sendreceive

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.callevik.MediaManager
import com.callevik.CalleVikApp
import com.callevik.R
import com.callevik.TabManager
import com.callevik.activities.autorize.DeviceAuthActivity
import com.callevik.activities.cloud.CloudBaseActivity
import com.callevik.activities.cloud.CloudProviderType
import com.callevik.activities.computer.ComputerBaseActivity
import com.callevik.activities.paywall.PaywallActivity
import com.callevik.billing.PTABilling
import com.callevik.databinding.ActivitySelectDeviceTypeBinding
import com.callevik.gallery.GalleryActivity
import com.callevik.model.SelectedModel

class TransferSelectActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_IS_RECEIVE = "is_receive"
        const val EXTRA_DEVICE_TYPE = "device_type"
        const val EXTRA_CLOUD_PROVIDER = "cloud_provider"
        const val EXTRA_SEND_TO_FOLDER = "send_to_folder"
    }

    private lateinit var binding: ActivitySelectDeviceTypeBinding
    /**
     * Set once in onCreate. navigateToDeviceType and navigateTo read this field, while initView
     * and the show methods receive it as a parameter.
     */
    private var isReceive: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        TabManager.SINGLETON.initStartActivity(this)

        binding = ActivitySelectDeviceTypeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra defaults to false, so the screen opens in send mode.
        isReceive = intent.getBooleanExtra(EXTRA_IS_RECEIVE, false)
        initView(isReceive)
        initActions()
    }

    private fun initView(isReceive: Boolean) {
        // The branches set the computer and device row titles as side effects and yield only the
        // header string, which is applied to selectionTitle further down.
        val titleRes: String = if (isReceive) {
            // Receive mode
            binding.tvComputerTitle.setText(R.string.gallery_receive_from_computer_title)
            binding.tvDeviceTitle.setText(R.string.gallery_receive_from_device_title)
            getString(R.string.gallery_receive_title)
        } else {
            // Send mode
            binding.tvComputerTitle.setText(R.string.gallery_send_to_computer_title)
            binding.tvDeviceTitle.setText(R.string.gallery_send_to_device_title)
            getString(R.string.gallery_send_title)
        }
        // The cloud row uses the send wording in both modes; the mode-specific cloud title is set
        // later in showCloudOptions.
        binding.tvCloudTitle.setText(R.string.gallery_send_to_cloud_title)
        // Non-PRO users only see a badge here. Their tap still reaches showCloudOptions, which
        // redirects them to the paywall.
        if (!PTABilling.isPRO()) {
            val rightDrawable: Drawable? = ContextCompat.getDrawable(this, R.drawable.ic_pro_sub)
            binding.tvCloudTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null)
        }
        binding.viaComputer.setOnClickListener {
            // If no media is selected in MediaManager, show the computer options instead of navigating
            if (MediaManager.SINGLETON.getMediaList().isEmpty()) {
                showComputerOptions(isReceive)
            } else {
                // Navigate to the next screen if media is selected
                navigateToDeviceType(DeviceType.COMPUTER)
            }
        }

        binding.viaDevice.setOnClickListener {
            navigateToDeviceType(DeviceType.DEVICE)
        }

        binding.viaCloud.setOnClickListener {
            showCloudOptions(isReceive)
        }

        // Set the selection title text
        binding.selectionTitle.text = titleRes

        // Tapping outside or the close button closes the screen
        binding.root.setOnClickListener {
            finish() // Close the activity
        }
        binding.btnClose.setOnClickListener {
            finish() // Close the activity
        }
    }

    private fun initActions() {
        // These buttons sit in the panels revealed by showComputerOptions and showCloudOptions.
        // They are wired once at creation, so they already work when a panel appears.
        binding.selectOnComputer.setOnClickListener {
            navigateToDeviceType(DeviceType.COMPUTER)
        }

        binding.selectOnDevice.setOnClickListener {
            // Opens the gallery directly but tags the transfer as COMPUTER with no provider, so
            // both the extras and MediaManager see COMPUTER.
            navigateTo(GalleryActivity::class.java, DeviceType.COMPUTER, null)
        }

        binding.layoutDropBox.setOnClickListener {
            navigateToDeviceType(DeviceType.CLOUD, CloudProviderType.DROPBOX)
        }

        binding.layoutGoogleDrive.setOnClickListener {
            navigateToDeviceType(DeviceType.CLOUD, CloudProviderType.GOOGLEDRIVE)
        }

        binding.layoutOneDrive.setOnClickListener {
            navigateToDeviceType(DeviceType.CLOUD, CloudProviderType.ONEDRIVE)
        }
    }

    override fun onStart() {
        super.onStart()
        // The !! throws if the app instance is null; the start report here and the stop report in
        // onStop bracket the visible period.
        CalleVikApp.getInstance()!!.analytics.reportActivityStart(this)
    }

    override fun onStop() {
        super.onStop()
        CalleVikApp.getInstance()!!.analytics.reportActivityStop(this)
    }

    private fun navigateToDeviceType(deviceType: DeviceType, cloudType: CloudProviderType? = null) {
        // Example: DEVICE in send mode goes to GalleryActivity and in receive mode to
        // DeviceAuthActivity. CLOUD in send mode also goes to GalleryActivity, carrying the
        // provider extra. COMPUTER always maps to ComputerBaseActivity.
        val nextActivity: Class<*> = when (deviceType) {
            DeviceType.COMPUTER -> ComputerBaseActivity::class.java
            DeviceType.DEVICE -> if (isReceive) DeviceAuthActivity::class.java else GalleryActivity::class.java
            DeviceType.CLOUD -> if (isReceive) CloudBaseActivity::class.java else GalleryActivity::class.java
        }

        navigateTo(nextActivity, deviceType, cloudType)
    }

    private fun showComputerOptions(isReceive: Boolean) {
        // Receive mode skips the computer panel entirely.
        if (isReceive) {
            navigateToDeviceType(DeviceType.COMPUTER)
            return
        }
        val fadeOut = AnimationUtils.loadAnimation(this, R.anim.fedout)
        val fadeIn = AnimationUtils.loadAnimation(this, R.anim.fedin)
        // The computer panel fades in while the selection fades out, then the visibilities are
        // swapped.
        binding.layoutComputer.startAnimation(fadeIn)
        binding.layoutSelection.startAnimation(fadeOut)
        binding.layoutSelection.visibility = View.GONE
        binding.layoutComputer.visibility = View.VISIBLE

        // The listener is replaced each time the panel opens, so cancel never runs twice. It fades
        // out only the computer panel and shows the selection without a fade-in.
        binding.computerCancel.setOnClickListener {
            binding.layoutComputer.startAnimation(fadeOut)
            binding.layoutComputer.visibility = View.GONE
            binding.layoutSelection.visibility = View.VISIBLE
        }
    }

    private fun showCloudOptions(isReceive: Boolean) {
        // The paywall is started without finishing this screen, so pressing back returns here.
        if (!PTABilling.isPRO()) {
            startActivity(
                Intent(this, PaywallActivity::class.java)
            )
            return
        }

        val fadeOut = AnimationUtils.loadAnimation(this, R.anim.fedout)
        val fadeIn = AnimationUtils.loadAnimation(this, R.anim.fedin)
        binding.layoutCloud.startAnimation(fadeIn)
        binding.layoutSelection.startAnimation(fadeOut)
        binding.layoutSelection.visibility = View.GONE
        binding.layoutCloud.visibility = View.VISIBLE
        // The panel title is chosen per mode each time the panel is shown.
        val text = getString(
            if (isReceive) R.string.gallery_receive_by_cloud_title else R.string.gallery_send_by_cloud_title
        )
        binding.cloudTitle.text = text

        binding.cloudCancel.setOnClickListener {
            binding.layoutCloud.startAnimation(fadeOut)
            binding.layoutCloud.visibility = View.GONE
            binding.layoutSelection.visibility = View.VISIBLE
        }
    }

    private fun navigateTo(
        destinationActivity: Class<*>, deviceType: DeviceType, cloudType: CloudProviderType?
    ) {
        val intent = Intent(this, destinationActivity)
        // Kotlin enums are Serializable, so the device type travels as a Serializable extra. A
        // null cloudType is still written under its key.
        intent.putExtra(EXTRA_DEVICE_TYPE, deviceType) // Pass the device type to next activity
        intent.putExtra(EXTRA_CLOUD_PROVIDER, cloudType) // Pass cloud provider for Cloud
        intent.putExtra(EXTRA_IS_RECEIVE, isReceive) // Pass the receive flag
        // Set selected transfer mode in MediaManager
        MediaManager.SINGLETON.setSelectedTransferMode(SelectedModel(isReceive, deviceType.toString()))
        startActivity(intent)
        // Finishing removes this selector from the back stack, so back from the next screen does
        // not return here.
        finish() // Finish current activity
    }

    /**
     * Stored as the device-type extra, and by name in SelectedModel; it also decides the
     * destination in navigateToDeviceType.
     */
    enum class DeviceType {
        DEVICE, COMPUTER, CLOUD
    }
}
