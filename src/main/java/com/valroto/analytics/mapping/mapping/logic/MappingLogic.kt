/*
 * Declares member extension operations that turn raw event attribute maps and values into mapped
 * ones; being members, they can be called only where an implementation is in scope as the dispatch
 * receiver, for example inside with(logic).
 */
package com.valroto.analytics.mapping.mapping.logic

interface MappingLogic {
    fun Map<String, Any?>.addDefaultAttributes(
        default: List<List<Any?>>
    ): Map<String, Any?>

    fun Map<String, Any?>.performEmbeddedRegex(
        value: String,
        rawAttributes: Map<String, Any?>,
    ): String

    fun Map<String, Any?>.performEmbeddedRegex(
        rawAttributes: Map<String, Any?>,
    ): Map<String, Any?>

    fun Any?.performValueBasedMapping(
        key: String,
        mapping: Map<String, Map<String, Any?>>,
    ): Any?

    fun Any?.performBooleanConditionMap(
        key: String,
        mapping: Map<String, List<Any>>
    ): Any?

    fun Map.Entry<String, Any?>.isEntryAllowed(
        isEmptyValuesAllowed: Boolean,
        supportedAttributes: Map<String, String>
    ): Boolean
}
