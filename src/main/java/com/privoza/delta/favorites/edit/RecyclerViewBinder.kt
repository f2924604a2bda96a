/*
 * Connects the edit-favorites list to its view model. From construction it pushes each emitted
 * item list into the adapter, observed against the node's lifecycle owner. onViewCreated later
 * attaches that adapter and the divider decoration to the layout's RecyclerView.
 */
package com.privoza.delta.favorites.edit

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.privoza.delta.common.inject.ViewTreeNode
import com.privoza.delta.dcgdelta.R
import javax.inject.Inject

class RecyclerViewBinder<Node : ViewTreeNode> @Inject constructor(
    node: Node,
    viewModel: EditFavoritesViewModel,
    private val adapter: EditFavoritesRecyclerAdapter,
    private val itemDecoration: FavoriteItemDividerDecoration<Node>
) {
    init {
        viewModel.favoriteItems().observe(node.lifecycleOwner) {
            // Null emissions are ignored, so the adapter keeps its last data.
            it?.let { adapter.setData(it) }
        }
    }

    /**
     * Expects v to contain a RecyclerView with the id recyclerView.
     */
    fun onViewCreated(v: View) {
        v.findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = this@RecyclerViewBinder.adapter
            addItemDecoration(itemDecoration)
        }
    }
}
