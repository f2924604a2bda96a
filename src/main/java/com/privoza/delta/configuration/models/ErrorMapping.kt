/*
 * Groups error items per feature, per HTTP error and as common entries, plus a string-to-string
 * code dictionary.
 */
package com.privoza.delta.configuration.models

data class ErrorMapping(
    val features: Map<String, Map<String, ErrorItem>>,
    val httpErrors: Map<String, ErrorItem>,
    val common: Map<String, ErrorItem>,
    val codeDictionary: Map<String, String>
) {
    /**
     * Requires common to hold key FEA-00, or the !! throws NullPointerException on each read.
     */
    val fallbackError: ErrorItem
        get() = common["FEA-00"]!!
}
