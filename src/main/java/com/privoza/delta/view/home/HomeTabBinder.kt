/*
 * Binds the home tab header for the home-redesign A/B variation. The shared binder is always bound
 * first, then the original or redesign binder, both built lazily around the same shared instance.
 * An unknown variation value binds only the shared part.
 */
package com.privoza.delta.view.home

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.privoza.delta.analytics.metrics.optimizely.entites.ABVariationKey
import com.privoza.delta.common.Binder
import com.privoza.delta.ui.cms.HomeRedesignABTestManager
import com.privoza.delta.view.home.experiment.HomeTabBinderOriginal
import com.privoza.delta.view.home.experiment.HomeTabBinderRedesign

@StabilityInferred(parameters = 0)
class HomeTabBinder private constructor(view: View) : Binder<View, HomeRedesignABTestManager>(view) {

    /**
     * Created from the constructor's view on first access and handed to whichever variant binder
     * is used.
     */
    private val homeBinderCommon by lazy { HomeTabBinderCommon(view) }
    private val homeBinderOriginal by lazy { HomeTabBinderOriginal(homeBinderCommon) }
    private val homeTabBinderRedesign by lazy { HomeTabBinderRedesign(homeBinderCommon) }

    override fun bind(what: HomeRedesignABTestManager) {
        homeBinderCommon.bind(Unit)
        when (what.getVariation(ABVariationKey.HOME_REDESIGN).value) {
            "original" -> homeBinderOriginal.bind(Unit)
            "variation_1" -> homeTabBinderRedesign.bind(Unit)
        }
    }

    companion object {
        fun newInstance(view: View): HomeTabBinder {
            return HomeTabBinder(view)
        }
    }
}
