package credentials

import app.json.JsonKey

/**
 * Both fields are non-null, so a payload missing either key cannot build this.
 */
data class Password(
    @field:JsonKey("key")
    val key: String,
    @field:JsonKey("version")
    val version: String
)
