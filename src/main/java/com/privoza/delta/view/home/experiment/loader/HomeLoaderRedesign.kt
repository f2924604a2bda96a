/*
 * A binder that moves the swipe-refresh progress indicator: each bind sets a scaled start offset
 * of 0 and an end offset of 48 dp, converted to pixels.
 */
package com.privoza.delta.view.home.experiment.loader

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.privoza.delta.common.Binder
import com.valroto.android.video.player.extensions.dpToPx

class HomeLoaderRedesign(view: SwipeRefreshLayout) : Binder<SwipeRefreshLayout, Unit>(view) {
    override fun bind(what: Unit) {
        component.setProgressViewOffset(true, 0, 48.dpToPx())
    }
}
