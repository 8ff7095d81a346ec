/*
 * Lists the device's media for picking files to send. Without a folder extra it shows a grid of
 * albums; with one it shows that album's photos and videos in sections by capture date. Storage
 * permission is checked first: a grant loads media on a background coroutine, and a denial shows a
 * snackbar that leads to app settings, with onResume checking again on return. The selection count
 * comes from the MediaManager singleton and is refreshed whenever the adapter reports a change or
 * the screen resumes. The done button opens the next screen for the device type carried in the
 * intent.
 */
package com.callevik.gallery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.callevik.FileOperations
import com.callevik.MediaManager
import com.callevik.PermissionsManager
import com.callevik.R
import com.callevik.activities.MainActivity
import com.callevik.activities.autorize.DeviceAuthActivity
import com.callevik.activities.base.BaseActivity
import com.callevik.activities.cloud.CloudBaseActivity
import com.callevik.activities.cloud.CloudProviderType
import com.callevik.activities.computer.ComputerBaseActivity
import com.callevik.activities.sendreceive.TransferSelectActivity
import com.callevik.activities.sendreceive.TransferSelectActivity.DeviceType
import com.callevik.adapter.GalleryAdapter
import com.callevik.adapter.GallerySection
import com.callevik.adapter.GallerySectionAdapter
import com.callevik.databinding.ActivityGalleryBinding
import com.callevik.guide.UserGuide
import com.callevik.guide.UserGuideManager
import com.callevik.model.assets.CommonObject
import com.callevik.util.IntUtils
import com.callevik.util.SpacesItemDecoration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The activity is its own coroutine scope, backed only by job, so launch with no dispatcher runs
 * on Dispatchers.Default, and onDestroy cancels any query still running.
 */
class GalleryActivity : BaseActivity(), CoroutineScope {

    internal lateinit var binding: ActivityGalleryBinding
    /**
     * Set just before app settings open, so onResume knows to check the permission again once the
     * user comes back.
     */
    private var permissionsSettingsOpened = false

    private var permissionsSnackbar: Snackbar? = null

    /**
     * Holds folders or media files, depending on which mode loadImages runs in, and is appended to
     * rather than replaced.
     */
    internal val mediaList = ArrayList<CommonObject>()

    internal val mediaAdapter: GalleryAdapter by lazy {
        // The adapter calls back into updateCount when selection changes, so the footer text
        // follows the user's taps.
        GalleryAdapter(::updateCount, true)
    }

    internal val foldersAdapter: GallerySectionAdapter by lazy {
        GallerySectionAdapter(true, ::onItemClick)
    }

    private val folder: MediaFolder? by lazy {
        intent.extras?.getParcelable(EXTRA_FOLDER)
    }

    private val deviceType: TransferSelectActivity.DeviceType by lazy {
        // A non-null cast, so the first read throws if the intent lacks device_type; getIntent
        // always puts it.
        intent.getSerializableExtra("device_type") as TransferSelectActivity.DeviceType
    }

    private val cloudProvider: CloudProviderType? by lazy {
        intent.getSerializableExtra("cloud_provider") as? CloudProviderType
    }

    private val job: CompletableJob = Job()

    override val coroutineContext: CoroutineContext
        get() = job

    private val requestPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGranted ->
            if (isGranted.containsValue(false)) {
                // If any requested permission is denied, the rationale snackbar is shown instead
                // of loading.
                showPermissionRationaleUI()
            } else {
                loadImages()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        binding.tvDone.setOnClickListener { finish() }
        checkPermission()
        // Assigned after the finish listener above and replaces it, so a tap on done runs
        // selectSendType.
        binding.tvDone.setOnClickListener { selectSendType() }
        initUserGuideView()
    }

    private fun selectSendType() {
        // The exhaustive when picks the next screen from the destination type passed in through
        // the intent.
        val c = when (deviceType) {
            DeviceType.COMPUTER -> ComputerBaseActivity::class.java
            DeviceType.DEVICE -> DeviceAuthActivity::class.java
            DeviceType.CLOUD -> CloudBaseActivity::class.java
        }

        Intent(this, c).apply {
            putExtra("is_receive", false)
            // The cloud provider is passed on as received and may be null when the destination is
            // not a cloud.
            putExtra("cloud_provider", cloudProvider)
            startActivity(this)
        }
    }

    private fun initUserGuideView() {
        // The guide shows until dismissed, and dismissing it stores the flag so it does not show
        // again.
        if (!UserGuideManager.instance.isGalleryGuideEnabled)
            UserGuide.showView(this, "Send now", "Click on the 'Send now' button, \nchoose where to send the files \nand follow the instructions.", binding.tvDone, UserGuide.OnGuideDismissedCallback {
                UserGuideManager.instance.setGalleryGuideEnable(true)
            })
    }

    private fun checkPermission() {
        if (!PermissionsManager.isStoragePermissionGranted(this)) {
            PermissionsManager.requestStoragePermission(requestPermissionLauncher)
        } else {
            loadImages()

            // Once permission is granted, any rationale snackbar still on screen is dismissed.
            permissionsSnackbar?.let {
                it.dismiss()
                permissionsSnackbar = null
            }
        }
    }

    override fun onResume() {
        super.onResume()
        updateCount()
        // Only a return from the settings screen opened by the snackbar triggers a new permission
        // check.
        if (permissionsSettingsOpened) {
            permissionsSettingsOpened = false
            checkPermission()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    private fun setupViews() {
        setupToolbar()
        binding.rvFolders.apply {
            addItemDecoration(SpacesItemDecoration(IntUtils.convertDipToPx(resources, 5f)))
            setHasFixedSize(true)

            // With no folder, the view shows albums in a grid; otherwise it shows the dated
            // sections of one album in a vertical list.
            if (folder == null) {
                // One column per 120dp of screen width
                layoutManager = GridLayoutManager(
                    this@GalleryActivity,
                    (resources.displayMetrics.run { widthPixels / density } / 120).toInt()
                )

                // Column count example: a screen 1080 px wide at density 3 is 360 dp, and 360 /
                // 120 gives 3 columns.
                adapter = foldersAdapter
            } else {
                layoutManager = LinearLayoutManager(this@GalleryActivity)

                isNestedScrollingEnabled = false
                adapter = mediaAdapter
            }
        }
    }

    private fun setupToolbar() {
        binding.lyToolbar.appbarTitle.text =
            folder?.name ?: getString(R.string.gallery_my_albums_title)
        binding.lyToolbar.back.setOnClickListener { finish() }

        updateCount()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun loadImages() {
        // The spinner is hidden again on the main thread in both branches once results are
        // submitted.
        binding.loading.isVisible = true

        launch {
            if (folder != null) {
                // Selects only files whose bucket id matches the album id received in the intent.
                mediaList += FileOperations.queryMediaFilesOnDevice(
                        this@GalleryActivity,
                        "${MediaStore.Files.FileColumns.BUCKET_ID} like ?",
                        arrayOf(folder!!.id)
                    )

                (mediaList.filterIsInstance<MediaFile>()).stream().forEach { mediaFile ->
                    mediaFile.apply {
                        // Marks each file already in the MediaManager selection, so items picked
                        // earlier appear checked.
                        check =
                            MediaManager.SINGLETON.isMediaAlreadyAdded(mediaFile)
                    }
                }

                // groupBy keeps the order in which each date key first appears, so sections follow
                // the order the query returned the files. Files with neither date fall into one
                // "Undefined date" section.
                val photosByDate =
                    (mediaList.filterIsInstance<MediaFile>()).groupBy { mediaFile ->
                        val date = convertToLocalDateTime(mediaFile.dateTaken ?: mediaFile.dateModified)
                        formatAsDayMonth(date)
                    }
                        .map { (key, photos) ->
                            GallerySection(key, photos)
                    }

                // Adapter and view updates must run on the main thread, so the work switches back
                // from the background dispatcher.
                withContext(Dispatchers.Main) {
                    mediaAdapter.submitList(photosByDate)

                    binding.loading.isVisible = false

                    if (mediaList.isEmpty()) {
                        binding.noItemsText.isVisible = true
                    }

                    updateCount()
                }
            } else {
                // Albums are sorted by lowercase name, so case does not affect the order; albums
                // with a null name sort first.
                mediaList += FileOperations.queryFoldersOnDevice(this@GalleryActivity)
                    .sortedBy { it.name?.lowercase(Locale.ROOT) }

                withContext(Dispatchers.Main) {
                    foldersAdapter.submitList(mediaList)

                    binding.loading.isVisible = false

                    if (mediaList.isEmpty()) {
                        binding.noItemsText.isVisible = true
                    }

                    updateCount()
                }
            }
        }
    }

    /**
     * The timestamp string is read as epoch milliseconds and turned into local time in the
     * device's zone; null input gives null.
     */
    private fun convertToLocalDateTime(timestamp: String?): LocalDateTime? {
        return timestamp?.let {
            LocalDateTime.ofInstant(
                Instant.ofEpochMilli(it.toLong()),
                ZoneId.systemDefault()
            )
        }
    }

    /**
     * Builds the section title from day, month and, only when the date is outside the current
     * year, the year.
     */
    private fun formatAsDayMonth(localDateTime: LocalDateTime?): String {
        if (localDateTime == null)
            return "Undefined date"

        val currentYear = LocalDateTime.now().year
        val formattedDate = if (localDateTime.year == currentYear) {
            localDateTime.format(
                DateTimeFormatter.ofPattern(
                    "dd MMM",
                    Locale.getDefault()
                )
            ) // Outputs like "03 sept"
        } else {
            localDateTime.format(
                DateTimeFormatter.ofPattern(

                    "dd MMM yyyy",
                    Locale.getDefault()
                )
            ) // Outputs like "03 sept 2023"
        }
        // Splitting on spaces gives two parts for a current-year date and three when a year is
        // present; parts.size picks the output form below.
        val parts = formattedDate.split(" ")
        var month = parts[1] // Extracts the month part like "sept"
        if (month.isNotEmpty()) {
            month =
                (if (month[0].isLowerCase()) month[0].titlecase(Locale.getDefault()) else month[0].toString()) + month.substring(
                    1
                )
        } // Convert the first character to uppercase

        // For "03 sept" the result is "03 Sept"; for "03 sept 2023" it is "03 Sept 2023".
        return if (parts.size == 2) {
            "${parts[0]} $month"
        } else {
            "${parts[0]} $month ${parts[2]}"
        }
    }

    /**
     * Same capitalising rule as formatAsDayMonth, but with month only, plus the year when it is
     * not the current one.
     */
    private fun formatAsMonthYear(localDateTime: LocalDateTime): String {
        val currentYear = LocalDateTime.now().year
        var formattedDate = if (localDateTime.year == currentYear) {
            localDateTime.format(
                DateTimeFormatter.ofPattern(
                    "MMM",
                    Locale.getDefault()
                )
            ) // Outputs like "sept"
        } else {
            localDateTime.format(
                DateTimeFormatter.ofPattern(
                    "MMM yyyy",
                    Locale.getDefault()
                )
            ) // Outputs like "sept 2023"
        }

        if (formattedDate.isNotEmpty()) {
            formattedDate =
                (if (formattedDate[0].isLowerCase()) formattedDate[0].titlecase(Locale.getDefault()) else formattedDate[0].toString()) + formattedDate.substring(
                    1
                )
        } // Convert the first character to uppercase

        return formattedDate
    }

    /**
     * Formats only the four-digit year in the default locale.
     */
    private fun formatAsYear(localDateTime: LocalDateTime): String {
        return localDateTime.format(
            DateTimeFormatter.ofPattern(
                "yyyy",
                Locale.getDefault()
            )
        ) // Outputs like "2024"
    }

    /**
     * Only folders react to a tap. They open a new instance of this screen for that folder,
     * passing on the same device type and cloud provider so the send step still knows its
     * destination.
     */
    internal fun onItemClick(mediaObject: CommonObject) {
        when (mediaObject) {
            is MediaFolder -> {
                startActivity(
                    getIntent(this@GalleryActivity, deviceType, cloudProvider, mediaObject)

                )
            }
        }
    }

    /**
     * Builds the footer from the global selection counts. For example, 2 photos and 1 video give
     * the photo text, then " / ", then the video text. With nothing selected the text is empty and
     * the done bar is hidden.
     */
    internal fun updateCount() {
        val photos = MediaManager.SINGLETON.photoSize
        val videos = MediaManager.SINGLETON.videoSize

        var count = ""

        if (photos > 0) {
            count += resources.getQuantityString(
                R.plurals.gallery_number_photos_selected_title,
                photos,
                photos
            )
        }

        if (videos > 0) {
            val vd = resources.getQuantityString(
                R.plurals.gallery_number_videos_selected_title,
                videos,
                videos
            )
            // The separator goes in only when a photo count comes before the video count.
            count += if (count.isEmpty())
                vd
            else
                " / $vd"
        }

        binding.selectedMedia.text = count

        binding.lyDone.isVisible = count.isNotEmpty()
    }

    private fun showPermissionRationaleUI() {
        // The snackbar stays until dismissed, and its action is the only way
        // permissionsSettingsOpened becomes true.
        permissionsSnackbar = Snackbar.make(
            binding.root,
            R.string.permission_denied_read_external_storage_rationale, Snackbar.LENGTH_INDEFINITE
        )
            .setAction(R.string.permission_denied_settings) {
                permissionsSettingsOpened = true
                MainActivity.startInstalledAppDetailsActivity(
                    this,
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                )
            }
        permissionsSnackbar?.show()
    }

    companion object {

        private const val EXTRA_FOLDER = "extra_folder"

        /**
         * When folder is left null, the new screen opens in album-grid mode.
         */
        fun getIntent(context: Context, type: DeviceType, cloudType: CloudProviderType?, folder: MediaFolder? = null): Intent {
            return Intent(context, GalleryActivity::class.java).apply {
                putExtra("device_type", type)
                putExtra(EXTRA_FOLDER, folder)
                putExtra("cloud_provider", cloudType)
            }
        }
    }
}
