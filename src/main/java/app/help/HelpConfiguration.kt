/*
 * Holds the FAQ URL and CCPA settings; absent support config gives an empty URL.
 */
package app.help

import app.privacy3.CcpaConfiguration
import com.privoza.delta.configuration.models.CustomerSupport

data class HelpConfiguration(val faqUrl: String, val ccpaConfiguration: CcpaConfiguration) {
    constructor(support: CustomerSupport?, ccpaConfiguration: CcpaConfiguration) : this(support?.faqUrl
            ?: "", ccpaConfiguration)
}
