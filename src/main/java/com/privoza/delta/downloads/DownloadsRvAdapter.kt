/*
 * Shows download entries in a RecyclerView. updateItems wraps each incoming DownloadItem in a view
 * model, diffs the result against the current list and dispatches the changes. getItemViewType,
 * onCreateViewHolder and onBindViewHolder then turn each view model into a show row or a button
 * row. The viewModels list is the state every callback reads, and only updateItems replaces it.
 * The nested callback decides sameness by delegating to the items themselves.
 */
package com.privoza.delta.downloads

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.dcgdelta.R
import com.privoza.delta.downloads.viewholder.DownloadButtonItemViewHolder
import com.privoza.delta.downloads.viewholder.DownloadItemViewHolder
import com.privoza.delta.downloads.viewholder.DownloadShowItemViewHolder
import com.privoza.delta.downloads.viewmodel.DownloadBrowseItemViewModel
import com.privoza.delta.downloads.viewmodel.DownloadItemViewModel
import com.privoza.delta.downloads.viewmodel.DownloadShowItemViewModel
import com.privoza.delta.offlinevideo.ui.model.DownloadBrowseItem
import com.privoza.delta.offlinevideo.ui.model.DownloadItem
import com.privoza.delta.offlinevideo.ui.model.DownloadShowItem

@StabilityInferred(parameters = 0)
class DownloadsRvAdapter(
    private val downloadItemConfig: DownloadItemConfig,
    private val itemClickListener: DownloadItemClickListener?,
    private val navController: NavController,
) : RecyclerView.Adapter<DownloadItemViewHolder>() {

    /**
     * Backing list for every adapter callback; the positions RecyclerView passes in index straight
     * into it.
     */
    private val viewModels = mutableListOf<DownloadItemViewModel>()

    override fun getItemCount(): Int = viewModels.size

    /**
     * The view type is the layout resource id itself, so onCreateViewHolder can inflate it
     * directly. A DownloadShowItemViewModel gets the show layout, and every other view model, such
     * as a DownloadBrowseItemViewModel, gets the button layout.
     */
    override fun getItemViewType(position: Int): Int {
        val viewModel = viewModels[position]
        return when (viewModel) {
            is DownloadShowItemViewModel -> R.layout.item_download_show
            else -> R.layout.item_download_btn
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadItemViewHolder {
        val viewHolder: DownloadItemViewHolder

        if (viewType == R.layout.item_download_show) {
            viewHolder = DownloadShowItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    viewType,
                    parent,
                    false
                ),
                downloadItemConfig.placeholderDrawableRes,
                itemClickListener,
                navController,
            )
        } else {
            // Any view type other than the show layout lands here, so this branch inflates the
            // button layout by name rather than through viewType.
            viewHolder = DownloadButtonItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_download_btn,
                    parent,
                    false
                ),
                itemClickListener,
            )
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: DownloadItemViewHolder, position: Int) {
        val viewModel = viewModels[position]
        holder.bind(viewModel)
    }

    /**
     * Calls reset on the holder each time its row leaves the window; what gets cleared is decided
     * by the holder.
     */
    override fun onViewDetachedFromWindow(holder: DownloadItemViewHolder) {
        holder.reset()
    }

    fun updateItems(items: List<DownloadItem>) {
        // An empty update is skipped only when the adapter is already empty; otherwise it clears
        // the list.
        if (items.isEmpty() && viewModels.isEmpty()) {
            return
        }

        val newViewModels = mutableListOf<DownloadItemViewModel>()

        // Items that are neither a show item nor a browse item match no branch and are dropped, so
        // the new list can be shorter than items.
        items.forEach {
            when (it) {
                is DownloadShowItem -> {
                    newViewModels.add(DownloadShowItemViewModel(it, downloadItemConfig))
                }

                is DownloadBrowseItem -> {
                    newViewModels.add(DownloadBrowseItemViewModel(it))
                }
            }
        }

        // The diff must run before the list is replaced, because the callback receives this same
        // mutable viewModels list as its old list; clearing it first would make the old list look
        // empty. For example, an old list [A, B] and a new list [A] yield one removal at position
        // 1.
        val diffResult = DiffUtil.calculateDiff(DiffUtilCallbacks(viewModels, newViewModels))

        viewModels.clear()
        viewModels.addAll(newViewModels)

        // Dispatching after the swap means getItemCount and onBindViewHolder already see the new
        // list when RecyclerView reacts to the notifications.
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Returns the first show item whose showCode equals the argument, found by a linear scan, or
     * null when no show row matches. Browse rows never match because their code reads as null.
     */
    fun getItemForShow(showCode: String): DownloadShowItem? {
        val matchingShowViewModel = viewModels.firstOrNull {
            val showCodeOfItem = (it.item as? DownloadShowItem)?.showCode
            showCodeOfItem == showCode
        }

        return matchingShowViewModel?.item as? DownloadShowItem
    }

    @StabilityInferred(parameters = 0)
    class DiffUtilCallbacks(
        private val oldList: List<DownloadItemViewModel>,
        private val newList: List<DownloadItemViewModel>,
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * An out-of-range position yields false instead of throwing, and identity is otherwise
         * decided by the old item's own areItemsTheSame.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldViewModel = oldList.getOrNull(oldItemPosition)
            val newViewModel = newList.getOrNull(newItemPosition)
            return oldViewModel != null && newViewModel != null && oldViewModel.item.areItemsTheSame(
                newViewModel.item
            )
        }

        /**
         * DiffUtil asks this only for pairs already reported as the same item; returning false
         * marks that row as changed so it is bound again.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldViewModel = oldList.getOrNull(oldItemPosition)
            val newViewModel = newList.getOrNull(newItemPosition)
            return oldViewModel != null && newViewModel != null && oldViewModel.item.areContentsTheSame(
                newViewModel.item
            )
        }
    }
}
