/*
 * Chooses between two lazily created label hosts on each getLabel call. It uses the default host
 * only when the home redesign A/B variation value is exactly "original", and the redesigned host
 * for any other value. Each host is built at most once, on first use.
 */
package app.sylanor

import com.privoza.delta.ui.cms.HomeRedesignABTestManager
import com.privoza.delta.analytics.metrics.optimizely.entites.ABVariationKey

class HomeRedesignSwitchProvider(
    private val homeRedesignABTestManager: HomeRedesignABTestManager,
    private val default: () -> DialogFragmentHost,
    private val redesigned: () -> DialogFragmentHost
) : DialogFragmentHost {

    private val defaultDelegate: DialogFragmentHost by lazy { default() }

    private val redesignedDelegate: DialogFragmentHost by lazy { redesigned() }

    override fun getLabel(withAccessibility: Boolean): String {
        return if (homeRedesignABTestManager.getVariation(ABVariationKey.HOME_REDESIGN).value == "original") {
            defaultDelegate.getLabel(withAccessibility)
        } else {
            redesignedDelegate.getLabel(withAccessibility)
        }
    }
}
