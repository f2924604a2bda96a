/*
 * Hides the ComScore SDK's partner-configuration lookup and hidden-event notification behind an
 * injectable interface.
 */
package com.privoza.delta.analytics.metrics.comscore

import com.comscore.PartnerConfiguration

internal interface ComscoreCore {

    val defaultConfiguration: PartnerConfiguration?

    fun getPartnerConfiguration(partnerId: String): PartnerConfiguration?

    fun notifyHiddenEvent()
}
