/*
 * One error's code, optional title, message and button texts, and optional nested sub-errors keyed
 * by string. DEFAULT sets only code FEA-00.
 */
package com.privoza.delta.configuration.models

data class ErrorItem(
    val code: String,
    val title: String? = null,
    val message: String? = null,
    val positiveButton: String? = null,
    val negativeButton: String? = null,
    val subErrors: Map<String, ErrorItem>? = null
) {
    companion object {
        val DEFAULT = ErrorItem(code = "FEA-00")
    }
}
