/*
 * Error report holding the exception, plus an optional name, attributes and message.
 */
package analytics.core

data class ErrorRequest(
    val name: String = "",
    val exception: Exception,
    val attributes: Map<String, Any?> = emptyMap(),
    val errorMessage: String = ""
)
