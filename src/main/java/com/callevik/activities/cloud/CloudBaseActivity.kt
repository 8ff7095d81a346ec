/*
 * Lets the user browse a cloud provider's folders in a three-column grid and either pick files to
 * receive or choose a folder to send to, then opens CloudConnectedActivity to do the transfer.
 * onCreate builds the views, registers observers on CloudViewModel and finally calls
 * handleCloudDevice, which starts the view model for the provider passed in the intent. The folder
 * path from root to the current folder lives in parentStack: a folder click pushes onto it, the
 * back arrow pops it, and its last entry becomes the target folder id. Chosen files are kept in
 * MediaManager.SINGLETON, whose photo and video counts drive the selection title.
 */
package com.callevik.activities.cloud

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.gms.auth.UserRecoverableAuthException
import com.callevik.MediaManager
import com.callevik.R
import com.callevik.activities.connected.CloudConnectedActivity
import com.callevik.adapter.GallerySectionAdapter
import com.callevik.databinding.ActivityCloudXferBinding
import com.callevik.model.assets.CommonFile
import com.callevik.model.assets.CommonFolder
import com.callevik.model.assets.CommonObject
import com.callevik.util.IntUtils
import com.callevik.util.SpacesItemDecoration
import com.callevik.viewmodel.CloudViewModel
import com.callevik.activities.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class CloudBaseActivity : Hilt_CloudBaseActivity() {

    private lateinit var binding: ActivityCloudXferBinding
    /**
     * Set only in handleCloudDevice; read by the Done button and getFolderId, both reached after
     * onCreate has run.
     */
    private lateinit var connectedTo: CloudProviderType
    /**
     * True when picking files to bring from the cloud (files are selectable), false when choosing
     * a destination folder (only folders react to clicks).
     */
    private var isReceive = false
    internal val viewModel: CloudViewModel by viewModels()
    /**
     * Folders opened from root, innermost last; empty means the root is shown.
     */
    private val parentStack = ArrayList<CommonFolder>()

    /**
     * Reads the receive flag from the intent itself rather than isReceive, so it does not depend
     * on setupViews having set the field first; it is built on first access inside setupViews.
     */
    private val mediaAdapter: GallerySectionAdapter by lazy {
        GallerySectionAdapter(intent.getBooleanExtra("is_receive", false), ::onItemClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCloudXferBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // setupViews must come first because the observers use isReceive and the adapter;
        // handleCloudDevice runs last so every observer is already registered when the view model
        // is started.
        setupViews()
        initObservers()
        initActions()
        initXferQuality()
        handleCloudDevice()
    }

    override fun onResume() {
        super.onResume()
        // Null here means no sign-in result; onActivityResult passes the real result data for
        // request 9001.
        viewModel.onResume(null)
    }

    private fun setupViews() {
        isReceive = intent.getBooleanExtra("is_receive", false)

        // Cloud File List
        binding.rvFolders.apply {
            // Gap of 5 dp between grid cells, converted to pixels for the current screen density.
            val spacingInPixels = IntUtils.convertDipToPx(resources, 5f)
            addItemDecoration(SpacesItemDecoration(spacingInPixels))
            layoutManager = GridLayoutManager(this@CloudBaseActivity, 3)
            setHasFixedSize(true)
            adapter = mediaAdapter
        }

        // Labels depend on whether files are received or sent
        binding.tvSelected.setText(
            if (isReceive) R.string.gallery_selected_files_title
            else R.string.gallery_selected_folder_title
        )
        binding.tvDone.setText(
            if (isReceive) R.string.gallery_receive_now_button
            else R.string.gallery_send_now_button
        )
    }

    private fun initObservers() {
        // Once the provider reports it is ready, the root is listed on the IO dispatcher; the
        // spinner stays until isMediaLoaded fires.
        viewModel.cloudLoaded.observe(this) { loaded ->
            if (loaded) {
                showProgress()
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        viewModel.listFiles("")
                    } catch (e: UserRecoverableAuthException) {
                        // Google auth needs the user's consent here, so the intent carried by the
                        // exception is launched to ask for it.
                        e.intent?.let { startActivity(it) }
                    }
                }
            }
        }

        // An empty name is treated as signed out: sign-in button shown, user bar and Done bar
        // hidden.
        viewModel.loggedUser.observe(this) { userName ->
            if (userName.isNotEmpty()) {
                binding.tabBar.loggedInUsername.visibility = View.VISIBLE
                binding.tabBar.logout.visibility = View.VISIBLE
                binding.tabBar.loggedInUsername.text = userName
                binding.btnSignIn.visibility = View.GONE
                // In receive mode with nothing selected yet there is nothing to transfer, so the
                // Done bar stays hidden.
                if (isReceive && MediaManager.SINGLETON.mediaList.isEmpty())
                    binding.lyDone.visibility = View.GONE
                else
                    binding.lyDone.visibility = View.VISIBLE

            } else {
                binding.tabBar.loggedInUsername.visibility = View.GONE
                binding.tabBar.logout.visibility = View.GONE
                binding.btnSignIn.visibility = View.VISIBLE
                binding.lyDone.visibility = View.GONE
            }
        }

        // The spinner is hidden for any emitted value, but the grid is refreshed only when the
        // value is true.
        viewModel.isMediaLoaded.observe(this) { loaded ->
            hideProgress()
            if (loaded == true) {
                mediaAdapter.submitList(viewModel.mediaList)
                mediaAdapter.notifyDataSetChanged()
                binding.rvFolders.isVisible = viewModel.mediaList.isNotEmpty()
                binding.noItemsText.isVisible = viewModel.mediaList.isEmpty()
                // Select-all only makes sense when the listing holds at least one file; INVISIBLE
                // keeps its space in the layout.
                binding.checkBoxSelect.visibility =
                    if (viewModel.mediaList.any { it !is CommonFolder }) View.VISIBLE else View.INVISIBLE
                updateTitle()
            }
        }

        binding.galleryBack.setOnClickListener {
            showProgress()
            println("Parent Stack ${parentStack.size}")
            // With two or more folders on the stack, the current one is dropped and its parent
            // listed, e.g. [A, B] becomes [A] and A is listed; with one or none, the root is
            // listed and the stack cleared.
            if (parentStack.isNotEmpty() && parentStack.size != 1) {
                parentStack.removeAt(parentStack.size - 1)
                val folder = parentStack.last()
                println("Parent Stack ${parentStack.size}")
                viewModel.listFiles(folder.id)
                println("Parent Stack Id ${folder.id}")
                binding.folderTitle.text = folder.name
            } else {
                viewModel.listFiles()
                binding.folderTitle.setText(R.string.gallery_root_folder_title)
                binding.galleryBack.visibility = View.INVISIBLE
                parentStack.clear()
            }
        }

        // The isChecked argument is ignored; the new state comes from the files. If any file is
        // unchecked, all are checked and added to MediaManager, otherwise all are unchecked and
        // removed, e.g. three files with one unchecked all become checked.
        binding.checkBoxSelect.setOnCheckedChangeListener { _, isChecked ->
            val commonFiles = viewModel.mediaList.filterIsInstance<CommonFile>()
            val countUncheckSelected = commonFiles.any { !it.isCheck }
            if (countUncheckSelected) {
                commonFiles.forEach { commonFile ->
                    commonFile.isCheck = true
                    MediaManager.SINGLETON.addToList(this@CloudBaseActivity, commonFile)
                }
            } else {
                commonFiles.forEach { mediaFile ->
                    mediaFile.isCheck = false
                    MediaManager.SINGLETON.delFromList(mediaFile)
                }
            }
            setSelectAllState(countUncheckSelected)
            mediaAdapter.notifyDataSetChanged()
            updateTitle()
        }
    }

    /**
     * The box look comes from a drawable on the right side, swapped by hand to match the state
     * chosen above.
     */
    private fun setSelectAllState(isChecked: Boolean) {
        binding.checkBoxSelect.setCompoundDrawablesWithIntrinsicBounds(
            0, 0,
            if (isChecked) R.drawable.checkbox_selected else R.drawable.checkbox_unselected,
            0
        )
    }

    private fun initActions() {
        binding.btnSignIn.setOnClickListener {
            viewModel.handleLogin(this)
        }

        binding.tabBar.logout.setOnClickListener {
            viewModel.signOut()
            handleCloudDevice()
        }

        // Hands the provider, the mode and the current folder id (from getFolderId) to the
        // transfer screen.
        binding.tvDone.setOnClickListener {
            startActivity(
                CloudConnectedActivity.getIntent(
                    this,
                    connectedTo,
                    isReceive,
                    getFolderId()
                )
            )
        }

        binding.tabBar.back.setOnClickListener {
            finish()
        }
    }

    private fun initXferQuality() {
        binding.highTv.setOnClickListener {
            setQualityTextViewState(binding.highTv, binding.mediumTv)
        }
        binding.mediumTv.setOnClickListener {
            setQualityTextViewState(binding.mediumTv, binding.highTv)
        }
        // High quality starts selected; the two labels act as a pair where selecting one styles
        // the other as unselected.
        setQualityTextViewState(binding.highTv, binding.mediumTv)
    }

    private fun setQualityTextViewState(selected: TextView, unselected: TextView) {
        selected.setBackgroundResource(R.drawable.all_cornor_button_blue)
        selected.setTextColor(ContextCompat.getColor(this, R.color.white))
        unselected.setBackgroundResource(R.drawable.all_cornor_white_card)
        unselected.setTextColor(ContextCompat.getColor(this, R.color.color_light_blue))
    }

    /**
     * Also called after logout to reset the screen; the gallery stays hidden until a listing
     * arrives. The cast throws if the intent lacks a provider.
     */
    private fun handleCloudDevice() {
        binding.galleryRoot.visibility = View.GONE
        val cloudProvider =
            intent.getSerializableExtra("cloud_provider") as CloudProviderType
        when (cloudProvider) {
            CloudProviderType.GOOGLEDRIVE -> {
                binding.btnSignIn.setBackgroundResource(R.drawable.btn_google_signin)
            }

            CloudProviderType.ONEDRIVE -> {
                binding.btnSignIn.setBackgroundResource(R.drawable.btn_microsoft_signin)
            }

            CloudProviderType.DROPBOX -> {
                binding.btnSignIn.setBackgroundResource(R.drawable.btn_dropbox_signin)
            }

            else -> {}
        }
        connectedTo = cloudProvider
        // The title shows the enum constant's own toString text.
        binding.tabBar.appbarTitle.text = cloudProvider.toString()

        viewModel.init(cloudProvider)
    }

    /**
     * Reads isCheck as the wanted state: checked files are added to MediaManager, unchecked ones
     * removed.
     */
    private fun handleMediaFileClick(mediaFile: CommonFile) {
        if (mediaFile.isCheck)
            MediaManager.SINGLETON.addToList(this, mediaFile)
        else
            MediaManager.SINGLETON.delFromList(mediaFile)

        updateTitle()
    }

    private fun updateTitle() {
        // Send mode shows the current folder name; receive mode builds a summary of the selected
        // counts.
        if (!isReceive)
            binding.selectedMedia.text = binding.folderTitle.text
        else {
            val photoSize = MediaManager.SINGLETON.photoSize
            val videoSize = MediaManager.SINGLETON.videoSize
            var titleText = ""

            // With 2 photos and 1 video the two plural strings are joined as "photos / video";
            // with neither, the text is empty and the Done bar is hidden.
            if (photoSize > 0) {
                titleText += resources.getQuantityString(
                    R.plurals.gallery_number_photos_selected_title,
                    photoSize,
                    photoSize
                )
            }

            if (videoSize > 0) {
                val videoTitleText = resources.getQuantityString(
                    R.plurals.gallery_number_videos_selected_title,
                    videoSize,
                    videoSize
                )
                titleText += if (titleText.isNotEmpty())
                    " / $videoTitleText"
                else
                    videoTitleText
            }

            binding.selectedMedia.text = titleText
            binding.lyDone.isVisible = titleText.isNotEmpty()
        }
    }

    private fun showProgress() {
        // Gallery and spinner are shown in turn; hideProgress reverses both.
        binding.galleryRoot.isGone = true
        val progressColor = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.color_blue))
        binding.progressBar.indeterminateTintList = progressColor
        binding.progressBar.isVisible = true
    }

    private fun hideProgress() {
        binding.progressBar.isGone = true
        binding.galleryRoot.isVisible = true
    }

    /**
     * Called by the adapter for every tap; folder taps open the folder in either mode, file taps
     * matter only when receiving.
     */
    internal fun onItemClick(mediaObject: CommonObject) {
        when (mediaObject) {
            is CommonFolder -> {
                showProgress()
                binding.folderTitle.text = mediaObject.name
                // Push before listing so back navigation and getFolderId already see the new
                // folder.
                parentStack.add(mediaObject)
                viewModel.listFiles(mediaObject.id)
                binding.galleryBack.visibility = View.VISIBLE
                println("Parent Stack ${parentStack.size}")
            }

            is CommonFile -> {
                if (isReceive)
                    handleMediaFileClick(mediaObject)
            }
        }
    }

    /**
     * Dropbox is addressed by path, other providers by id; with an empty stack the string "root"
     * is sent, e.g. stack [A] on Dropbox gives A's path.
     */
    private fun getFolderId(): String {
        return if (parentStack.size > 0) {
            val folder = parentStack.last()
            when (connectedTo) {
                CloudProviderType.DROPBOX -> folder.path
                else -> folder.id
            }
        } else
            "root"
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request 9001 are forwarded to the view model, which receives the
        // returned data.
        if (requestCode == 9001) {
            viewModel.onResume(data)
        }
    }
}
