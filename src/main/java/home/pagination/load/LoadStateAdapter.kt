/*
 * Shows the paging load state as a list item. Each holder gets the retry callback when it is
 * created, and its Compose content is disposed when the holder is recycled, so a reused holder
 * shows nothing until it is bound again.
 */
package home.pagination.load

import android.view.ViewGroup
import androidx.paging.LoadState

class LoadStateAdapter(
    private val refryCallback: () -> Unit,
) : androidx.paging.LoadStateAdapter<LoadStateViewHolder>() {

    override fun onViewRecycled(holder: LoadStateViewHolder) {
        holder.composeView.disposeComposition()
    }

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        holder.bind(loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder =
        LoadStateViewHolder(parent.context, refryCallback = refryCallback)
}
