/*
 * Uploads a list of media files into a photobolt folder and reports progress on screen. The folder
 * and images come from the intent built by getCallingIntent and are read back in initialize, which
 * also creates the presenter. onCreate then adds up the file sizes and asks the presenter for user
 * info. Every presenter result arrives in render. A User result compares the available bandwidth
 * with the total and either starts uploadImages or offers a buy-more dialog. Loading states show
 * the current asset, Error shows a toast and finishes, and any other success returns RESULT_OK.
 */
package com.callevik.activity.photobolt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.widget.Toast
import com.gartaro.framework.common.gallery.IMediaInfo
import com.gartaro.framework.helper.image.AssetsFileHelper
import com.gartaro.framework.service.photobolt.PhotoboltServiceManager
import com.callevik.MediaManager
import com.callevik.CalleVikApp
import com.callevik.R
import com.callevik.databinding.PbUploadPhotosActivityBinding
import com.callevik.model.assets.CommonFile
import com.callevik.shared.data.photobolt.model.PBFile
import com.callevik.shared.data.photobolt.model.PBFolder
import com.callevik.shared.data.photobolt.model.User
import com.callevik.shared.presentation.CalleVikInjector
import com.callevik.shared.presentation.photobolt.PBUploadAssetsPresenter
import com.callevik.util.AlertConfirmationDialog
import com.callevik.util.PBImageUtil
import com.callevik.util.UtilsDialog
import java.io.File
import java.io.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class PBUploadPhotosActivity : PBBaseActivity(), PBUploadAssetsPresenter.UploadView {
    companion object {
        private const val IMAGES_KEY: String = "images.key"
        private const val FOLDER_KEY: String = "folder.key"

        const val REQUEST_CODE = 1005

        /**
         * Each CommonFile is wrapped with IMediaInfo.of in an ArrayList so it travels as one
         * serializable extra. The folder travels as a JSON string. initialize reads both back
         * under the same keys.
         */
        fun getCallingIntent(context: Context?, folder: PBFolder, photoList: List<CommonFile>): Intent =
            Intent(context, PBUploadPhotosActivity::class.java).putExtra(IMAGES_KEY, ArrayList(photoList.map { IMediaInfo.of(it) }))
                .putExtra(FOLDER_KEY, Json.encodeToString(folder))
    }

    private lateinit var folder: PBFolder
    private lateinit var images: List<IMediaInfo>

    /**
     * Holds the total byte length of all images. It is set before refreshUserInfo is called, so
     * the value is ready when the User result reaches render.
     */
    private var bandwidthToUpload: Long = 0

    private lateinit var assetFiles: MutableList<PBFile>
    private lateinit var photoboltService: PhotoboltServiceManager
    private lateinit var presenter: PBUploadAssetsPresenter

    private lateinit var binding: PbUploadPhotosActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PbUploadPhotosActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initialize()

        // Tints the indeterminate progress drawable by multiplying it with a fixed colour.
        binding.loading.indeterminateDrawable.setColorFilter(
            0xffe0e0eb.toInt(), android.graphics.PorterDuff.Mode.MULTIPLY
        )

        // This must run after initialize, because it reads images and presenter, which initialize
        // assigns.
        uploadImagesAfterUIIsLayedOut()
    }

    private fun uploadImagesAfterUIIsLayedOut() {
        // reduce throws on an empty list, so an empty selection finishes here without setting a
        // result.
        if (images.isEmpty()) {
            finish()
        } else {
            // Total size of the selected files, checked against the user's available bandwidth
            bandwidthToUpload = images.map { it.file.length() }.reduce{ acc, value -> acc + value }
            // For example, files of 2,000,000 and 500,000 bytes give 2,500,000, and that total is
            // checked once the User arrives in render.
            presenter.refreshUserInfo()
        }
    }

    /**
     * Leaving asks for confirmation first. Confirming finishes without a result, and cancelling
     * keeps the screen open.
     */
    override fun onBackPressed() {
        AlertConfirmationDialog.build(this, getString(R.string.pb_cancel_text),
            getString(R.string.pb_cancel_upload),
            { finish() }, {})
            .show()
    }

    private fun initialize() {
        setupToolbar()

        val extras = intent.extras
        // Without extras the activity finishes and the rest of initialize is skipped.
        if (extras == null) {
            finish()
            return
        }

        intent.getStringExtra(FOLDER_KEY)?.let {
            // Decodes the JSON that getCallingIntent wrote with Json.encodeToString.
            folder = Json.decodeFromString<PBFolder>(it)
        }
        // Casts the extra back to the ArrayList of IMediaInfo stored by getCallingIntent.
        images = extras.getSerializable(IMAGES_KEY) as List<IMediaInfo>
        title = getString(R.string.pb_upload_photos_activity_title_text) + " " + folder.title
        photoboltService = CalleVikApp.getInstance().ptaFrameworkProvider.photoboltService
        // The activity itself is the view, so every state comes back through render. Each use case
        // comes from a new CalleVikInjector.
        presenter = PBUploadAssetsPresenter(
            view = this,
            refreshUser = CalleVikInjector().refreshUser(),
            createAsset = CalleVikInjector().createAsset(),
            uploadAsset = CalleVikInjector().uploadAsset(),
            assetUploaded = CalleVikInjector().assetUploaded(),
        )
    }


    private fun setupToolbar() {
        setSupportActionBar(binding.lyToolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    /**
     * Builds one PBFile per image in the same order as images, so a Loading count is a valid index
     * into assetFiles. uri and the full-resolution uri both point at the original path, while
     * thumbnailUri points at the thumbnail file that MediaManager returns.
     */
    private fun uploadImages(pbFolder: PBFolder, images: List<IMediaInfo>) {
        assetFiles = ArrayList(images.size)

        for (ptaImage in images) {
            val assetFile = File(ptaImage.path)
            val file = AssetsFileHelper.createAssetFile(ptaImage, assetFile)
            val thumbnail = MediaManager.SINGLETON.getThumbnailFileFromMediaInfo(ptaImage, this)
            file.uri = ptaImage.path
            file.thumbnailUri = thumbnail.path
            file.imageFullResolutionUri = ptaImage.path
            assetFiles.add(file)
        }

        presenter.uploadAssets(assetFiles, pbFolder)
    }

    private fun finishUploadPhotosScreenWithError(throwable: Throwable) {
        Toast.makeText(
            this,
            getString(R.string.ls_pub_buy_more_uploading_error),
            Toast.LENGTH_SHORT
        ).show()
        Log.e("PB_ERROR", "Error uploading images ${throwable.message}")
        finish()
    }

    private fun updateTextProgress(count: Int, total: Int) {
        // count is zero-based and shown one-based: count 0 with total 3 fills the string with 1
        // and 3.
        val text = getString(R.string.pb_download_photos_count, count + 1, total)
        binding.tvCounter.text = text
    }

    private fun finishUploadPhotosScreen() {
        // The result carries RESULT_OK with an empty data intent.
        val dataIntent = Intent()
        setResult(RESULT_OK, dataIntent)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow goes through the same confirmation dialog as the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun render(state: PBUploadAssetsPresenter.UploadView.State) {
        when (state) {
            is PBUploadAssetsPresenter.UploadView.State.Loading -> {
                binding.apply {
                    ivPhoto.run {
                        // The asset at the current count is passed for both asset arguments and
                        // shown in ivPhoto.
                        PBImageUtil.displayAssetFileInImageView(
                            baseContext, assetFiles[state.count], assetFiles[state.count], ivPhoto
                        )
                    }
                    updateTextProgress(state.count, assetFiles.size)
                }
            }
            is PBUploadAssetsPresenter.UploadView.State.Error -> {
                finishUploadPhotosScreenWithError(state.error)
            }
            is PBUploadAssetsPresenter.UploadView.State.Success<*> -> {
                // A User response is the reply to refreshUserInfo. Any other success response is
                // treated as the end of the upload and finishes with RESULT_OK.
                when (val response = state.response) {
                    is User -> {
                        // The check is inclusive: 2,500,000 bytes available against a
                        // 2,500,000-byte total still starts the upload.
                        if (response.availableBandwidth >= bandwidthToUpload)
                            uploadImages(folder, images)
                        else {
                            val title = getString(R.string.ls_pb_buy_more_title)

                            UtilsDialog.showDialog(this,
                                getString(R.string.ls_pub_buy_more_error_title),
                                getString(R.string.ls_pub_buy_more_error_msg),
                                title,
                                getString(R.string.ls_pub_buy_more_error_dismiss),
                                object : UtilsDialog.DialogClickListener {
                                    override fun onPositiveBtnClicked() {
                                        // The buy-more screen is started from the application
                                        // context and this screen closes, so no upload happens.
                                        startActivity(
                                            PBBuyMoreActivity.getCallingIntent(
                                                applicationContext
                                            )
                                        )
                                        finish()
                                    }

                                    override fun onNegativeBtnClicked() {
                                        // Dismissing the dialog closes the screen without
                                        // uploading or setting a result.
                                        finish()
                                    }
                                })
                        }
                    }
                    else -> finishUploadPhotosScreen()
                }
            }
        }
    }
}
