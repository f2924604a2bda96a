/*
 * Pairs a primary and a secondary CTAType, both defaulting to NONE; NO_CTA holds that all-default
 * pair.
 */
package com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem

data class CTAMetadata(val primaryCTA: CTAType = CTAType.NONE,
                       val secondaryCTA: CTAType = CTAType.NONE) {
    companion object {
        val NO_CTA = CTAMetadata()
    }
}
