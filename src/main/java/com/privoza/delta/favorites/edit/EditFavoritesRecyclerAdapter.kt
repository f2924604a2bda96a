package com.privoza.delta.favorites.edit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.favorites.edit.dagger.RemovableItemComponent
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem

/**
 * Lists the favorites that can be removed; each row's view holder is made by building a
 * RemovableItemComponent around the inflated row view.
 */
class EditFavoritesRecyclerAdapter(
    private val componentBuilder: RemovableItemComponent.Builder
) : RecyclerView.Adapter<RemovableItemViewHolder>() {

    private val data = mutableListOf<FavoriteableItem>()

    override fun getItemCount(): Int = data.size

    /**
     * Replaces the whole list and redraws every row.
     */
    fun setData(items: List<FavoriteableItem>) {
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RemovableItemViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_removable_favorite, parent, false)
        return componentBuilder
            .itemView(itemView)
            .build()
            .viewHolder()
    }

    override fun onBindViewHolder(holder: RemovableItemViewHolder, position: Int) {
        holder.bind(data[position])
    }
}
