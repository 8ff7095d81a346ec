/*
 * Shows the assets of a photobolt folder in a two-column grid and, depending on the mode, lets the
 * user pick some of them. The folder comes either as a JSON-encoded PBFolder extra or, for a deep
 * link, as the last path segment of the intent data, which the presenter first verifies into a
 * PBFolder. The presenter answers through render: a PBFolder result starts the asset fetch, and a
 * list result builds the grid adapter. In SELECTABLE mode the picks go back to the caller as a
 * JSON result, while from a deep link they go to a download screen once the user chooses a local
 * folder.
 */
package com.callevik.activity.photobolt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.gartaro.framework.service.photobolt.PhotoboltServiceManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.callevik.CalleVikApp
import com.callevik.R
import com.callevik.activity.LoadActivity
import com.callevik.adapter.adapter.PBGalleryPhotoAdapter
import com.callevik.databinding.PbPhotosGalleryActivityBinding
import com.callevik.gallery.MediaFolderInfo
import com.callevik.shared.data.photobolt.model.PBFile
import com.callevik.shared.data.photobolt.model.PBFolder
import com.callevik.shared.presentation.CalleVikInjector
import com.callevik.shared.presentation.Presenter
import com.callevik.shared.presentation.Presenter.View.State
import com.callevik.shared.presentation.photobolt.PBAssetsPresenter
import java.lang.ref.WeakReference
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class PBPhotosGalleryActivity : PBBaseActivity(), Presenter.View {
    private lateinit var binding: PbPhotosGalleryActivityBinding
    private lateinit var presenter: PBAssetsPresenter
    private lateinit var adapter: PBGalleryPhotoAdapter
    /**
     * Set in initialize, either from the intent extra or forced to SELECTABLE_FROM_DEEP_LINK for
     * deep links. It is then read by the menu, the adapter and the Next handler.
     */
    private lateinit var mode: Mode
    private lateinit var photoboltService: PhotoboltServiceManager

    /**
     * NORMAL only browses. Both selectable modes show the select buttons and the Next item, and
     * they differ only in where the selection is sent.
     */
    enum class Mode {
        NORMAL,
        SELECTABLE_FROM_DEEP_LINK,
        SELECTABLE,
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PbPhotosGalleryActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initialize()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (mode == Mode.SELECTABLE || mode == Mode.SELECTABLE_FROM_DEEP_LINK) {
            menuInflater.inflate(R.menu.pb_photo_gallery, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            // Unlike home, this branch does not return true, so the item also reaches the
            // superclass handler.
            R.id.pb_next_item -> respondWithAssetsSelected()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches this view from the presenter once the activity is destroyed.
        presenter.detachView()
    }

    private fun initialize() {
        setupToolbar()

        photoboltService = CalleVikApp.getInstance().ptaFrameworkProvider.photoboltService

        presenter = PBAssetsPresenter(this, CalleVikInjector().getAssets(), CalleVikInjector().verifyAlbum())

        // A folder extra takes priority over deep-link data. With neither present, the activity
        // closes and LoadActivity is started instead.
        val b = intent.extras
        b?.getString(FOLDER_KEY)?.let {
            val folderInit = Json.decodeFromString<PBFolder>(it)
            // The mode travels as a Serializable extra, which works because Kotlin enums are
            // Serializable; getCallingIntent puts it there.
            mode = b.getSerializable(MODE_KEY) as Mode
            fetchAssetsFromFolder(folderInit)
        } ?: run {
            val lastPathSegment = intent?.data?.lastPathSegment
            lastPathSegment?.let {
                mode = Mode.SELECTABLE_FROM_DEEP_LINK
                // No assets are fetched yet. The fetch waits until render receives the verified
                // PBFolder.
                presenter.verify(it)
            } ?: run {
                finish()
                val intent = Intent(this, LoadActivity::class.java)
                startActivity(intent)
                // No folder and no deep link: nothing to show here
                return
            }
        }

        // Only NORMAL mode reaches this branch and hides the select-all and select-none buttons.
        if (mode != Mode.SELECTABLE && mode != Mode.SELECTABLE_FROM_DEEP_LINK) {
            binding.lySelectButtons.visibility = View.GONE
        }

        binding.tvSelectAll.setOnClickListener {
            // The adapter exists only after the first asset list arrives, so taps before that do
            // nothing.
            if (::adapter.isInitialized) adapter.selectAll()
        }
        binding.tvSelectNone.setOnClickListener {
            if (::adapter.isInitialized) adapter.selectNone()
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.lyToolbar.toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    private fun fetchAssetsFromFolder(folder: PBFolder) {
        // A folder without a uri is ignored, and the grid stays empty.
        val uri = folder.uri ?: return
        presenter.assets(uri)
    }

    override fun render(state: State) {
        when (state) {
            State.Loading -> {}
            is State.Error -> {
                dismissProgressDialog()
                displayError(state.error)
            }
            is State.Success<*> -> {
                val response = state.response
                // The Success payload is untyped, so it is matched by shape: a list is the asset
                // result and a PBFolder is the deep-link verification result. The list cast is
                // unchecked and assumes PBFile elements.
                if (response is List<*>) {
                    drawAssets(response as List<PBFile>)
                }

                if (response is PBFolder) {
                    dismissProgressDialog()
                    fetchAssetsFromFolder(response)
                }
            }
        }
    }

    private fun drawAssets(pbAssetFiles: List<PBFile>) {
        // Each list result replaces the adapter, which drops any earlier selection. The adapter
        // gets the activity only through a weak reference.
        adapter = PBGalleryPhotoAdapter(pbAssetFiles, WeakReference(this), mode)
        val lm = GridLayoutManager(applicationContext, 2)
        binding.rvGallery.layoutManager = lm
        binding.rvGallery.adapter = adapter
    }

    private fun respondWithAssetsSelected() {
        if (!::adapter.isInitialized) return
        val assetsSelected = adapter.getSelectedAssetFiles()
        // A null or empty selection shows a toast and keeps the screen open.
        if (!assetsSelected.isNullOrEmpty()) {
            if (mode == Mode.SELECTABLE) {
                val intent = Intent()
                intent.putExtra(SELECTED_ASSETS_KEY, Json.encodeToString(assetsSelected))
                setResult(RESULT_OK, intent)
                finish()
            } else if (mode == Mode.SELECTABLE_FROM_DEEP_LINK) {
                displayFolderDialog(assetsSelected)
            }
        } else {
            Toast.makeText(this, R.string.pbphotosgalleryactivity_no_photos_selected_text, Toast.LENGTH_LONG).show()
        }
    }

    private fun displayFolderDialog(assetsSelected: List<PBFile>) {
        val folders = MediaFolderInfo.getFolderList(this)
        // Entries without a folder are dropped before sorting by name, so the dialog position
        // indexes foldersFiltered directly; for example, position 0 is the alphabetically first
        // folder.
        val foldersFiltered = folders.filter { it?.folder != null }
                .sortedBy { it.folder.name }
        val builder = MaterialAlertDialogBuilder(this)
        builder.setTitle(getString(R.string.ls_choose_folder))
        val names = foldersFiltered.map { it.folder.name }.toTypedArray()
        builder.setItems(names
        ) { _, position ->
            val currentFolder = foldersFiltered[position]
            val folderPath = currentFolder.folder.absolutePath
            val intent = PBDownloadPhotosProgressActivity.getCallingIntent(
                    this,
                    folderPath,
                    assetsSelected)
            startActivity(intent)
            finish()
        }

        // The dialog cannot be dismissed by back or an outside tap, so it closes only when a
        // folder is picked, which then finishes this activity.
        builder.setCancelable(false)
        builder.show()
    }

    companion object {
        /**
         * Private, so callers can build a folder-mode intent only through getCallingIntent.
         */
        private const val FOLDER_KEY = "folder.key"
        const val MODE_KEY = "mode.key"
        const val SELECTED_ASSETS_KEY = "selected_assets_key"
        const val REQUEST_CODE = 1006

        /**
         * Encodes the folder as JSON under FOLDER_KEY and puts the mode as a Serializable extra,
         * matching what initialize decodes.
         */
        @JvmStatic
        fun getCallingIntent(context: Context,
                             folder: PBFolder,
                             mode: Mode): Intent {
            val intent = Intent(context, PBPhotosGalleryActivity::class.java)
            intent.putExtra(FOLDER_KEY, Json.encodeToString(folder))
            intent.putExtra(MODE_KEY, mode)
            return intent
        }
    }
}
