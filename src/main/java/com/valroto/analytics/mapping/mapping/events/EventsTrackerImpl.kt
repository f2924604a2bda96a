/*
 * Rewrites a track event for one analytics provider by choosing that provider's mapping parser and
 * passing it, with the event, to a shared attribute handler. Dependencies arrive as dagger.Lazy
 * suppliers and are cast to their real types at each use, so a wrong binding fails only when map
 * runs. Only events whose name the parser knows get a new name and new attributes; their other
 * fields are copied unchanged.
 */
package com.valroto.analytics.mapping.mapping.events

import analytics.core.AnalyticsProvider
import analytics.core.TrackEventRequest
import com.valroto.analytics.mapping.domain.EventAnalyticsMapper
import com.valroto.analytics.mapping.mapping.CommonMappingAttributeHandler
import com.valroto.analytics.mapping.parser.EventMappingParser
import com.valroto.analytics.mapping.parser.MappingParser
import app.analytics6.DebugScreenLauncher
import dagger.Lazy as Supplier

class EventsTrackerImpl(
    private val segmentMappingParser: Supplier<*>,
    private val appsFlyerMappingParser: Supplier<*>,
    private val adobeMappingParser: Supplier<*>,
    private val telemetryMappingParser: Supplier<*>,
    private val mappingScreenLauncher: Supplier<*>,
    private val commonMappingAttributeHandler: Supplier<*>
) : EventAnalyticsMapper {

    override fun map(
        incoming: TrackEventRequest,
        tracker: AnalyticsProvider
    ): TrackEventRequest {
        // Providers without a parser throw IllegalStateException through error, so map never
        // returns for them and no event for those providers is mapped.
        val mappingParser = when(tracker) {
            AnalyticsProvider.APPSFLYER -> appsFlyerMappingParser
            AnalyticsProvider.SEGMENT -> segmentMappingParser
            AnalyticsProvider.TELEMETRY -> telemetryMappingParser
            AnalyticsProvider.ADOBE -> adobeMappingParser
            AnalyticsProvider.COMPOSITE -> error("Composite is not supported")
            AnalyticsProvider.HEAP -> error("Heap EventMapper is not supported")
            AnalyticsProvider.CHART_BEAT -> error("ChartBeat EventMapper is not supported")
            AnalyticsProvider.XF -> error("XF EventMapper is not supported")
        }

        // Events without a mapping are passed through unchanged and may open the debug screen
        if (!(mappingParser.get() as EventMappingParser).isNamePresent(incoming.eventName)) {
            (mappingScreenLauncher.get() as DebugScreenLauncher)
                .checkAndStartDebugScreen(incoming.eventName, incoming, tracker)
            return incoming
        }

        // Name and attributes are both computed from the original eventName, so the attribute
        // mapping never sees the replaced name; dagger.Lazy hands back the same parser instance on
        // each get().
        return incoming.copy(
            eventName = (commonMappingAttributeHandler.get() as CommonMappingAttributeHandler)
                .checkAndReplaceName(mappingParser.get() as EventMappingParser, incoming.eventName, incoming.attributes),
            attributes = (commonMappingAttributeHandler.get() as CommonMappingAttributeHandler).fastMap(
            mappingParser.get() as MappingParser, incoming.eventName, incoming.attributes
        ))

    }
}
