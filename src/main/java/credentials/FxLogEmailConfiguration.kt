/*
 * Gson-mapped email settings: JSON keys title, email, subject and body become nullable fields,
 * null when absent.
 */
package credentials

import com.google.gson.annotations.SerializedName

data class FxLogEmailConfiguration(
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("email") val email: String? = null,
    @field:SerializedName("subject") val subject: String? = null,
    @field:SerializedName("body") val body: String? = null
)
