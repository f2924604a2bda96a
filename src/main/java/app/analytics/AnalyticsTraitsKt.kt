/*
 * Segment trait helpers: putTraitString stores a null or empty value as "", and sendCampaignTraits
 * pushes traits only when the deep link data has a non-empty cmpid parameter.
 */
@file:JvmName("AnalyticsTraitsKt")

package app.analytics

import app.analytics13.Analytics2
import app.analytics8.AnalyticsContextImpl
import com.segment.analytics.Traits

fun putTraitString(traits: Traits, key: String, value: String?) {
    traits.put(key, value?.takeIf { it.isNotEmpty() } ?: "")
}

private fun hasCmpId(): Boolean {
    return AnalyticsContextImpl.getDeepLinkData()?.getParameter("cmpid").isNullOrEmpty().not()
}

fun sendCampaignTraits() {
    if (hasCmpId()) {
        val analyticsTraits = Traits()
        Analytics2.getInstance().updateTraits(analyticsTraits)
    }
}
