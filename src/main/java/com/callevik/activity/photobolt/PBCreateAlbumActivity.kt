/*
 * Creates a named album from photos the user picks, then hands the photos off for upload. The Next
 * button checks the name and opens FolderGridActivity. When that screen returns, the photos
 * collected in MediaManager.SINGLETON decide whether PBCreateAlbumPresenter is asked to create the
 * folder. A Success render stores the folder and starts PBUploadPhotosActivity; when it returns
 * RESULT_OK, the report screen opens and the shared photo list is cleared. One result launcher
 * serves every screen, so each launch must first set requestCode to say which screen will answer,
 * and that code is saved with the folder so routing survives recreation.
 */
package com.callevik.activity.photobolt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import com.callevik.FileOperations
import com.callevik.MediaManager
import com.callevik.R
import com.callevik.databinding.PbCreateAlbumActivityBinding
import com.callevik.gallery.FolderGridActivity
import com.callevik.model.assets.CommonFile
import com.callevik.shared.data.photobolt.model.PBFolder
import com.callevik.shared.presentation.CalleVikInjector
import com.callevik.shared.presentation.Presenter
import com.callevik.shared.presentation.photobolt.PBCreateAlbumPresenter
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class PBCreateAlbumActivity : PBBaseActivity(), Presenter.View {

    private lateinit var binding: PbCreateAlbumActivityBinding
    // Request code of the activity last started through launchSomeActivity, kept across recreation
    private var requestCode: Int = -1
    /**
     * Album returned by the presenter; render sets it before upload() reads it, and the upload
     * result needs it again for the report.
     */
    private lateinit var folder: PBFolder
    private lateinit var photoList: List<CommonFile>
    private lateinit var presenter: PBCreateAlbumPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PbCreateAlbumActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initialize()
        // A screen recreated while the picker or the upload is open still knows which one returns.
        savedInstanceState?.let { state ->
            requestCode = state.getInt(STATE_REQUEST_CODE, -1)
            // The folder is stored as JSON text, so a missing key leaves the lateinit field unset,
            // as on a first start.
            state.getString(STATE_FOLDER)?.let { folder = Json.decodeFromString(it) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_REQUEST_CODE, requestCode)
        // Checked first because reading an unset lateinit property throws; before the presenter
        // succeeds there is no folder to save.
        if (::folder.isInitialized) outState.putString(STATE_FOLDER, Json.encodeToString(folder))
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    private fun onCreateAlbumButton() {
        // The name is trimmed before TextUtils.isEmpty, so a name made only of spaces is rejected.
        if (TextUtils.isEmpty(binding.etAlbumName.text.toString().trim())) {
            displayMessage(getString(R.string.pb_create_album_activity_album_name_empty))
        } else {
            val intent = Intent(this, FolderGridActivity::class.java)
            // The value 0 routes the picker's return to the branch in onResult that starts album
            // creation.
            requestCode = 0
            launchSomeActivity.launch(intent)
        }
    }

    private fun uploadImages(albumName: String) {
        displayProgressDialog()
        // Only builds the request from the typed name; the folder used for the upload is the one
        // the presenter hands back in render.
        val folder = PBFolder.create(albumName)
        presenter.album(folder)
    }

    private fun initialize() {
        setupToolbar()
        setTitle(R.string.pb_create_album_activity_title_text)
        binding.btnNext.setOnClickListener {
            onCreateAlbumButton()
        }
        presenter = PBCreateAlbumPresenter(
            view = this,
            createAlbum = CalleVikInjector().createAlbums(),
        )
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.lyToolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Registered as a field initializer, so it exists before the activity starts, as the result
     * API requires; every launch shares this one callback and relies on the requestCode field for
     * routing.
     */
    private val launchSomeActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result ->
            onResult(requestCode, result.resultCode, result.data)
        }

    private fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // 1005 is the code set in upload(), so this branch handles the return from the upload
        // screen.
        if (requestCode == 1005 && resultCode == RESULT_OK) {
            photoList = MediaManager.SINGLETON.photoList
            // Null sizes count as zero: two photos of size 1500 and null give uploadedSize 1500F
            // with a count of 2.
            var uploadedSize = 0F
            photoList.forEach { mediaInfo ->
                uploadedSize += (mediaInfo.size?.toFloat() ?: 0F)
            }
            openAlbumCreatedScreen(
                folder = folder,
                numberOfPhotosUploaded = photoList.size,
                uploadedSize = uploadedSize,
            )
            // Runs after the count and size were already passed to the report intent, so clearing
            // the shared list here does not change what is reported.
            MediaManager.SINGLETON.clearAllList()
        }

        // The picker's result code is not checked here; only whether MediaManager now holds any
        // photos decides between creating the album and showing a toast.
        if (requestCode == 0) {
            val photoList = MediaManager.SINGLETON.photoList
            if (photoList.size > 0) {
                uploadImages(binding.etAlbumName.text.toString())
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.pb_create_album_activity_no_photos),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // For a system picker result, several chosen images arrive in clipData and a single one in
        // data.data; each URI is resolved to a file before it is added to the shared list.
        if (requestCode == ACTION_PICK_REQUEST_CODE && resultCode == RESULT_OK) {
            val clipData = data!!.clipData
            if (clipData != null) {
                for (i in 0 until clipData.itemCount) {
                    val imageUri = clipData.getItemAt(i).uri
                    // A URI that resolves to no file yields null from firstOrNull, and the let
                    // then skips it.
                    val imagePath = FileOperations.queryMediaFiles(this, uris = listOf(imageUri)).firstOrNull()
                    imagePath?.let { MediaManager.SINGLETON.addToList(this, it) }
                }
            } else if (data.data != null) {
                val mImageUri = data.data
                val imagePath = FileOperations.queryMediaFiles(this, uris = listOfNotNull(mImageUri)).firstOrNull()
                imagePath?.let { MediaManager.SINGLETON.addToList(this, it) }
            }
            if (MediaManager.SINGLETON.photoList.size > 0) {
                uploadImages(binding.etAlbumName.text.toString())
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.pb_create_album_activity_no_photos),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun upload() {
        photoList = MediaManager.SINGLETON.photoList
        val intent = PBUploadPhotosActivity.getCallingIntent(
            context = this,
            folder = folder,
            photoList = photoList,
        )
        // Set before launching so the upload screen's return reaches the report branch of
        // onResult.
        requestCode = 1005
        launchSomeActivity.launch(intent)
    }

    private fun openAlbumCreatedScreen(
        folder: PBFolder,
        numberOfPhotosUploaded: Int,
        uploadedSize: Float,
    ) {
        val intent = PBAlbumCreatedReportActivity.getCallingIntent(
            context = this,
            folder = folder,
            photosCounter = numberOfPhotosUploaded,
            photosSize = uploadedSize,
        )
        startActivity(intent)
        // Closes this screen so that going back from the report does not reopen the creation form.
        finish()
    }

    override fun render(state: Presenter.View.State) {
        when (state) {
            is Presenter.View.State.Loading -> {
                displayProgressDialog()
            }

            is Presenter.View.State.Error -> {
                dismissProgressDialog()
                displayError(state.error)
            }

            is Presenter.View.State.Success<*> -> {
                dismissProgressDialog()
                // The presenter's response is taken as the created folder; it must be stored
                // before upload(), since upload() and the later report both read this field.
                this.folder = state.response as PBFolder
                upload()
            }
        }
    }

    companion object {

        const val ACTION_PICK_REQUEST_CODE: Int = 1000
        private const val STATE_REQUEST_CODE = "state_request_code"
        private const val STATE_FOLDER = "state_folder"

        fun getCallingIntent(
            context: Context
        ): Intent {
            return Intent(context, PBCreateAlbumActivity::class.java)
        }
    }
}
