/*
 * Shows download tiles in a RecyclerView. submitItems wraps each ShowAssetTile or
 * PrimaryButtonTile in a view model, diffs the result against the current rows and dispatches the
 * changes. getItemViewType picks the show layout or the button layout from the wrapper type, and
 * onCreateViewHolder inflates the matching holder. Binding forwards to the holder's onUpdate and
 * detaching forwards to its onClear. The private items list is the one piece of state that counts,
 * view types, lookups and diffs all read.
 */
package download

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.downloads2.BaseDownloadViewHolder
import app.downloads2.DownloadEpisodeViewHolder2
import app.downloads2.DownloadMoreViewHolder
import app.resources15.LayoutIds
import com.privoza.delta.downloads.DownloadItemConfig
import com.privoza.delta.downloads.DownloadItemClickListener as EpisodeItemClickListener
import io.DownloadItemViewModel
import io.DownloadShowViewModel
import io.PlayableDownloadItem
import ui.tiles.BaseTile
import ui.tiles.PrimaryButtonTile
import ui.tiles.ShowAssetTile
import androidx.navigation.NavController

class DownloadAdapter(
    private val downloadItemConfig: DownloadItemConfig,
    private val listener: EpisodeItemClickListener?,
    private val navController: NavController
) : RecyclerView.Adapter<BaseDownloadViewHolder>() {

    /**
     * Compares rows through their wrapped tiles. isSameItem decides row identity for moves, and
     * hasSameContent decides whether a kept row needs rebinding. getOrNull makes an out-of-range
     * position count as different instead of throwing.
     */
    class DownloadDiffCallback(
        private val oldList: List<DownloadItemViewModel>,
        private val newList: List<DownloadItemViewModel>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList.getOrNull(oldItemPosition)
            val newItem = newList.getOrNull(newItemPosition)
            return oldItem != null && newItem != null && oldItem.item.isSameItem(newItem.item)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList.getOrNull(oldItemPosition)
            val newItem = newList.getOrNull(newItemPosition)
            return oldItem != null && newItem != null && oldItem.item.hasSameContent(newItem.item)
        }
    }

    private val items = ArrayList<DownloadItemViewModel>()

    // Returns the show tile with the given show code, or null if none is listed.
    fun findShow(showCode: String): ShowAssetTile? {
        // If several rows share the same showCode, the first one in list order is returned.
        return items.firstOrNull { item ->
            item.item.let {
                (it as? ShowAssetTile)?.showCode == showCode
            }
        }?.item as? ShowAssetTile
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // Only DownloadShowViewModel rows get the show layout. Every other wrapper, such as
        // PlayableDownloadItem, gets the button layout.
        return if (items[position] is io.DownloadShowViewModel) {
            LayoutIds.item_download_show
        } else {
            LayoutIds.item_download_btn
        }
    }

    fun bindItem(holder: BaseDownloadViewHolder, position: Int) = holder.onUpdate(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseDownloadViewHolder {
        // The layout id also serves as the view type, so the show branch inflates viewType
        // directly.
        return if (viewType == LayoutIds.item_download_show) {
            val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            DownloadEpisodeViewHolder2(view, downloadItemConfig.placeholderDrawableRes, listener, navController)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_download_btn, parent, false)
            DownloadMoreViewHolder(view, listener)
        }
    }

    fun unbindItem(holder: BaseDownloadViewHolder) = holder.onClear()

    fun submitItems(items: List<BaseTile>) {
        // An empty submission changes nothing only when no rows are shown; otherwise it clears
        // them.
        if (items.isEmpty() && this.items.isEmpty()) {
            return
        }
        val newItems = ArrayList<io.DownloadItemViewModel>()
        // Tiles of any other type are dropped, so there may be fewer rows than submitted tiles.
        // For example, three tiles where one has another type yield two rows.
        items.iterator().forEach { item ->
            when (item) {
                is ShowAssetTile -> newItems.add(io.DownloadShowViewModel(item, downloadItemConfig))
                is PrimaryButtonTile -> newItems.add(PlayableDownloadItem(item))
                else -> Unit
            }
        }
        // The diff must be computed against the old list before it is replaced. It is dispatched
        // only after items holds the new list, because the adapter reads items while applying the
        // updates.
        val diffResult = DiffUtil.calculateDiff(DownloadDiffCallback(this.items, newItems))
        this.items.clear()
        this.items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: BaseDownloadViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * Holders are cleared each time they leave the window, not only when they are recycled.
     */
    override fun onViewDetachedFromWindow(holder: BaseDownloadViewHolder) {
        unbindItem(holder)
    }

}
