/*
 * Exposes a single RulesManager through the VelsaVio interface, forwarding rule application,
 * event-logging changes and configuration updates to it. The companion's initialize creates the
 * one instance on its first call and returns that same instance afterwards. The inner RulesManager
 * is created once, during construction, from the rules configuration and a translated
 * event-tracking configuration. The VelsaVio configuration is also kept here so that
 * rulesConfiguration can return it.
 */
package com.valroto.android.velsavio.epg.api.rulesengine

import android.content.Context
import com.valroto.android.velsavio.epg.api.configuration.EventTrackingConfiguration
import com.valroto.android.velsavio.epg.api.rulesengine.configuration.VelsaVioRulesConfiguration
import com.valroto.android.velsavio.epg.api.rulesengine.interfaces.VelsaVioRulesManagerInterface
import com.valroto.android.velsavio.rulesengine.RulesManager
import com.valroto.android.velsavio.rulesengine.responses.SimplifiedGetScreensLiveResponse
import com.valroto.android.velsavio.rulesengine.responses.original.screenpanel.ScreenPanelResponse

/**
 * This Manager pulls the public interface out of RulesManager and into VelsaVioRulesManager.  This
 * ensures that only this interface can be exposed and not RulesManager.  Singleton.
 */
class VelsaVioRulesManager private constructor(
    context: Context,
    private var velsaVioRuleConfiguration: VelsaVioRulesConfiguration = VelsaVioRulesConfiguration(),
    private val eventTrackingConfiguration: EventTrackingConfiguration = EventTrackingConfiguration(true)
) : VelsaVioRulesManagerInterface {
    /**
     * Copies each field of the VelsaVio event-tracking configuration into the rules engine's own
     * builder, because the two EventTrackingConfiguration classes are separate types.
     */
    private val rulesManager: RulesManager = RulesManager.initialize(
        context,
        velsaVioRuleConfiguration.rulesConfiguration,
        eventTrackingConfiguration = com.valroto.android.velsavio.rulesengine.configuration.EventTrackingConfiguration.Builder(
            eventTrackingConfiguration.eventLogging,
            eventTrackingConfiguration.eventLoggingPercentage,
            eventTrackingConfiguration.applicationId,
            eventTrackingConfiguration.sessionId
        ).create()
    )

    internal val rulesConfiguration: VelsaVioRulesConfiguration
        get() = velsaVioRuleConfiguration

    override fun applyRulesToScreensLiveResponse(
        response: ScreenPanelResponse,
        isOverlappingListing: Boolean
    ): SimplifiedGetScreensLiveResponse {
        return rulesManager.applyRulesToScreensLiveResponse(response, isOverlappingListing)
    }

    override fun updateEventLogging(eventLogging: Boolean) {
        rulesManager.updateEventLogging(eventLogging)
    }

    /**
     * Stores the new configuration before forwarding it, so rulesConfiguration returns the same
     * object whose rules the engine now uses.
     */
    override fun updateRulesConfiguration(velsaVioRuleConfiguration: VelsaVioRulesConfiguration) {
        this.velsaVioRuleConfiguration = velsaVioRuleConfiguration
        rulesManager.updateRulesConfiguration(velsaVioRuleConfiguration.rulesConfiguration)
    }

    companion object {
        @Volatile
        private var INSTANCE: VelsaVioRulesManager? = null

        /**
         * Uses double-checked locking. The first read of the volatile INSTANCE skips the lock once
         * it is set, and the second read inside synchronized stops two threads from both
         * constructing an instance. Arguments passed after the first call are ignored, so later
         * changes must go through updateRulesConfiguration.
         */
        @JvmStatic
        fun initialize(
            context: Context,
            velsaVioRulesConfiguration: VelsaVioRulesConfiguration = VelsaVioRulesConfiguration(),
            eventTrackingConfiguration: EventTrackingConfiguration = EventTrackingConfiguration(true)
        ): VelsaVioRulesManager = INSTANCE ?: synchronized(this) {
            INSTANCE ?: VelsaVioRulesManager(context, velsaVioRulesConfiguration, eventTrackingConfiguration).also {
                INSTANCE = it
            }
        }
    }
}
