/*
 * Shows gallery sections, each with a title, a select-all toggle and a nested grid of files shown
 * by a GallerySectionAdapter. onBindViewHolder passes a section to its holder. The holder builds a
 * new inner adapter on each bind and wires item clicks and the header toggle to add files to, or
 * remove them from, SINGLETON's list, calling updateCount after each change. The header's icon and
 * text depend on whether every item in the section has isCheck set. The grid's column count and
 * height are set inside a post, because they depend on the list's measured width.
 */
package com.callevik.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.callevik.MediaManager.SINGLETON
import com.callevik.R
import com.callevik.Utils
import com.callevik.billing.PTABilling
import com.callevik.databinding.ItemGalleryBinding
import com.callevik.model.assets.CommonFile
import com.callevik.util.DialogUtils
import com.callevik.util.IntUtils
import com.callevik.util.SpacesItemDecoration
import kotlin.math.ceil

class GalleryAdapter(
    private val updateCount: () -> Unit,
    val isSelectable: Boolean
) :
    ListAdapter<GallerySection, GalleryAdapter.GallerySectionHolder>(SectionDiffCallBack()) {

    /**
     * Items are the same only when the two sections are equal as data classes, so both title and
     * item list must match; contents are compared by title alone.
     */
    private class SectionDiffCallBack : DiffUtil.ItemCallback<GallerySection>() {
        override fun areItemsTheSame(oldItem: GallerySection, newItem: GallerySection): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: GallerySection, newItem: GallerySection): Boolean {
            return oldItem.sectionTitle == newItem.sectionTitle
        }
    }

    //  получение ссылки на View
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GallerySectionHolder {

        // The view is not attached here because the RecyclerView attaches it itself.
        val binding = ItemGalleryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        binding.rvItems.run {
            // Spacing is added only when the list has no decoration yet, so spacing is not
            // stacked.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    SpacesItemDecoration(
                        resources.getDimensionPixelSize(R.dimen.margin_5dp)
                    )
                )
            }
        }
        return GallerySectionHolder(binding)
    }

    override fun onBindViewHolder(holder: GallerySectionHolder, position: Int) {
        val itemList = getItem(position)
        holder.onBind(itemList)
    }

    inner class GallerySectionHolder(private val binding: ItemGalleryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun onBind(gallerySection: GallerySection) {
            // The click callback reads the clicked file's isCheck as already set and mirrors it
            // into SINGLETON's list. It then recomputes the header state.
            val adapter =
                GallerySectionAdapter(isSelectable, onItemClick = {
                    if (it is CommonFile) {
                        val file = it as CommonFile
                        if (file.isCheck) {
                            SINGLETON.addToList(itemView.context, file)
                        } else {
                            SINGLETON.delFromList(file)
                        }
                    }
                    setSelectAllState(gallerySection.items.map { it.isCheck }
                        .all { checkState -> checkState })
                    updateCount.invoke()
                })

            binding.tvSection.text = gallerySection.sectionTitle
            // An empty section counts as all checked, because all() on an empty list is true.
            setSelectAllState(gallerySection.items.map { it.isCheck }
                .all { checkState -> checkState })
            // The new checked value passed in is ignored; the action is chosen from the items'
            // current isCheck states.
            binding.checkBoxSelect.setOnCheckedChangeListener { _, _ ->

                val isAllChecked = gallerySection.items.map { it.isCheck }.all { it }

                if (!isAllChecked) {
                    // Select-all is refused when the current selection plus the section's
                    // unselected items would pass the free limit; the dialog opens and no item or
                    // label changes.
                    if (!PTABilling.isPRO() && SINGLETON.mediaList.size + gallerySection.items.count { !it.isCheck } > Utils.getLimitFreeTransfers()
                    ) {
                        // For example, with 8 files already chosen, 5 unchecked files here and a
                        // limit of 10, the total is 8 + 5 = 13, which is over 10, so the dialog
                        // opens.
                        DialogUtils.upgradeDialog(itemView.context)
                        return@setOnCheckedChangeListener
                    }
                    // Every item is passed to addToList, including items that were already
                    // checked.
                    gallerySection.items.forEach {
                        it.isCheck = true
                        SINGLETON.addToList(itemView.context, it)
                    }
                } else {
                    gallerySection.items.forEach {
                        it.isCheck = false
                        SINGLETON.delFromList(it)
                    }
                }

                // The header flips to the opposite of the state read before the toggle.
                setSelectAllState(!isAllChecked)
                // The whole inner grid is redrawn so every cell shows its new check state.
                adapter.notifyDataSetChanged()
                updateCount.invoke()
            }
            binding.rvItems.post {
                // The column count is the width divided by 100dp in pixels. For example, a width
                // of 1080px with 100dp = 300px gives 3 columns.
                val spanCount = binding.rvItems.width / IntUtils.convertDipToPx(
                    binding.root.resources,
                    100F
                ).toInt()
                binding.rvItems.run {
                    layoutManager = GridLayoutManager(itemView.context, spanCount)
                    this.adapter = adapter
                    adapter.submitList(gallerySection.items)
                    // Fit the grid to all rows: cell height plus spacing above and below each row
                    val lineCount = ceil(gallerySection.items.size / spanCount.toDouble()).toInt()
                    // For example, 7 items in 3 columns need ceil(2.33) = 3 rows, so the height is
                    // 3 × 100dp plus 6 × 5dp.
                    val height = resources.getDimensionPixelSize(R.dimen.margin_100dp) * lineCount +
                            resources.getDimensionPixelSize(R.dimen.margin_5dp) * (lineCount * 2)
                    layoutParams.height = height
                    requestLayout()
                }
            }
        }

        /**
         * A checked state means every item is selected, so the text offers to deselect all.
         */
        fun setSelectAllState(checked: Boolean) {

            binding.checkBoxSelect.setCompoundDrawablesWithIntrinsicBounds(
                0, 0,
                if (checked)
                    R.drawable.checkbox_selected
                else
                    R.drawable.checkbox_unselected,
                0
            )
            binding.checkBoxSelect.setText(
                if (checked)
                    R.string.gallery_deselect_all_title
                else
                    R.string.gallery_select_all_title
            )
        }
    }
}
