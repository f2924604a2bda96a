/*
 * Binds the home screen's pull-to-refresh loader according to the home-redesign A/B variation.
 * bind first looks up the swipe layout, then binds either the original or the redesign loader,
 * each created lazily from that layout on first use. A variation value other than the two known
 * strings binds no loader.
 */
package com.privoza.delta.view.home

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.privoza.delta.analytics.metrics.optimizely.entites.ABVariationKey
import com.privoza.delta.common.Binder
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.ui.cms.HomeRedesignABTestManager
import com.privoza.delta.view.home.experiment.loader.HomeLoaderOriginal
import com.privoza.delta.view.home.experiment.loader.HomeLoaderRedesign

@StabilityInferred(parameters = 0)
class HomeLoaderBinder private constructor(view: View) : Binder<View, HomeRedesignABTestManager>(view) {

    /**
     * Assigned at the start of bind; reaching either lazy loader before that would throw because
     * this is still uninitialized.
     */
    private lateinit var swipeLayout: SwipeRefreshLayout
    private val homeLoaderBinderOriginal by lazy { HomeLoaderOriginal(swipeLayout) }
    private val homeLoaderBinderRedesign by lazy { HomeLoaderRedesign(swipeLayout) }

    override fun bind(what: HomeRedesignABTestManager) {
        // The !! throws if the bound view has no categorySwipeRefreshLayout.
        swipeLayout = component.findViewById<SwipeRefreshLayout>(R.id.categorySwipeRefreshLayout)!!
        when (what.getVariation(ABVariationKey.HOME_REDESIGN).value) {
            "original" -> homeLoaderBinderOriginal.bind(Unit)
            "variation_1" -> homeLoaderBinderRedesign.bind(Unit)
        }
    }

    companion object {
        fun newInstance(view: View): HomeLoaderBinder {
            return HomeLoaderBinder(view)
        }
    }
}
