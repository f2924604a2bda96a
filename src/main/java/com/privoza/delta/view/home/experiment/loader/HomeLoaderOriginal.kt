/*
 * A binder that leaves the swipe-refresh view untouched, so its progress indicator stays where it
 * is by default.
 */
package com.privoza.delta.view.home.experiment.loader

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.privoza.delta.common.Binder

class HomeLoaderOriginal(view: SwipeRefreshLayout) : Binder<SwipeRefreshLayout, Unit>(view) {
    override fun bind(what: Unit) {
    }
}
