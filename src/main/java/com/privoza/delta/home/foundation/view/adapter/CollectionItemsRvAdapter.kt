/*
 * Backs a RecyclerView of collection items. updateViewModels diffs the held list against a new
 * one, replaces the contents in place, then dispatches fine-grained change events. Each row's view
 * type is its item's collection item type index. A factory builds the holders, sharing the view
 * type, configuration, callbacks and nav provider given to this adapter. The public viewModels
 * list is the same object as the mutable backing list, so readers see every update. Holders are
 * reset when they leave the window.
 */
package com.privoza.delta.home.foundation.view.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.common.FrontDoor
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.foundation.model.CollectionItemConfiguration
import com.privoza.delta.home.foundation.model.CollectionItemsViewType
import com.privoza.delta.home.foundation.view.viewholder.CollectionItemViewHolder
import com.privoza.delta.home.foundation.view.viewholder.CollectionItemViewHolderFactory
import com.privoza.delta.home.foundation.viewmodel.CollectionItemViewModel
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import com.privoza.delta.modeladaptation.home.model.CollectionItemType

class CollectionItemsRvAdapter(
    private val collectionItemsViewType: CollectionItemsViewType,
    private val collectionItemConfiguration: CollectionItemConfiguration,
    private val collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
    private val navControllerProvider: NavControllerProvider,
    videoCollectionItemClickListener: VideoCollectionItemClickListener,
    frontDoor: FrontDoor
) : RecyclerView.Adapter<CollectionItemViewHolder>() {

    private val _viewModels: ArrayList<CollectionItemViewModel> = ArrayList()
    private val collectionItemViewHolderFactory = CollectionItemViewHolderFactory(videoCollectionItemClickListener, frontDoor)

    val viewModels: List<CollectionItemViewModel> = _viewModels

    fun updateViewModels(collectionItemViewModels: List<CollectionItemViewModel>) {
        // The diff must run before _viewModels is cleared, because the callback holds that same
        // list as oldList; clearing first would make the diff compare against an empty old list.
        val diffUtilResult = DiffUtil.calculateDiff(
            DiffUtilCallbacks(_viewModels, collectionItemViewModels)
        )
        _viewModels.clear()
        _viewModels.addAll(collectionItemViewModels)
        // Dispatching after the swap means RecyclerView rebinds inserted, moved or changed
        // positions against the new contents.
        diffUtilResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionItemViewHolder {
        return collectionItemViewHolderFactory.create(
            parent,
            viewType,
            collectionItemsViewType,
            collectionItemConfiguration,
            collectionItemsAdapterCallbacks,
            navControllerProvider
        )
    }

    override fun getItemCount() : Int {
        return _viewModels.size
    }

    override fun onBindViewHolder(holder: CollectionItemViewHolder, position: Int) {
        holder.bind(_viewModels[position])
    }

    override fun onViewDetachedFromWindow(holder: CollectionItemViewHolder) {
        // Resetting on detach clears per-holder state while the holder stays available for reuse.
        holder.reset()
    }

    override fun getItemViewType(position: Int): Int {
        // This index is the value onCreateViewHolder later receives as viewType and passes to the
        // factory.
        return _viewModels[position].item.collectionItemType.index
    }

    /**
     * In GRID_STACKED mode, only the SeeMore row spans the full grid and every other row returns
     * false. In any other mode, every position returns true.
     */
    fun useFullGridSpanCount(position: Int): Boolean {
        return when (collectionItemsViewType) {
            CollectionItemsViewType.GRID_STACKED -> CollectionItemType.SeeMore().index == getItemViewType(position)
            else -> true
        }
    }

    override fun getItemId(position: Int): Long {
        // The id is the item's Int hashCode widened to Long, so it follows whatever hashing the
        // item type defines.
        return _viewModels[position].item.hashCode().toLong()
    }

    /**
     * Row identity is matched by contentId, while content equality is delegated to
     * areVisualRepresentationsTheSame. An item that keeps its contentId but changes visually is
     * therefore reported as changed rather than removed and reinserted.
     */
    class DiffUtilCallbacks(
        private val oldList: List<CollectionItemViewModel>,
        private val newList: List<CollectionItemViewModel>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // getOrNull makes an out-of-range position compare as different instead of throwing.
            val old = oldList.getOrNull(oldItemPosition)
            val new = newList.getOrNull(newItemPosition)
            return old != null && new != null && old.contentId == new.contentId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList.getOrNull(oldItemPosition)
            val new = newList.getOrNull(newItemPosition)
            return old != null && new != null && old.areVisualRepresentationsTheSame(new)
        }
    }
}
