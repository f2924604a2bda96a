/*
 * Holds the help FAQ link and CCPA settings, which can optionally be built from customer support
 * data.
 */
package com.privoza.delta.configuration.model

import com.privoza.delta.analytics.ccpa.CcpaConfiguration
import com.privoza.delta.configuration.models.CustomerSupport

data class HelpConfiguration(
    val faqUrl: String = "",
    val ccpaConfiguration: CcpaConfiguration
) {
    /**
     * A null support object or a null faqUrl gives an empty link.
     */
    constructor(helpConfig: CustomerSupport?, ccpaConfiguration: CcpaConfiguration) : this(
        faqUrl = helpConfig?.faqUrl ?: "",
        ccpaConfiguration = ccpaConfiguration
    )
}
