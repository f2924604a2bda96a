/*
 * Holds its own copy of the favorite items and gives RecyclerView stable IDs derived from each
 * item's id. setItems replaces the whole list and refreshes every row. Each new row is inflated
 * and handed to a per-row FavoriteItemComponent, which supplies the FavoriteViewHolder.
 */
package app.favorites2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.favoriteitem.FavoriteItemComponent
import app.resources15.LayoutIds
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem

class FavoritesAdapter(private val componentBuilder: FavoriteItemComponent.Builder) : RecyclerView.Adapter<FavoriteViewHolder>() {

    private val data = mutableListOf<FavoriteableItem>()

    init {
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // Uses the id's hash code as a Long; an item with a null id falls back to the base
        // adapter's ID.
        return data[position].id?.hashCode()?.toLong() ?: super.getItemId(position)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Copies the entries into the adapter's list, so later changes to the caller's list do not
     * reach the adapter.
     */
    fun setItems(data: List<FavoriteableItem>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteViewHolder {
        // attachToRoot is false because RecyclerView attaches rows itself; parent is still passed
        // so layout params apply.
        val itemView = LayoutInflater.from(parent.context).inflate(LayoutIds.item_removable_favorite, parent, false)
        return componentBuilder
            .withView(itemView)
            .build()
            .viewHolder()
    }

    override fun onBindViewHolder(viewHolder: FavoriteViewHolder, position: Int) {
        viewHolder.bind(data[position])
    }
}
