/*
 * Shows folders in a RecyclerView list adapter and highlights one of them. The adapter keeps a
 * single selected position. selectFolder moves it and redraws the old and new rows, and onBind
 * tints the icon and shows the check mark for the row whose position matches. Clicking a row
 * selects it and passes its folder to the constructor callback.
 */
package com.callevik.activities.receive

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.callevik.R
import com.callevik.databinding.ItemFolderBinding
import com.callevik.gallery.MediaFolder

class FolderAdapter(private val onItemClick: (MediaFolder) -> Unit) :
    ListAdapter<MediaFolder, FolderAdapter.FolderViewHolder>(FolderDiffCallBack()) {
    /**
     * -1 means no row is highlighted, since no adapter position equals it.
     */
    private var selectedItemPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder {
        val itemLayoutBinding = ItemFolderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return FolderViewHolder(itemLayoutBinding)
    }

    override fun onBindViewHolder(holder: FolderViewHolder, position: Int) {
        val item = getItem(position)
        holder.onBind(item)
    }

    /**
     * Both rows are redrawn so the old one loses its highlight; for example, moving from 2 to 5
     * rebinds row 2 plain and row 5 tinted.
     */
    fun selectFolder(position: Int) {
        val oldPosition = selectedItemPosition
        selectedItemPosition = position
        notifyItemChanged(oldPosition)
        notifyItemChanged(selectedItemPosition)
    }

    /**
     * On item click will hold the position selected by the
     * user before showing the layout as selected.
     */
    inner class FolderViewHolder(private val binding: ItemFolderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Item click listener
            itemView.setOnClickListener {
                // The position is read at click time and the highlight moves before the callback
                // runs.
                selectFolder(adapterPosition)
                onItemClick(getItem(adapterPosition))
            }
        }

        fun onBind(mediaObject: MediaFolder) {
            binding.tvMediaName.visibility = View.VISIBLE
            binding.tvMediaName.text = mediaObject.name
            // Selection is tracked by position, so the highlight follows whichever folder sits at
            // that position.
            if (adapterPosition == selectedItemPosition) {
                // Both branches set tint and check-mark visibility because a recycled holder keeps
                // the previous row's state.
                binding.ivMediaImage.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.color_blue_300
                    )
                )
                binding.ivFolderSelected.visibility = View.VISIBLE
            } else {
                binding.ivMediaImage.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        binding.root.context,
                        android.R.color.white
                    )
                )
                binding.ivFolderSelected.visibility = View.GONE
            }
        }
    }

    private class FolderDiffCallBack : DiffUtil.ItemCallback<MediaFolder>() {
        override fun areItemsTheSame(oldItem: MediaFolder, newItem: MediaFolder): Boolean {
            // Identity relies on MediaFolder's own equality.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: MediaFolder, newItem: MediaFolder): Boolean {
            // Folders with equal id and name count as unchanged, so differences in other fields do
            // not trigger a rebind.
            return oldItem.id == newItem.id && oldItem.name == newItem.name
        }
    }
}
