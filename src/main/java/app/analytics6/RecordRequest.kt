/*
 * Holds a named record's data, plus attributes that default to an empty map.
 */
package app.analytics6

data class RecordRequest(
    val name: String,
    val data: Any?,
    val attributes: Map<String, Any?> = emptyMap(),
    val tracker: String = ""
)
