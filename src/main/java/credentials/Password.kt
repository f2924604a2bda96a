/*
 * Key string with its version, mapped by Gson from JSON.
 */
package credentials

import com.google.gson.annotations.SerializedName

data class Password(
    @field:SerializedName("key")
    val key: String,
    @field:SerializedName("version")
    val version: String
)
