/*
 * Implements MappingParser over one provider's cached mapping data, leaving subclasses to pick
 * which section getMapping returns. Every query re-reads the cache through getData, looks up the
 * entry for the name and casts with mapCast or listCast. A missing entry or a value of the wrong
 * shape therefore gives an empty map, an empty list or false rather than an exception. Only
 * provideGlobalValueMapping and the global empty-values flag read the top level of the data
 * instead of the section.
 */
package com.valroto.analytics.mapping.parser.impl

import analytics.core.AnalyticsProvider
import com.valroto.analytics.mapping.parser.MappingParser
import com.valroto.analytics.mapping.parser.ParserConstants
import dagger.Lazy as Supplier
import app.analytics6.TrackerCache

abstract class AbstractMappingParserImpl(
    private val tracker: AnalyticsProvider,
    private val mappingFile: Supplier<TrackerCache>,
) : MappingParser {

    private fun getGlobalEmptyValuesAllowed(): Boolean {
        return getData()[ParserConstants.EMPTY_VALUES_ALLOWED] as? Boolean ?: false
    }

    /**
     * Each call goes through the TrackerCache keyed by this provider, so data stored later with
     * putCache is seen by subsequent queries.
     */
    protected fun getData(): Map<String, Any> {
        return mappingFile.get().fromCache(tracker)
    }

    abstract fun getMapping(): Map<String, Any>

    override fun isNamePresent(name: String): Boolean {
        return getMapping().containsKey(name)
    }

    /**
     * A Boolean emptyValuesAllowed on the entry wins. If it is absent or not a Boolean, the
     * top-level flag is used, and that defaults to false.
     */
    override fun isEmptyValuesAllowed(name: String): Boolean {
        return getMapping()[name]
            .mapCast<String, Any?>()[ParserConstants.EMPTY_VALUES_ALLOWED] as? Boolean ?: getGlobalEmptyValuesAllowed()
    }

    override fun shouldCapitalizeName(name: String): Boolean {
        return getMapping()[name]
            .mapCast<String, Any?>()[ParserConstants.CAPITALIZE_NAME] as? Boolean ?: false
    }

    /**
     * A name with no entry, or an entry without a name key, maps to "".
     */
    override fun getMappedName(name: String): String {
        return getMapping()[name]
            .mapCast<String, Any?>()[ParserConstants.NAME] as String? ?: ""
    }

    override fun provideSupportedAttributes(name: String): Map<String, String> {
        return getMapping()[name]
            .mapCast<String, Any?>()[ParserConstants.SUPPORTED_ATTRIBUTES]
            .mapCast()
    }

    override fun provideValueMapping(name: String): Map<String, Map<String, Any?>> {
        return getMapping()[name]
            .mapCast<String, Any?>()[ParserConstants.VALUE_MAPPING]
            .mapCast()
    }

    override fun provideGlobalValueMapping(): Map<String, Map<String, String>> {
        // Read from the top level of the data, so it is the same for every name and section.
        return getData()[ParserConstants.GLOBAL_VALUE_MAPPING].mapCast()
    }

    override fun provideBooleanValueMapping(name: String): Map<String, List<Any>> {
        return getMapping()[name].mapCast<String, Any?>()[ParserConstants.BOOLEAN_VALUE_MAPPING].mapCast()
    }

    override fun provideDefaultAttributes(name: String): List<List<Any>> {
        return getMapping()[name].mapCast<String, Any?>()[ParserConstants.DEFAULT_ATTRIBUTES].listCast()
    }
}
