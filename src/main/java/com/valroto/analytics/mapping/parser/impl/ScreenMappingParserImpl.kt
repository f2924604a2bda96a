/*
 * Parser for the screenMapping section of a provider's mapping data; every query comes from
 * AbstractMappingParserImpl.
 */
package com.valroto.analytics.mapping.parser.impl

import analytics.core.AnalyticsProvider
import com.valroto.analytics.mapping.parser.ParserConstants
import com.valroto.analytics.mapping.parser.ScreenMappingParser
import dagger.Lazy as Supplier
import app.analytics6.TrackerCache

class ScreenMappingParserImpl(
    tracker: AnalyticsProvider,
    mappingFile: Supplier<TrackerCache>,
) : AbstractMappingParserImpl(tracker, mappingFile), ScreenMappingParser {

    /**
     * If screenMapping is missing or not an object, this is empty, so every name is treated as
     * unmapped.
     */
    override fun getMapping(): Map<String, Any> {
        return getData()[ParserConstants.SCREEN_MAPPING].mapCast()
    }

    /**
     * create takes only the provider, so the cache supplier is bound by the implementation.
     */
    fun interface Factory {
        fun create(tracker: AnalyticsProvider): ScreenMappingParserImpl
    }
}
