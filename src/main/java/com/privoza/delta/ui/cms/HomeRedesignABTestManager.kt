/*
 * Declares the contract for picking which home layout variation applies for a given variation key.
 */
package com.privoza.delta.ui.cms

import com.privoza.delta.analytics.metrics.optimizely.entites.ABVariation
import com.privoza.delta.analytics.metrics.optimizely.entites.ABVariationKey

interface HomeRedesignABTestManager {
    fun getVariation(abVariationKey: ABVariationKey): ABVariation
}
