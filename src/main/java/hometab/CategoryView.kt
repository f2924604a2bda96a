/*
 * Binds the category tab by looking up its swipe-refresh layout, then handing it to one of two tab
 * binders picked by the home-redesign A/B variation.
 */
package hometab

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.resources15.ViewIds
import com.privoza.delta.analytics.metrics.optimizely.entites.ABVariationKey
import com.privoza.delta.common.ValueHolder
import category.OriginalTabsBinder
import category.VariationTabsBinder
import com.privoza.delta.ui.cms.HomeRedesignABTestManager

class CategoryView private constructor(view: View) : ValueHolder<View>(view) {

    private lateinit var swipeLayout: SwipeRefreshLayout
    private val originalView by lazy {
        OriginalTabsBinder(swipeLayout)
    }
    private val variationView by lazy {
        VariationTabsBinder(swipeLayout)
    }

    fun bind(what: HomeRedesignABTestManager) {
        // This must be assigned before either lazy binder is first read, because each binder
        // captures this layout when it is created; later binds leave the binders holding the first
        // captured layout.
        swipeLayout = component.findViewById(ViewIds.categorySwipeRefreshLayout)
        // Any other variation value binds neither binder.
        when (what.getVariation(ABVariationKey.HOME_REDESIGN).value) {
            "original" -> originalView.bind(Unit)
            "variation_1" -> variationView.bind(Unit)
        }
    }

    companion object {
        fun create(view: View): CategoryView {
            return CategoryView(view)
        }
    }
}
