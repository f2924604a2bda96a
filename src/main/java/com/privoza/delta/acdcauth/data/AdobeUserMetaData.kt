/*
 * User metadata that Gson can fill from its JSON keys, or that can be built from a
 * UserMetadataResponse or with no arguments as an empty value. Its private encrypted list is read
 * only through isZipCodeEncrypted.
 */
package com.privoza.delta.acdcauth.data

import com.valroto.android.velsavio.auth.api.responses.UserMetadataResponse
import com.google.gson.annotations.SerializedName

data class AdobeUserMetaData(

        @SerializedName("zip")
        val zip: List<String>,

        @SerializedName("mvpd")
        val mvpdId: String,

        @SerializedName("upstreamUserID")
        val upstreamUserId: String,

        @SerializedName("updated")
        val lastUpdated: Long,

        @SerializedName("encryptedZip")
        val encryptedZip: String,

        @SerializedName("encrypted")
        private val encrypted: List<String>?,

        @SerializedName("userID")
        val userId: String,

        @SerializedName("hbaStatus")
        val hbaStatus: Boolean
) {
        /**
         * Every null field except encrypted falls back to an empty value, false or 0. encrypted is
         * passed through and may stay null.
         */
        constructor(response: UserMetadataResponse) : this(
                response.zips ?: emptyList(),
                response.mvpd ?: "",
                response.upstreamUserId ?: "",
                response.updated ?: 0,
                response.encryptedZip ?: "",
                response.encrypted,
                response.userId ?: "",
                response.hbaStatus ?: false
        )

        /**
         * An all-empty instance whose isZipCodeEncrypted returns false.
         */
        constructor() : this(emptyList(), "", "", 0, "", emptyList(), "", false)

        /**
         * Returns true only if some entry equals "zip" ignoring case, so ["ZIP"] gives true. A
         * null or empty list gives false.
         */
        fun isZipCodeEncrypted(): Boolean = encrypted?.any { it.equals(ZIP, ignoreCase = true) } ?: false

        companion object {
                private const val ZIP = "zip"
        }
}
