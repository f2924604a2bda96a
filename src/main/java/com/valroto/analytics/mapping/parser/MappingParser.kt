/*
 * Read-only contract over one provider's mapping data. isNamePresent decides whether an entry
 * exists, and the other per-name queries return its mapped name, flags, attribute and value tables
 * and defaults, plus one table shared by all names.
 */
package com.valroto.analytics.mapping.parser

interface MappingParser {
    fun isNamePresent(name: String): Boolean
    fun isEmptyValuesAllowed(name: String): Boolean
    fun shouldCapitalizeName(name: String): Boolean
    fun getMappedName(name: String): String
    fun provideSupportedAttributes(name: String): Map<String, String>
    fun provideValueMapping(name: String): Map<String, Map<String, Any?>>
    fun provideGlobalValueMapping(): Map<String, Map<String, String>>
    fun provideBooleanValueMapping(name: String): Map<String, List<Any>>
    fun provideDefaultAttributes(name: String): List<List<Any>>
}
