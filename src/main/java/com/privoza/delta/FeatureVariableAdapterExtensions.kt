/*
 * Parses a string into the runtime type of an existing value, then calls exactly one callback:
 * success with the parsed value, or failure with a message.
 */
package com.privoza.delta

import org.json.JSONObject
import timber.log.Timber

fun convertToGivenType(
    value: String,
    originalValue: Any,
    onSuccess: (Any) -> Unit,
    onFailure: (String) -> Unit,
) {
    var parsedValue: Any? = null

    try {
        // Attempt to parse the value into the type of originalValue
        parsedValue = when (originalValue) {
            is Boolean -> value.trim().toBoolean()
            is String -> value
            is Integer -> value.trim().toInt()
            is Double -> value.trim().toDouble()
            is Map<*, *>, is JSONObject -> JSONObject(value.trim())
            else -> null
        }
    } catch (e: Exception) {
        onFailure(e.message ?: "Exception thrown")
        Timber.e(e)
        return
    }
    // Unlisted types such as Long give null here.
    if (parsedValue == null) onFailure("Unhandled Type") else onSuccess(parsedValue)
}
