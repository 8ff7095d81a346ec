/*
 * Shows progress while a list of files downloads into a folder, with one image and one counter
 * update per file. getCallingIntent packs the folder path and the file list as JSON extras.
 * onCreate builds PBDownloadAssetPresenter, and downloadImages decodes those extras and starts the
 * download. The presenter then drives the screen through render: each Loading state carries the
 * index of the current file, Error shows a message, and Success shows the last file and closes the
 * screen half a second later. Back and the toolbar home button both ask for confirmation before
 * closing.
 */
package com.callevik.activity.photobolt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import com.callevik.R
import com.callevik.databinding.PbProgressPhotosActivityBinding
import com.callevik.shared.data.photobolt.model.PBFile
import com.callevik.shared.domain.model.config.DownloadConfiguration
import com.callevik.shared.presentation.CalleVikInjector
import com.callevik.shared.presentation.photobolt.PBDownloadAssetPresenter
import com.callevik.shared.presentation.photobolt.PBDownloadAssetPresenter.DownloadView
import com.callevik.util.AlertConfirmationDialog
import com.callevik.util.PBImageUtil
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class PBDownloadPhotosProgressActivity : PBBaseActivity(), DownloadView {

    private lateinit var binding: PbProgressPhotosActivityBinding
    private lateinit var presenter: PBDownloadAssetPresenter
    /**
     * Decoded from the intent in downloadImages; render indexes into it, so it must be set before
     * any state arrives.
     */
    private lateinit var assetsToDownload: List<PBFile>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PbProgressPhotosActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initialize must run first because downloadImages calls the presenter that initialize
        // creates.
        initialize()
        downloadImages()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving the screen, by the cancel dialog too, stops the downloads.
        presenter.detachView()
    }

    private fun initialize() {
        presenter = PBDownloadAssetPresenter(
            view = this,
            downloadStart = CalleVikInjector().downloadStart(),
            downloadAsset = CalleVikInjector().downloadAsset(),
            downloadCompleted = CalleVikInjector().downloadCompleted(),
        )
        setupToolbar()
        setTitle(R.string.pb_download_photos_activity_title_text)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.lyToolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun downloadImages() {
        // If either extra is missing, setup ends quietly and no download starts.
        val assetsToDownload = intent.getStringExtra(ASSETS_TO_DOWNLOAD_KEY) ?: return
        val folderPath = intent.getStringExtra(FOLDER_PATH_KEY) ?: return
        // The qualified name is needed because the local val of the same name, which holds the raw
        // JSON, shadows the field.
        this@PBDownloadPhotosProgressActivity.assetsToDownload =
            Json.decodeFromString(assetsToDownload)
        // Shows the first position before any progress arrives from the presenter.
        updatedCounter(index = 0, total = this@PBDownloadPhotosProgressActivity.assetsToDownload.size)
        // The app icon stands in until the first Loading state shows a real file.
        PBImageUtil.displayDrawableResourceInImageView(
            context = this@PBDownloadPhotosProgressActivity,
            resourceId = R.drawable.icon,
            imageIv = binding.ivPhoto,
        )
        val configuration = DownloadConfiguration(
            destinationFolder = folderPath,
        )
        presenter.downloadAssets(
            assets = this@PBDownloadPhotosProgressActivity.assetsToDownload,
            configuration = configuration,
        )
    }

    private fun updatedCounter(index: Int, total: Int) {
        // index is zero-based, so it is shown plus one: index 0 of 3 files formats the string with
        // 1 and 3.
        val result = getString(R.string.pb_download_photos_count, (index + 1), total)
        binding.tvCounter.text = result
    }

    /**
     * Back does not close the screen directly; only the dialog's positive button finishes, and the
     * negative one just dismisses the dialog.
     */
    override fun onBackPressed() {
        AlertConfirmationDialog.build(
            context = this,
            title = getString(R.string.pb_cancel_text),
            body = getString(R.string.pb_cancel_download),
            positiveButtonOnclick = {
                finish()
            },
            negativeButtonOnclick = {},
        ).show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun render(state: DownloadView.State) {
        when (state) {
            is DownloadView.State.Loading -> {
                // state.count is used as a zero-based index into the list, so it must stay below
                // assetsToDownload.size.
                PBImageUtil.displayAssetFileInImageView(
                    context = baseContext,
                    asset = assetsToDownload[state.count],
                    imageView = binding.ivPhoto,
                )
                updatedCounter(index = state.count, total = assetsToDownload.size)
            }

            is DownloadView.State.Error -> {
                displayError(state.error)
            }

            is DownloadView.State.Success<*> -> {
                // Success carries no index, so the last file in the list is shown as the final
                // image.
                val lastAsset = assetsToDownload[assetsToDownload.size - 1]
                PBImageUtil.displayAssetFileInImageView(
                    context = baseContext,
                    asset = lastAsset,
                    imageView = binding.ivPhoto,
                )
                // The 500 ms delay keeps the last image on screen briefly before the activity
                // closes.
                Handler().postDelayed(
                    { finish() },
                    500,
                )
            }
        }
    }

    companion object {

        const val FOLDER_PATH_KEY: String = "folder.path.key"
        const val ASSETS_TO_DOWNLOAD_KEY: String = "assets.to.download.key"

        /**
         * The keys must match the ones read in downloadImages; the list travels as JSON text
         * because it is stored as a String extra.
         */
        fun getCallingIntent(
            context: Context,
            folderPath: String,
            assetsToDownload: List<PBFile>,
        ): Intent {
            return Intent(context, PBDownloadPhotosProgressActivity::class.java).apply {
                putExtra(
                    FOLDER_PATH_KEY,
                    folderPath,
                )
                putExtra(
                    ASSETS_TO_DOWNLOAD_KEY,
                    Json.encodeToString(assetsToDownload),
                )
            }
        }
    }
}
