/*
 * Shows a mixed list of folders and files in a RecyclerView, picking a folder row or a media tile
 * for each item by its runtime type. Folder taps go straight to onItemClick, while file taps pass
 * a free-transfer limit check, flip the file's isCheck flag and then call the callback. Media
 * tiles load thumbnails with Glide. For Dropbox items, a coroutine downloads the thumbnail bytes
 * on the IO dispatcher and hands them to Glide on the main thread, and each holder keeps at most
 * one such job.
 */
package com.callevik.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dropbox.core.v2.files.ThumbnailErrorException
import com.dropbox.core.v2.files.ThumbnailFormat
import com.dropbox.core.v2.files.ThumbnailSize
import com.callevik.MediaManager
import com.callevik.R
import com.callevik.Utils
import com.callevik.adapter.cloud.DropboxFileItem
import com.callevik.billing.PTABilling
import com.callevik.databinding.ItemFolderBinding
import com.callevik.databinding.ItemMediaBinding
import com.callevik.model.assets.CommonFile
import com.callevik.model.assets.CommonFolder
import com.callevik.model.assets.CommonObject
import com.callevik.util.DialogUtils

import java.io.ByteArrayOutputStream

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GallerySectionAdapter(val isSelectable: Boolean, private val onItemClick: (CommonObject) -> Unit) : ListAdapter<CommonObject, RecyclerView.ViewHolder>(MediaDiffCallBack()) {
    override fun getItemViewType(position: Int): Int {
        // Only CommonFolder gets the folder layout; every other CommonObject, including one that
        // is not a CommonFile, gets the media layout.
        return if (getItem(position) is CommonFolder) TYPE_FOLDER else TYPE_MEDIA
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_FOLDER -> {
                val binding = ItemFolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FolderViewHolder(binding)
            }
            TYPE_MEDIA -> {
                val binding = ItemMediaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MediaViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Each type check matches the view type chosen in getItemViewType, so the casts hold; an
        // item that is neither folder nor file gets a media holder that is left unbound.
        if (item is CommonFolder) {
            (holder as FolderViewHolder).onBind(item)
        } else if (item is CommonFile) {
            (holder as MediaViewHolder).onBind(item)
        }
    }

    inner class FolderViewHolder(private val binding: ItemFolderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun onBind(folder: CommonFolder) {
            binding.tvMediaName.text = folder.name
            with(binding.tvMediaName) {
                visibility = View.VISIBLE
            }
        }

        init {
            itemView.setOnClickListener {
                // The position is read at click time rather than captured at bind, so the item
                // reflects the current list after any inserts or removals.
                val item = getItem(adapterPosition) as CommonFolder
                onItemClick(item)
            }
        }
    }

    private class MediaDiffCallBack : DiffUtil.ItemCallback<CommonObject>() {
        override fun areItemsTheSame(oldItem: CommonObject, newItem: CommonObject): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: CommonObject, newItem: CommonObject): Boolean {
            // Only id and name are compared, so a change to isCheck alone is not reported as a
            // content change; the click handler calls notifyItemChanged itself to redraw the tile.
            return oldItem.id == newItem.id && oldItem.name == newItem.name
        }
    }

    inner class MediaViewHolder(val binding: ItemMediaBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The Dropbox thumbnail coroutine started by the latest bind, kept so that a rebind of
         * this recycled holder can cancel it.
         */
        private var job: Job? = null
        fun onBind(mediaObject: CommonFile) {
            // This stops a download started for an earlier item from drawing here: the blocking
            // download is not interrupted, but withContext checks cancellation before Glide runs.
            if (job != null && job!!.isActive) {
                job!!.cancel()
            }
            job = null
            binding.ivMediaSelected.visibility = if (isSelectable) View.VISIBLE else View.GONE
            binding.ivMediaSelected.setImageResource(if (mediaObject.isCheck) R.drawable.item_selected else R.drawable.item_unselected)
            binding.ivMediaVideo.visibility = if (mediaObject.type == 1) View.VISIBLE else View.GONE
            // The overlay is set to null for unchecked items rather than left alone, because the
            // recycled view may still hold the overlay from a checked item.
            binding.ivMediaImage.foreground =
                if (mediaObject.isCheck) ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.background_gallery_overlay
                ) else null
            if (mediaObject is DropboxFileItem) {
                // Loading the empty overlay first replaces whatever thumbnail the recycled view
                // was showing, so no stale image stays visible while the download runs.
                Glide.with(itemView.context).load(R.drawable.empty_overlay).dontAnimate().into(binding.ivMediaImage)
                // Fetch the thumbnail through the Dropbox API; fall back to the file uri if none is available
                job = CoroutineScope(Dispatchers.IO).launch {
                    try {
                        val outputStream = ByteArrayOutputStream()
                        // The whole JPEG thumbnail, at the W640H480 size, is buffered in memory
                        // before anything is shown.
                        mediaObject.dbxClientV2.files().getThumbnailBuilder(mediaObject.path).withFormat(ThumbnailFormat.JPEG).withSize(ThumbnailSize.W640H480).start().download(outputStream)
                        // Glide and the ImageView must be used on the main thread. The download
                        // itself stays on IO. The screen may have closed meanwhile, and Glide
                        // refuses to load for a destroyed activity.
                        withContext(Dispatchers.Main) {
                            if ((itemView.context as? Activity)?.isDestroyed == true) return@withContext
                            Glide.with(itemView.context)
                                .load(outputStream.toByteArray())
                                .dontAnimate()
                                .placeholder(R.drawable.empty_overlay)
                                .error(R.drawable.empty_overlay)
                                .into(binding.ivMediaImage)
                        }
                    } catch (e: ThumbnailErrorException) {
                        // Only a ThumbnailErrorException falls back to the file uri. Any other
                        // exception leaves the empty overlay in place.
                        val uri = mediaObject.uri
                        withContext(Dispatchers.Main) {
                            if ((itemView.context as? Activity)?.isDestroyed == true) return@withContext
                            Glide.with(itemView.context)
                                .load(uri)
                                .dontAnimate()
                                .placeholder(R.drawable.empty_overlay)
                                .centerCrop()
                                .into(binding.ivMediaImage)
                        }
                    } catch (e: Exception) {
                        // CancellationException must be rethrown so that cancelling the job from
                        // onBind still ends the coroutine; every other exception is swallowed.
                        if (e is CancellationException) throw e
                    }
                }
            } else {
                // Other files go straight to Glide with no coroutine, using thumbnailUrl or uri
                // when it is null; DiskCacheStrategy.ALL caches both the source data and the
                // cropped result.
                Glide.with(itemView.context)
                    .load(mediaObject.thumbnailUrl ?: mediaObject.uri)
                    .dontAnimate()
                    .placeholder(R.drawable.empty_overlay)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.ivMediaImage)
            }
        }

        init {
            itemView.setOnClickListener {
                val mediaObject = getItem(adapterPosition) as CommonFile
                // Deselecting is always allowed, and PRO users skip the check. With a limit of 10,
                // a tap on an unchecked item shows the upgrade dialog once mediaList holds 10
                // entries, because 10 + 1 > 10.
                if (!mediaObject.isCheck && !PTABilling.isPRO() && MediaManager.SINGLETON.mediaList.size + 1 > Utils.getLimitFreeTransfers()) {
                    DialogUtils.upgradeDialog(itemView.context)
                } else {
                    // Flipping isCheck and then notifying the change re-runs onBind for this
                    // position, which redraws the check icon and overlay before onItemClick sees
                    // the new state.
                    mediaObject.isCheck = !mediaObject.isCheck
                    notifyItemChanged(adapterPosition)
                    onItemClick(mediaObject)
                }
            }
        }
    }

    companion object {
        /**
         * The two values only need to differ; they link getItemViewType to onCreateViewHolder,
         * where any other value throws.
         */
        private const val TYPE_FOLDER = 0
        private const val TYPE_MEDIA = 1
    }
}
