package com.valroto.analytics.mapping.parser.impl

import analytics.core.AnalyticsProvider
import com.valroto.analytics.mapping.parser.EventMappingParser
import com.valroto.analytics.mapping.parser.ParserConstants
import dagger.Lazy as Supplier
import app.analytics6.TrackerCache

class EventMappingParserImpl(
    tracker: AnalyticsProvider,
    mappingFile: Supplier<TrackerCache>,
) : AbstractMappingParserImpl(tracker, mappingFile), EventMappingParser {

    /**
     * If eventMapping is missing or not an object, this is empty, and isNamePresent is false for
     * every name.
     */
    override fun getMapping(): Map<String, Any> {
        return getData()[ParserConstants.EVENT_MAPPING].mapCast()
    }

    /**
     * create takes only the provider, so the cache supplier must be bound by the implementation.
     */
    fun interface Factory {
        fun create(tracker: AnalyticsProvider): EventMappingParserImpl
    }
}
