/*
 * Lets the user open a shared album and save chosen photos from it to a local media folder. A
 * typed code is passed to the presenter, and its render callbacks show progress or an error, or
 * open the returned folder in the gallery in selectable mode. The files picked in the gallery come
 * back as a JSON list, and a folder dialog then starts the download screen. An album URI passed in
 * the starting intent skips the code step on first creation. The presenter is created in
 * initialize and detached in onDestroy.
 */
package com.callevik.activity.photobolt

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.callevik.R
import com.callevik.databinding.PbReceiveFromSomeoneActivityBinding
import com.callevik.gallery.MediaFolderInfo
import com.callevik.shared.data.photobolt.model.PBFile
import com.callevik.shared.data.photobolt.model.PBFolder
import com.callevik.shared.presentation.CalleVikInjector
import com.callevik.shared.presentation.Presenter
import com.callevik.shared.presentation.photobolt.PBAssetsPresenter
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class PBReceiveFromSomeoneActivity : PBBaseActivity(), Presenter.View {

  private lateinit var binding: PbReceiveFromSomeoneActivityBinding
  private lateinit var presenter: PBAssetsPresenter

  /**
   * Registered as a field so the launcher exists before the activity starts. It reacts only to
   * RESULT_OK, and a result without the selected-assets extra is ignored silently.
   */
  private val launchSomeActivity =
      registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
          val assetsSelectedString =
              result.data?.getStringExtra(PBPhotosGalleryActivity.SELECTED_ASSETS_KEY)
                  ?: return@registerForActivityResult
          // The extra holds a JSON-encoded List<PBFile>; a malformed string makes decodeFromString
          // throw here.
          val assetsSelected = Json.decodeFromString<List<PBFile>>(assetsSelectedString)
          Log.d(TAG, "Asset selected size: " + assetsSelected.count().toString())

          displayFolderDialog(assetsSelected)
        }
      }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = PbReceiveFromSomeoneActivityBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // Runs only on first creation, so recreating the activity (for example on rotation) does not
    // reopen the gallery. A missing or empty URI leaves the user on the code screen, and the URI
    // fills both arguments of PBFolder.create.
    if (savedInstanceState == null) intent.extras?.let {
      val pbAlbumUri = it.getString(ALBUM_URI_KEY)
      if (!pbAlbumUri.isNullOrEmpty()) {
        navigateToPhotoGallery(PBFolder.create(pbAlbumUri, pbAlbumUri))
      }
    }

    // Called after the possible gallery launch; the launch result only arrives later, once the
    // presenter already exists.
    initialize()
  }

  private fun displayFolderDialog(assetsSelected: List<PBFile>) {
    // Drops null entries and entries without a folder, then sorts by folder name, so the dialog's
    // item index maps straight back into this list.
    val folderList =
        MediaFolderInfo.getFolderList(this).filter { it != null && it.folder != null }.sortedBy { it.folder.name }

    MaterialAlertDialogBuilder(this)
        .setTitle(getString(R.string.ls_choose_folder))
        .setItems(folderList.map { it.folder.name }.toTypedArray()) { _, which ->
          val folder = folderList[which]

          startActivity(
              PBDownloadPhotosProgressActivity.getCallingIntent(
                  this, folder.folder.absolutePath, assetsSelected))
        }
        .setCancelable(false)
        .show()
  }

  /**
   * Builds a plain-text share intent with no recipient, so the user picks both the app and the
   * recipient.
   */
  private fun sendEmail() {
    Intent(Intent.ACTION_SEND)
        .apply {
          type = "text/plain"
          putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ls_send_photos_email_subject))
          putExtra(Intent.EXTRA_TEXT, getString(R.string.ls_send_photos_email_msg))
        }
        .let {
          startActivity(Intent.createChooser(it, getString(R.string.ls_pb_buy_more_send_email)))
        }
  }

  private fun initialize() {
    presenter =
        PBAssetsPresenter(
            this, CalleVikInjector().getAssets(), CalleVikInjector().verifyAlbum())
    setupToolbar()
    setTitle(R.string.pb_receive_from_someone_activity_title_text)

    // Reads the code at click time; the outcome comes back through render rather than as a return
    // value.
    binding.btnNext.setOnClickListener { presenter.verify(binding.etCode.text.toString()) }
    binding.btnAskFriend.setOnClickListener { sendEmail() }
  }

  private fun setupToolbar() {
    setSupportActionBar(binding.lyToolbar.toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setDisplayShowHomeEnabled(true)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return if (item.itemId == android.R.id.home) {
      finish()
      true
    } else {
      super.onOptionsItemSelected(item)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Uses the lateinit presenter, which initialize always sets during onCreate.
    presenter.detachView()
  }

  private fun navigateToPhotoGallery(folder: PBFolder) {
    val intent = PBPhotosGalleryActivity.getCallingIntent(this, folder, PBPhotosGalleryActivity.Mode.SELECTABLE)
    launchSomeActivity.launch(intent)
  }

  /**
   * An error is shown and the progress dialog is dismissed. A success must carry a PBFolder, which
   * is opened in the gallery just as an album URI from the intent would be.
   */
  override fun render(state: Presenter.View.State) {
    when (state) {
      Presenter.View.State.Loading -> displayProgressDialog()
      is Presenter.View.State.Error -> {
        displayError(state.error)
        dismissProgressDialog()
      }
      is Presenter.View.State.Success<*> -> {
        dismissProgressDialog()
        navigateToPhotoGallery(state.response as PBFolder)
      }
    }
  }

  companion object {

    private const val ALBUM_URI_KEY = "album.uri.key"

    private val TAG = PBReceiveFromSomeoneActivity::class.java.simpleName

    @JvmStatic
    fun getCallingIntent(context: Context, pbAlbumUri: String?): Intent {
      return Intent(context, PBReceiveFromSomeoneActivity::class.java).apply {
        putExtra(ALBUM_URI_KEY, pbAlbumUri)
      }
    }
  }
}
