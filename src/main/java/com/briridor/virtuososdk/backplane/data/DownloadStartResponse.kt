/*
 * Models the server reply to a download start request, with per-account and per-asset download
 * counts, together with one shared Moshi adapter for it. The adapter is created on the first call
 * to toJson, createDummyJson or parse and then reused. createDummyJson serializes a placeholder
 * reply that denies the download. parse turns a JSON string back into a response and converts any
 * failure into IllegalArgumentException.
 */
package com.briridor.virtuososdk.backplane.data

import com.briridor.common.comms.internal.ResponseHeader
import com.briridor.common.utility.Logger2
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * Data class encapsulating the download start response
 */
@JsonClass(generateAdapter = true)
internal data class DownloadStartResponse(
    @Json(name = "response_header")
    val header : ResponseHeader,

    /**
     * Whether download is allowed for the asset
     */
    @Json(name = "download_allowed")
    val downloadAllowed : Boolean,

    /**
     * Account max downloads
     */
    @Json(name = "account_max")
    val accountMax : Long,

    /**
     * Asset max downloads
     */
    @Json(name = "asset_max")
    val assetMax : Long,

    /**
     * Copies max downloads
     */
    @Json(name = "copies_max")
    val copiesMax : Long,

    /**
     * Current downloads for the asset
     */
    @Json(name = "asset")
    val asset: AssetDownloadInfoData,

    /**
     * Current download info for the account
     */
    @Json(name = "account")
    val account : DownloadInfoData) {

    companion object {

        /**
         * A plain Moshi instance with no added adapters is built, so the type is handled through
         * its generated adapter. Kotlin's lazy is synchronized by default, so concurrent first
         * calls build it only once.
         */
        private val lazyResponseAdapter: Lazy<JsonAdapter<DownloadStartResponse>> = lazy { Moshi.Builder().build().adapter(DownloadStartResponse::class.java) }
        private inline val responseAdapter: JsonAdapter<DownloadStartResponse> get() = lazyResponseAdapter.value

        fun toJson(response: DownloadStartResponse) : String {
            return responseAdapter.toJson(response)
        }

        /**
         * Every max field is set to Int.MIN_VALUE widened to Long, and both download lists are
         * empty. Only the header code and the two totals come from the arguments. The header time
         * is the current wall clock in milliseconds.
         */
        fun createDummyJson(code: Int = -10000, accountTotalDownloads: Int = Int.MIN_VALUE, assetTotalDownloads: Int = Int.MIN_VALUE) : String {
            val default = DownloadStartResponse(
                ResponseHeader(System.currentTimeMillis(), code, "", ""),
                downloadAllowed = false,
                accountMax = Int.MIN_VALUE.toLong(),
                assetMax = Int.MIN_VALUE.toLong(),
                copiesMax = Int.MIN_VALUE.toLong(),
                asset = AssetDownloadInfoData(totalDownloads = assetTotalDownloads, downloads = emptyList()),
                account = DownloadInfoData(totalDownloads = accountTotalDownloads, downloads = emptyList())
            )
            return responseAdapter.toJson(default)
        }

        @Throws(IllegalArgumentException::class)
        fun parse(json : String) : DownloadStartResponse? {
            try {
                // fromJson on a String is declared to return a nullable value, and that result
                // goes straight to the caller.
                val mdata =  responseAdapter.fromJson(json)
                return mdata
            } catch (e: Exception) {
                Logger2.d(e)

                // The new exception keeps only the original message text, not the original
                // exception as its cause. The original is passed to Logger2.d just before.
                throw IllegalArgumentException("Invalid json in server response: ${e.message}")
            }
        }
    }
}
