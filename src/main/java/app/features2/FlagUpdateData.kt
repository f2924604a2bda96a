/*
 * Carries one flag update: a nullable value, key, source code and internal marker.
 */
package app.features2

data class FlagUpdateData(
    val value: Any?,
    val key: String,
    val source: Int,
    val internal: Boolean
)
