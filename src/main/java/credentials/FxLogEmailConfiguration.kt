package credentials

import app.json.JsonKey

/**
 * Every field defaults to null, so a partial JSON object still parses.
 */
data class FxLogEmailConfiguration(
    @field:JsonKey("title") val title: String? = null,
    @field:JsonKey("email") val email: String? = null,
    @field:JsonKey("subject") val subject: String? = null,
    @field:JsonKey("body") val body: String? = null
)
