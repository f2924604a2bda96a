/*
 * Links the view model's favorites to the adapter as soon as it is constructed. bind then attaches
 * that adapter and the divider decoration to the RecyclerView found in a given view.
 */
package app.favorites2

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.di6.ViewHost
import app.resources15.ViewIds
import com.privoza.delta.favorites.edit.EditFavoritesViewModel

class FavoritesListBinder(
    node: ViewHost,
    viewModel: EditFavoritesViewModel,
    private val adapter: FavoritesAdapter,
    private val itemDecoration: FavoriteDividerDecoration
) {

    init {
        viewModel.favorites.observe(node.viewModelStore, Observer {
            // A null favorites value is ignored, so the list keeps its previous contents.
            it?.let { adapter.setItems(it) }
        })
    }

    fun bind(v: View) {
        val recyclerView = v.findViewById<RecyclerView>(ViewIds.recyclerView)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(itemDecoration)
    }
}
