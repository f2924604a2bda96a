/*
 * Binding a load-more row runs its view model's onLoadMore callback, so the callback fires each
 * time this row is bound, such as when it scrolls back into view.
 */
package com.privoza.delta.epg.listingsfeed.viewholders

import android.view.View

import androidx.compose.runtime.internal.StabilityInferred

import com.privoza.delta.common.recyclerview.ViewHolder
import com.privoza.delta.epg.listingsfeed.LoadMoreItemViewModel

@StabilityInferred(parameters = 0)
internal class LoadMoreItemViewHolder(itemView: View) : ViewHolder<LoadMoreItemViewModel>(itemView) {

    override fun onItemBound(viewModel: LoadMoreItemViewModel) {
        viewModel.onLoadMore.invoke()
    }
}
