/*
 * Builds an error-aware wrapper over the fragment's view, with R.id.epg_bottom_content as its
 * content layout and a RequestRefreshAction as retry listener, then feeds each errorFlow value to
 * an ErrorHandlerBinder.
 */
package com.privoza.delta.epg.listingsfeed

import com.privoza.delta.commonuilib.erroraware.ErrorAware
import com.privoza.delta.epg.R
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.layoutFlowCollector(fragment: ListingsFeedFragment) {
    // requireView() throws if the fragment has no view, so this must run only while the view
    // exists.
    val contentLoaded = ErrorAware.withLayout(fragment.lifecycle, fragment.requireView())
        .setContentLayoutId(R.id.epg_bottom_content)
        .setRetryActionListener(
            RequestRefreshAction(fragment.viewModel)
        )
        .build()

    fragment.viewModel.errorFlow.collect(
        ErrorHandlerBinder(contentLoaded)
    )
}
