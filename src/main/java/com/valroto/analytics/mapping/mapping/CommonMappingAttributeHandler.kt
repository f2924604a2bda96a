package com.valroto.analytics.mapping.mapping

import com.valroto.analytics.mapping.parser.MappingParser

/**
 * A class used to modify attributes provided by [MappingParser] so that we can reuse
 * the code in multiple places.
 */
interface CommonMappingAttributeHandler {
    /**
     * Replace the name according to the parser and modify it if the map
     * indicates so.
     */
    fun checkAndReplaceName(
        parser: MappingParser,
        name: String,
        attributes: Map<String, Any?>
    ): String

    /**
     * Map the events/screen attributes according to what the parser
     * says.
     */
    fun fastMap(
        parser: MappingParser,
        name: String,
        attributes: Map<String, Any?>
    ): Map<String, Any?>
}
