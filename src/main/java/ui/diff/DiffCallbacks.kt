/*
 * Supplies shared DiffUtil item callbacks for three kinds of list entries; each treats entries as
 * the same item when their content ids are equal, and as having the same contents through
 * hasSameContent. Two of the callbacks first check that the compared object, or its wrapped view
 * model, implements ContentIdentifiable. If not, they answer false, so such entries never match
 * and are treated as replaced. The static getters return single shared instances:
 * getStreamItemCallback returns the CollectionItemModel callback, and getRowCallback returns the
 * UiCollectionItemModel one.
 */
package ui.diff

import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import app.collection.CollectionItemModel
import app.collection.ContentIdentifiable
import homecollection.UiCollectionItemModel

abstract class DiffCallbacks {
    companion object {
        /**
         * Compares the view models wrapped inside each entry, not the entries themselves.
         */
        private val streamItemCallback: DiffUtil.ItemCallback<UiCollectionItemModel> = object : DiffUtil.ItemCallback<UiCollectionItemModel>() {
            override fun areContentsTheSame(
                oldItem: UiCollectionItemModel,
                newItem: UiCollectionItemModel
            ): Boolean {
                return oldItem.viewModel is ContentIdentifiable
                        && newItem.viewModel is ContentIdentifiable
                        && (oldItem.viewModel as ContentIdentifiable).hasSameContent(newItem.viewModel)
            }

            override fun areItemsTheSame(
                oldItem: UiCollectionItemModel,
                newItem: UiCollectionItemModel
            ): Boolean {
                // Ids are compared with ==, so equal but distinct id objects count as the same
                // item, and two null ids also match.
                return oldItem.viewModel is ContentIdentifiable
                        && newItem.viewModel is ContentIdentifiable
                        && (oldItem.viewModel as ContentIdentifiable).getContentId() == (newItem.viewModel as ContentIdentifiable).getContentId()
            }
        }

        private val playlistItemCallback: DiffUtil.ItemCallback<ViewModel> = object : DiffUtil.ItemCallback<ViewModel>() {
            override fun areContentsTheSame(
                oldItem: ViewModel,
                newItem: ViewModel
            ): Boolean {
                // Same rule as the stream callback, applied to the ViewModel item itself rather than to
                // a wrapped view model.
                return oldItem is ContentIdentifiable
                        && newItem is ContentIdentifiable
                        && (oldItem as ContentIdentifiable).hasSameContent(newItem)
            }

            override fun areItemsTheSame(
                oldItem: ViewModel,
                newItem: ViewModel
            ): Boolean {
                return oldItem is ContentIdentifiable
                        && newItem is ContentIdentifiable
                        && (oldItem as ContentIdentifiable).getContentId() == (newItem as ContentIdentifiable).getContentId()
            }
        }

        /**
         * Uses CollectionItemModel's own id and content checks directly, without the type checks
         * the other two callbacks need.
         */
        private val rowCallback: DiffUtil.ItemCallback<CollectionItemModel> = object : DiffUtil.ItemCallback<CollectionItemModel>() {
            override fun areContentsTheSame(
                oldItem: CollectionItemModel,
                newItem: CollectionItemModel
            ): Boolean {
                return oldItem.hasSameContent(newItem)
            }

            override fun areItemsTheSame(
                oldItem: CollectionItemModel,
                newItem: CollectionItemModel
            ): Boolean {
                return oldItem.getContentId() == newItem.getContentId()
            }
        }

        /**
         * Returns the CollectionItemModel callback held in rowCallback.
         */
        @JvmStatic
        fun getStreamItemCallback(): DiffUtil.ItemCallback<CollectionItemModel> {
            return rowCallback
        }

        @JvmStatic
        fun getPlaylistItemCallback(): DiffUtil.ItemCallback<ViewModel> {
            return playlistItemCallback
        }

        /**
         * Returns the UiCollectionItemModel callback held in streamItemCallback.
         */
        @JvmStatic
        fun getRowCallback(): DiffUtil.ItemCallback<UiCollectionItemModel> {
            return streamItemCallback
        }
    }


}
