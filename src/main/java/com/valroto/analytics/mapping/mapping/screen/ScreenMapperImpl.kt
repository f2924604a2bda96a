/*
 * Rewrites a screen tracking request for one analytics provider, using that provider's screen
 * mapping parser. map picks the parser by provider and asks it whether the request's name has an
 * entry. When it does, page_name and page_type are merged into the attributes, passed through the
 * common attribute handler with the parser, and a copy with the mapped name and values is
 * returned. When it does not, the debug screen launcher is told and the request comes back
 * unchanged. All dependencies are lazy suppliers, so each one is resolved only when get() is first
 * called.
 */
package com.valroto.analytics.mapping.mapping.screen

import analytics.core.AnalyticsProvider
import com.valroto.analytics.mapping.domain.ScreenAnalyticsMapper
import com.valroto.analytics.mapping.mapping.CommonMappingAttributeHandler
import com.valroto.analytics.mapping.parser.ScreenMappingParser
import dagger.Lazy as Supplier
import ext.self
import app.analytics6.DebugScreenLauncher
import app.analytics.model.ScreenTrackRequest

class ScreenMapperImpl(
    private val segmentMappingParser: Supplier<ScreenMappingParser>,
    private val appsFlyerMappingParser: Supplier<ScreenMappingParser>,
    private val adobeMappingParser: Supplier<ScreenMappingParser>,
    private val telemetryMappingParser: Supplier<ScreenMappingParser>,
    private val chartBeatMappingParser: Supplier<ScreenMappingParser>,
    private val xfMappingParser: Supplier<ScreenMappingParser>,
    private val mappingScreenLauncher: Supplier<DebugScreenLauncher>,
    private val commonMappingAttributeHandler: Supplier<CommonMappingAttributeHandler>,
) : ScreenAnalyticsMapper {

    override fun map(incoming: ScreenTrackRequest, tracker: AnalyticsProvider): ScreenTrackRequest {
        val mappingParser = when (tracker) {
            // COMPOSITE and HEAP have no screen parser here; error() throws IllegalStateException,
            // so callers must not route those providers to this mapper.
            AnalyticsProvider.COMPOSITE -> error("Composite is not supported")
            AnalyticsProvider.ADOBE -> adobeMappingParser
            AnalyticsProvider.SEGMENT -> segmentMappingParser
            AnalyticsProvider.APPSFLYER -> appsFlyerMappingParser
            AnalyticsProvider.TELEMETRY -> telemetryMappingParser
            AnalyticsProvider.CHART_BEAT -> chartBeatMappingParser
            AnalyticsProvider.XF -> xfMappingParser
            AnalyticsProvider.HEAP -> error("Heap is not supported")
        }
        return if (mappingParser.get().isNamePresent(name = incoming.name)) {
            // The right-hand map wins in plus, so screenName and screenType overwrite any
            // page_name or page_type already in incoming.attributes.
            val attributes = (incoming.attributes + mapOf(
                "page_name" to incoming.screenName,
                "page_type" to incoming.screenType,
            )).let { commonMappingAttributeHandler.get().fastMap(mappingParser.get(), incoming.name, it) }
            incoming.copy(
                name = mappingParser.get().getMappedName(name = incoming.name),
                screenName = attributes.getOrDefault("page_name", incoming.screenName).self(),
                screenType = attributes.getOrDefault("page_type", incoming.screenType).self(),
                attributes = attributes,
            )
        } else {
            // An unmapped name is still returned as is, so tracking continues without mapping.
            mappingScreenLauncher.get().checkAndStartDebugScreen(incoming.name, incoming, tracker)
            incoming
        }
    }
}
