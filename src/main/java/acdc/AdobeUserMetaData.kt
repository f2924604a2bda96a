/*
 * Holds user metadata, read by Gson through the JSON names or copied from a response with nulls
 * replaced by defaults; hasZipEncrypted inspects the encrypted list.
 */
package acdc

import com.valroto.android.velsavio.auth.api.responses.UserMetadataResponse
import com.google.gson.annotations.SerializedName

data class AdobeUserMetaData(
        @field:SerializedName("zip")
        val zip: List<String>,
        @field:SerializedName("mvpd")
        val mvpdId: String,
        @field:SerializedName("upstreamUserID")
        val upstreamUserId: String,
        @field:SerializedName("updated")
        val lastUpdated: Long,
        @field:SerializedName("encryptedZip")
        val encryptedZip: String,
        @field:SerializedName("encrypted")
        val encrypted: List<String>?,
        @field:SerializedName("userID")
        val userId: String,
        @field:SerializedName("hbaStatus")
        val hbaStatus: Boolean
) {
    /**
     * Gives every field an empty default, with lastUpdated 0 and hbaStatus false.
     */
    constructor() : this(emptyList(), "", "", 0, "", emptyList(), "", false)

    /**
     * True when any entry contains "zip" in any case, e.g. ["ZipCode"] gives true; a null or empty
     * list gives false.
     */
    fun hasZipEncrypted() = encrypted?.let { encrypted ->
        encrypted.any {
            it.contains("zip", ignoreCase = true)
        }
    } ?: false

    companion object {}

    /**
     * Only encrypted keeps a null from the response; other nulls become empty values, 0 or false.
     */
    constructor(response: UserMetadataResponse) : this(
            response.zips ?: emptyList(), response.mvpd ?: "", response.upstreamUserId ?: "",
            response.updated ?: 0, response.encryptedZip ?: "", response.encrypted, response.userId
            ?: "", response.hbaStatus ?: false
    )
}
