/*
 * Shows a list of collection entries in a RecyclerView and diffs each new list in the background
 * with AsyncListDiffer. Lists come in through submitCollectionItems, and the differ's current list
 * then supplies the count, view types, ids and binding data. A view type is the item's collection
 * item type mapped through CollectionTypeMapper against the layout passed to the constructor. The
 * factory builds holders with that same layout and configuration. Binding calls onUpdate on a
 * holder, and detaching calls onClear.
 */
package app.home.collection5

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.callback.NavControllerProvider
import app.collection.CollectionItemModel
import app.collection.base.CollectionItemViewHolder
import app.collection.base.CollectionItemViewHolderFactory
import app.collection2.CollectionItemConfiguration
import app.collection2.CollectionLayout
import app.home.collection2.CollectionTypeMapper
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import com.privoza.delta.common.Network2
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import ui.diff.DiffCallbacks

class CollectionItemsAdapter2(private val collectionItemsViewType: CollectionLayout, private val collectionItemConfiguration: CollectionItemConfiguration, private val collectionItemsAdapterCallbacks: ItemsAdapterCallbacks, private val navControllerProvider: NavControllerProvider, videoCollectionItemClickListener: VideoCollectionItemClickListener,
                              frontDoor: Network2) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val viewHolderFactory = CollectionItemViewHolderFactory(videoCollectionItemClickListener, frontDoor)
    /**
     * Created on first use; the stream item callback is cast so the differ can hold an untyped
     * List<Any>.
     */
    private val mDiffer by lazy { AsyncListDiffer<Any>(this, DiffCallbacks.getStreamItemCallback() as DiffUtil.ItemCallback<Any>) }
    /**
     * Reads the differ's current list, so a list just passed to submitCollectionItems appears here
     * only after its diff has been applied.
     */
    val collectionItems: List<Any>
        get() = mDiffer.currentList

    /**
     * The diff runs off the main thread, and the adapter is then sent the matching insert, remove,
     * move and change events.
     */
    fun submitCollectionItems(collectionItemViewModels: List<Any>) {
        mDiffer.submitList(collectionItemViewModels)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionItemViewHolder {
        return viewHolderFactory.createViewHolder(parent, viewType, collectionItemsViewType, collectionItemConfiguration, collectionItemsAdapterCallbacks, navControllerProvider)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindCollectionItem(holder as CollectionItemViewHolder, position)
    }

    /**
     * Each item must be a ViewModel, otherwise the cast throws ClassCastException.
     */
    fun bindCollectionItem(holder: CollectionItemViewHolder, position: Int) {
        // on bind item view holder
        holder.onUpdate(collectionItems[position] as ViewModel)
    }

    override fun getItemCount(): Int {
        return collectionItems.size
    }

    /**
     * Each item must be a CollectionItemModel, and its type is mapped together with the layout, so
     * one item type can give different view types in different layouts.
     */
    override fun getItemViewType(position: Int): Int {
        val collectionItem = collectionItems[position] as CollectionItemModel
        val type: CollectionItemType = collectionItem.item.collectionItemType
        return CollectionTypeMapper.getViewTypeIndex(type, collectionItemsViewType)
    }

    /**
     * The id is the hash of the wrapped item, so two items with equal hashes share an id.
     */
    override fun getItemId(position: Int): Long {
        val collectionItem = collectionItems[position] as CollectionItemModel
        return collectionItem.item.hashCode().toLong()
    }

    /**
     * Only GRID_STACKED compares the position's view type with SeeMore's index; every other layout
     * answers true for any position.
     */
    fun isSeeMoreAt(position: Int): Boolean {
        return when (collectionItemsViewType) {
            CollectionLayout.GRID_STACKED -> CollectionItemType.SeeMore().index == getItemViewType(position)
            else -> true
        }
    }

    /**
     * Clears the holder once its view leaves the window, pairing with the onUpdate done in
     * binding.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        unbindCollectionItem(holder as CollectionItemViewHolder)
    }

    fun unbindCollectionItem(holder: CollectionItemViewHolder) {
        // on unbind item view holder
        holder.onClear()
    }
}
