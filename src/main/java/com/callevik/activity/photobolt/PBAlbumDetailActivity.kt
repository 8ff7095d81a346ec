/*
 * Shows one album passed in as JSON through the launching Intent: its title, code, expiration
 * date, cover and photo count, with buttons to view, add, delete and share. The folder is decoded
 * in initialize, and later results from the presenter come back through render, which either swaps
 * in a reloaded folder and refreshes the counter or finishes after a delete. Adding photos chains
 * two activity results: the gallery picker returns, the upload screen is launched with the photos
 * collected in the MediaManager singleton, and returning from the upload screen reloads the album.
 */
package com.callevik.activity.photobolt

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import com.gartaro.framework.helper.ShareMessage
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.callevik.MediaManager
import com.callevik.R
import com.callevik.databinding.PbAlbumDetailActivityBinding
import com.callevik.gallery.FolderGridActivity
import com.callevik.shared.data.photobolt.model.PBDeleteFolderResponse
import com.callevik.shared.data.photobolt.model.PBFolder
import com.callevik.shared.presentation.CalleVikInjector
import com.callevik.shared.presentation.Presenter
import com.callevik.shared.presentation.photobolt.PBAlbumDetailsPresenter
import com.callevik.util.PBImageUtil
import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class PBAlbumDetailActivity : PBBaseActivity(), Presenter.View {

    private lateinit var folder: PBFolder
    private lateinit var binding: PbAlbumDetailActivityBinding
    /**
     * Registered as a field initialiser because the Activity Result API needs registration before
     * the activity starts; the result code is ignored, so any return from the picker, including a
     * cancel, opens the upload screen.
     */
    private val photoGalleryActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        openUploadPhotosScreen()
    }
    /**
     * Any return from the upload screen reloads the album by id, and the new folder reaches render
     * so the photo counter shows the uploads.
     */
    private val uploadPhotosActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        presenter.reloadAlbum(folder.id)
    }
    private lateinit var presenter: PBAlbumDetailsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =  PbAlbumDetailActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initialize()
    }

    private fun onClickSeePhotosButton() {
        this.startActivity(
            PBPhotosGalleryActivity.getCallingIntent(
                this,
                folder,
                PBPhotosGalleryActivity.Mode.NORMAL
            )
        )
    }

    private fun onClickDeleteAlbumButton() {
        val alert = MaterialAlertDialogBuilder(this)

        alert.setMessage(R.string.pb_album_detail_activity_delete_confirm_dialog_text)
        alert.setTitle(R.string.pb_album_detail_activity_delete_confirm_dialog_title)

        alert.setPositiveButton(R.string.pb_album_detail_activity_delete_album_btn_text) { dialog, which ->
            deleteAlbum()
        }
        alert.setNegativeButton(R.string.pb_cancel_button_text) { dialog, which -> }
        alert.show()
    }

    private fun deleteAlbum() {
        // Without a uri nothing is sent to the presenter and no feedback is shown; the delete
        // outcome otherwise arrives in render.
        val uri = folder.uri ?: return

        presenter.delete(uri)
    }

    private fun onClickAddPhotosButton() {
        showPhotoGallery()
    }

    private fun onClickShareButton() {
        // folder stays uninitialised when initialize finishes early for a missing extra, so this
        // guard shows a toast instead of letting the property access throw.
        if (!::folder.isInitialized) {
            Toast.makeText(
                this,
                getString(R.string.pb_album_sharing_error),
                Toast.LENGTH_LONG
            ).show()

            return
        }

        val msg = ShareMessage.MessageProvider.photoboltMessage(this, folder)
        ShareMessage.share(this, msg)
    }

    private fun initialize() {
        // Without the folder extra the activity finishes and returns before the presenter, the
        // folder and the button listeners are set.
        val folderString = intent?.getStringExtra(FOLDER_KEY) ?: run {
            finish()
            return
        }

        setupToolbar()

        presenter = PBAlbumDetailsPresenter(
            this,
            CalleVikInjector().getAlbums(),
            CalleVikInjector().deleteAlbum()
        )

        // Reads back the JSON written by getCallingIntent.
        folder = Json.decodeFromString(folderString)
        binding.tvTitle.text = folder.title
        binding.tvCode.text = getString(R.string.pb_album_detail_album_code, folder.uri)

        // Expects a UTC timestamp with milliseconds and a literal Z; the output pattern then
        // formats it in the device's default time zone and locale as a full month name and a
        // two-digit day.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        inputFormat.timeZone = TimeZone.getTimeZone("UTC")
        val date = inputFormat.parse(folder.expirationDate)

        val outputFormat = SimpleDateFormat("MMMM dd")
        binding.tvExpiration.text = outputFormat.format(date)
        refreshPhotosCounter()

        showFirstAlbumImage()

        binding.btnSeePhotos.setOnClickListener { onClickSeePhotosButton() }
        binding.btnAddPhotos.setOnClickListener { onClickAddPhotosButton() }
        binding.btnDelete.setOnClickListener { onClickDeleteAlbumButton() }
        binding.btnShare.setOnClickListener { onClickShareButton() }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.lyToolbar.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun showFirstAlbumImage() {
        PBImageUtil.displayImageInImageView(baseContext, folder.cover, binding.ivAlbum)
    }

    private fun refreshPhotosCounter() {
        // numAssets is a string, so a non-numeric or empty value shows 0, while "12" shows 12.
        val numAssetsCount = folder.numAssets.toIntOrNull() ?: 0
        binding.btnSeePhotos.text = getString(R.string.pb_album_see_photos, numAssetsCount)
    }

    private fun openUploadPhotosScreen() {
        // The upload screen gets the list gathered by the gallery picker, and the shared list is
        // cleared after launch so the next pick starts empty.
        val photoList = MediaManager.SINGLETON.photoList
        val photoActivity = PBUploadPhotosActivity.getCallingIntent(this, folder, photoList)
        uploadPhotosActivity.launch(photoActivity)
        MediaManager.SINGLETON.clearAllList()
    }

    private fun showPhotoGallery() {
        val intent = Intent(this, FolderGridActivity::class.java)
        photoGalleryActivity.launch(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.pb_album_detail_activity_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Opens the help page from a string resource, then still returns the default handling
            // result.
            R.id.pb_album_detail_activity_menu_help -> {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.send_to_someone_url))
                    )
                )

                super.onOptionsItemSelected(item)
            }
            android.R.id.home -> {
                // The toolbar up arrow acts like back.
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Loading shows the progress dialog, Error hides it and hands off to displayError, and Success
     * separates a delete response, which closes the screen, from a reloaded folder.
     */
    override fun render(state: Presenter.View.State) {
        when (state) {
            is Presenter.View.State.Error -> {
                dismissProgressDialog()
                displayError(state.error)
            }
            Presenter.View.State.Loading -> displayProgressDialog()
            is Presenter.View.State.Success<*> -> {
                dismissProgressDialog()
                if (state.response is PBDeleteFolderResponse) {
                    finish()
                    return
                }
                // Any other success payload is cast to PBFolder, and a payload of another type
                // throws ClassCastException here.
                folder = state.response as PBFolder
                refreshPhotosCounter()
            }
        }
    }

    companion object {
        private const val FOLDER_KEY = "folder.key"

        /**
         * Stores the folder as JSON under FOLDER_KEY, which initialize decodes.
         */
        fun getCallingIntent(folder: PBFolder, context: Context): Intent {
            val intent = Intent(context, PBAlbumDetailActivity::class.java)
            intent.putExtra(FOLDER_KEY, Json.encodeToString(folder))
            return intent
        }
    }
}
