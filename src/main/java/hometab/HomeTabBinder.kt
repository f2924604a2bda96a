/*
 * Binds the home tab by filling in the shared header and then the body content chosen by the
 * home-redesign A/B variation. Both content variants receive the same lazily built header view, so
 * a binder creates at most one HomeHeaderView.
 */
package hometab

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.analytics.metrics.optimizely.entites.ABVariationKey
import com.privoza.delta.common.ValueHolder
import homecontent.OriginalContent
import homecontent.VariationContent
import com.privoza.delta.ui.cms.HomeRedesignABTestManager

class HomeTabBinder private constructor(
    view: View,
    private val abTestManager: HomeRedesignABTestManager,
    private val viewModelFactory: ViewModelProvider.Factory
) : ValueHolder(view) {

    private val headerView by lazy {
        HomeHeaderView(view, viewModelFactory)
    }
    private val originalContent by lazy {
        OriginalContent(headerView)
    }
    private val variationContent by lazy {
        VariationContent(headerView)
    }

    fun bind(what: String) {
        headerView.bind(what)
        // The header is bound for every variation, and values other than the two listed bind no
        // content.
        when (abTestManager.getVariation(ABVariationKey.HOME_REDESIGN).value) {
            "original" -> originalContent.bind(Unit)
            "variation_1" -> variationContent.bind(Unit)
        }
    }

    companion object {
        fun create(
            view: View,
            homeRedesignABTestManager: HomeRedesignABTestManager,
            viewModelFactory: ViewModelProvider.Factory
        ): HomeTabBinder {
            return HomeTabBinder(view, homeRedesignABTestManager, viewModelFactory)
        }
    }
}
