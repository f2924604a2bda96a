/*
 * Delegates to the static ComScore Analytics SDK. When no partner matches the given id, the lookup
 * falls back to the first registered partner configuration, returning null only when none are
 * registered.
 */
package com.privoza.delta.analytics.metrics.comscore

import com.comscore.Analytics
import com.comscore.PartnerConfiguration

import javax.inject.Inject

internal class ComscoreCoreImpl @Inject constructor() : ComscoreCore {

    override fun getPartnerConfiguration(partnerId: String): PartnerConfiguration? {
        return Analytics.getConfiguration().getPartnerConfiguration(partnerId)
            ?: defaultConfiguration
    }

    override val defaultConfiguration: PartnerConfiguration?
        get() = Analytics.getConfiguration().partnerConfigurations.firstOrNull()

    override fun notifyHiddenEvent() {
        Analytics.notifyHiddenEvent()
    }
}
