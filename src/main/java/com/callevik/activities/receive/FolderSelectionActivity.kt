/*
 * Lets the user choose or create a destination folder and returns it to the caller. loadFolders
 * queries device folders on a coroutine tied to the activity's Job and sorts them by name. On the
 * main thread it fills the adapter and highlights the singleton's current album. Tapping or
 * creating a folder records it in selectedFolder, and Done returns it under EXTRA_FOLDER_SELECTED
 * with RESULT_OK. Close finishes without setting a result, so the caller receives RESULT_CANCELED.
 */
package com.callevik.activities.receive

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.callevik.FileOperations
import com.callevik.MediaManager
import com.callevik.R
import com.callevik.Utils
import com.callevik.databinding.ActivityFolderSelectionBinding
import com.callevik.gallery.MediaFolder
import com.callevik.util.DialogUtils
import com.callevik.util.IntUtils
import com.callevik.util.SpacesItemDecoration
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Lets the user pick (or create) the folder where received files are
 * stored, and returns it in [EXTRA_FOLDER_SELECTED].
 */
class FolderSelectionActivity : AppCompatActivity(), CoroutineScope {
    lateinit var binding: ActivityFolderSelectionBinding
    private val folderAdapter: FolderAdapter by lazy { FolderAdapter(::onItemClick) }
    private val folderList: ArrayList<MediaFolder> = arrayListOf()
    /**
     * Starts from the singleton's current album, so pressing Done without tapping anything returns
     * the previous choice.
     */
    private var selectedFolder: MediaFolder? = MediaManager.SINGLETON.selectedUploadAlbum

    private val job = Job()
    /**
     * The context holds only the Job and no dispatcher, so launch runs its block on
     * Dispatchers.Default, off the main thread.
     */
    override val coroutineContext = job

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFolderSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        loadFolders()
    }

    override fun onDestroy() {
        // Cancelling stops the folder query so it does not touch views after the activity is gone.
        job.cancel()
        super.onDestroy()
    }

    private fun initView() {
        binding.fsClose.setOnClickListener {
            finish()
        }
        with(binding.rvFolders) {
            addItemDecoration(SpacesItemDecoration(IntUtils.convertDipToPx(resources, 5f)))
            layoutManager = GridLayoutManager(this@FolderSelectionActivity, 3)
            setHasFixedSize(true)
            adapter = folderAdapter
        }
        binding.newFolder.setOnClickListener {
            val activity = this
            DialogUtils.showEditDialog(
                this@FolderSelectionActivity,
                getString(R.string.alert_new_folder_title),
                getString(R.string.alert_new_folder_message),
                getString(R.string.generic_ok_button),
                "",
                false,
                object : DialogUtils.DialogClickListener {
                    override fun accept() {
                        println("accept")
                    }

                    override fun accept(s1: String) {
                        // The typed name becomes a folder, which is stored on the singleton at
                        // once, before Done is pressed.
                        val folder = Utils.getDefaultArchiveDir(s1)
                        MediaManager.SINGLETON.selectedUploadAlbum = folder
                        // runOnUiThread runs the block immediately on the main thread and
                        // otherwise posts it.
                        activity.runOnUiThread {
                            folderList.add(folder)
                            // The adapter holds folderList itself from submitList, so the new
                            // entry is shown by a full refresh rather than a diff.
                            folderAdapter.notifyDataSetChanged()
                        }
                        val index = folderList.indexOf(folder)
                        folderAdapter.selectFolder(index)
                        // Sets selectedFolder and the label, so Done returns the newly created
                        // folder.
                        onItemClick(folder)
                    }

                    override fun cancel() {
                        println("cancel")
                    }
                })
        }

        binding.tvDone.setOnClickListener {
            // The extra is added to this activity's own launching intent, which is then handed
            // back as the result.
            setResult(Activity.RESULT_OK, intent.putExtra(EXTRA_FOLDER_SELECTED, selectedFolder))
            finish()
        }
    }

    private fun loadFolders() {
        binding.loading.visibility = View.VISIBLE
        launch {
            val mFolders = FileOperations.queryFoldersOnDevice(this@FolderSelectionActivity)
            // Lowercasing with Locale.ROOT gives a case-insensitive order that does not depend on
            // the device locale, and null names sort first; for example "b", "A", null becomes
            // null, "A", "b".
            val sortedFolders = mFolders.sortedBy { it.name?.lowercase(Locale.ROOT) }
            // List, adapter and view changes must run on the main thread.
            withContext(Dispatchers.Main) {
                folderList.addAll(sortedFolders)
                folderAdapter.submitList(folderList)
                // indexOfFirst gives -1 when no id matches, which leaves no row highlighted.
                val folderSelected = folderList.indexOfFirst {
                    it.id == MediaManager.SINGLETON.selectedUploadAlbum.id
                }
                folderAdapter.selectFolder(folderSelected)
                binding.selectedMedia.text = MediaManager.SINGLETON.selectedUploadAlbum.name
                binding.loading.visibility = View.GONE
            }
        }
    }

    /**
     * Used both by adapter clicks and by new-folder creation, so the label and the returned folder
     * stay in step.
     */
    private fun onItemClick(folder: MediaFolder) {
        selectedFolder = folder
        binding.selectedMedia.text = folder.name
    }

    companion object {
        const val EXTRA_FOLDER_SELECTED = "extra_folder_selected"
    }

}
