/*
 * Fills a RecyclerView with browse rows built from collection items. Each updateItems call clears
 * the list and keeps only CollectionItem elements, wrapping each in a presenter with the shared
 * config and the current active flag. It then refreshes the whole list. Every row inflates the
 * same layout into a CollectionItemViewHolder, which gets the click listener, drawables and
 * telemetry provider. Binding passes the presenter, its position, the total count and the last
 * query to the holder.
 */
package app.browse

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.collection.item.BaseItemPresenter
import app.collection.item.CollectionItemPresenter
import browse.collection.BrowseElement
import browse.collection.CollectionItem
import collection.ui.BaseViewHolder
import collection.ui.CollectionItemViewHolder

class BrowseItemAdapter(
    private val config: BrowseItemConfig,
    private val clickListener: CursorColumns,
    private val placeholder: Drawable? = null,
    private val errorDrawable: Drawable? = null,
    private var active: Boolean = false,
    private val telemetryProvider: dagger.Lazy<Map<String, Any>?>
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Holds only the presenters built from CollectionItem elements, so its size can be smaller
     * than the list passed to updateItems.
     */
    private val items = mutableListOf<BaseItemPresenter>()
    private var query: String? = null

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_player_browse, parent, false
        )
        return CollectionItemViewHolder(
            itemView = view,
            clickListener = clickListener,
            placeholder = placeholder,
            errorDrawable = errorDrawable,
            telemetryProvider = telemetryProvider
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder) {
            is CollectionItemViewHolder -> {
                // Guards against a position past the list, such as a bind that arrives after the
                // list shrank; that case yields null and is only logged.
                val item = if (position < items.size) items[position] else null
                if (item is CollectionItemPresenter) {
                    holder.bind(item, position, items.size, query)
                } else {
                    timber.log.Timber.d("expected a BrowseVideoItemViewModel found $item")
                }
            }
        }
    }

    /**
     * Sets the flag without rebinding, so it only reaches presenters built by the next updateItems
     * call.
     */
    fun setActive(active: Boolean) {
        this.active = active
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(query: String?, items: List<BrowseElement>) {
        this.query = query
        // Clears before rebuilding, so an empty input leaves an empty adapter; for example, three
        // elements with one non-CollectionItem give two rows.
        this.items.clear()
        if (items.isNotEmpty()) {
            items.forEach {
                if (it is CollectionItem) {
                    this.items.add(
                        CollectionItemPresenter(
                            collectionItem = it,
                            browseItemConfig = config,
                            active = active
                        )
                    )
                }
            }
        }
        // A full refresh is used because the old and new lists are never compared.
        notifyDataSetChanged()
    }

}
