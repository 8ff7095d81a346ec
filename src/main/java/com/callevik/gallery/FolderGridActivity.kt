package com.callevik.gallery

import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.callevik.FileOperations
import com.callevik.MediaManager
import com.callevik.R
import com.callevik.adapter.GallerySectionAdapter
import com.callevik.databinding.FolderGridBinding
import com.callevik.model.assets.CommonFile
import com.callevik.model.assets.CommonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The older photo picker that the older and PhotoBolt screens start for a result (layout folder_grid): the phone's
 * albums, then an album's photos and videos to select. The selection is kept in MediaManager, where the callers read
 * it. Done returns RESULT_OK, Clear empties the selection, back from an album shows the albums again and back from
 * the albums returns RESULT_CANCELED.
 */
class FolderGridActivity : AppCompatActivity() {

    private lateinit var binding: FolderGridBinding

    private var folder: MediaFolder? = null

    // The adapter applies the free limit (the upgrade dialog) before it toggles a file.
    private val adapter = GallerySectionAdapter(true) { item -> onItemClick(item) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FolderGridBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.rvFolders.layoutManager = GridLayoutManager(this, 3)
        binding.rvFolders.adapter = adapter
        binding.buttonDone.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
        binding.buttonClear.setOnClickListener {
            MediaManager.SINGLETON.clearAllList()
            show(folder)
        }
        onBackPressedDispatcher.addCallback(this) {
            if (folder != null) {
                show(null)
            } else {
                setResult(RESULT_CANCELED)
                finish()
            }
        }
        show(null)
    }

    private fun onItemClick(item: CommonObject) {
        when (item) {
            is MediaFolder -> show(item)
            is CommonFile -> {
                if (item.isCheck) MediaManager.SINGLETON.addToList(this, item) else MediaManager.SINGLETON.delFromList(item)
                updateInfo()
            }
        }
    }

    /** Shows the albums (no folder) or the photos and videos of one album, with the ones already selected checked. */
    private fun show(folder: MediaFolder?) {
        this.folder = folder
        binding.lyToolbar.toolbar.title = folder?.name ?: getString(R.string.gallery_my_albums_title)
        lifecycleScope.launch {
            val items: List<CommonObject> = withContext(Dispatchers.IO) {
                if (folder == null) {
                    FileOperations.queryFoldersOnDevice(this@FolderGridActivity)
                } else {
                    FileOperations.queryMediaFilesOnDevice(this@FolderGridActivity, "bucket_id = ?", arrayOf(folder.id))
                        .onEach { it.isCheck = MediaManager.SINGLETON.isMediaAlreadyAdded(it) }
                }
            }
            adapter.submitList(items)
            binding.noItemsText.isVisible = items.isEmpty()
            updateInfo()
        }
    }

    private fun updateInfo() {
        binding.infoHeader.text = getString(
            R.string.ls_folder_grid_photos_and_videos, MediaManager.SINGLETON.photoSize, MediaManager.SINGLETON.videoSize
        )
    }
}
