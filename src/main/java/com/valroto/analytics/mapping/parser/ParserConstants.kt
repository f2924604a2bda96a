/*
 * Keys and markers used in the mapping JSON. They cover the section keys and per-entry keys the
 * parsers read, an else marker, a replace-all key, and the delimiters and regex for placeholder
 * tokens.
 */
package com.valroto.analytics.mapping.parser

object ParserConstants {
    const val NAME: String = "name"
    const val SUPPORTED_ATTRIBUTES: String = "supportedAttributes"
    const val VALUE_MAPPING: String = "valueMapping"
    const val GLOBAL_VALUE_MAPPING: String = "globalValueMapping"
    const val BOOLEAN_VALUE_MAPPING: String = "booleanValueMapping"
    const val EVENT_MAPPING: String = "eventMapping"
    const val SCREEN_MAPPING = "screenMapping"
    const val EMPTY_VALUES_ALLOWED = "emptyValuesAllowed"
    const val CAPITALIZE_NAME = "capitalizeName"
    const val ELSE_CONDITION: String = "*else*"
    const val DEFAULT_ATTRIBUTES: String = "defaultAttributes"
    const val REPLACE_ALL_MAP: String = "*"
    const val START_REPLACE = "{{"
    const val END_REPLACE = "}}"
    /**
     * Matches exactly two opening braces, one or more word characters and two closing braces, for
     * example "{{screen}}".
     */
    const val NAME_MATCHING_REGEX = "[{]{2}[\\w]+[}]{2}"
    const val RAW_PREFIX = "raw_"
}
