/*
 * Holds asset metadata parsed by Gson, with nested Meta, Thumb and StoragePartition values parsed
 * into their own types. Every field is nullable and defaults to null, so any key missing from the
 * JSON leaves its field null. Emptiness is judged by comparing against an instance built with no
 * arguments.
 */
package com.valroto.android.velsavio.metadata.api.responses.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import com.google.gson.annotations.SerializedName

data class AssetInfo(
    @SerializedName("error")
    val error: Int? = null,

    @SerializedName("tv_rating")
    val tvRating: Int? = null,

    @SerializedName("movie_rating")
    val movieRating: Int? = null,

    @SerializedName("owner")
    val owner: String? = null,

    @SerializedName("meta")
    val meta: Meta? = null,

    @SerializedName("thumbs")
    val thumbs: List<Thumb?>? = null,

    @SerializedName("duration")
    val duration: Double? = null,

    @SerializedName("storage_partitions")
    val storagePartitions: List<StoragePartition?>? = null,

    @SerializedName("thumb_prefix")
    val thumbPrefix: String? = null,

    @SerializedName("max_slice")
    val maxSlice: Int? = null,

    @SerializedName("rates")
    val rates: List<Int?>? = null,

    @SerializedName("asset")
    val asset: String? = null,

    @SerializedName("poster_url")
    val posterUrl: String? = null,

    @SerializedName("desc")
    val desc: String? = null,

    @SerializedName("is_ad")
    val isAd: Int? = null,

    @SerializedName("audio_only")
    val audioOnly: Int? = null,

    @SerializedName("default_poster_url")
    val defaultPosterUrl: String? = null,

    @SerializedName("rating_flags")
    val ratingFlags: Int? = null,

    @SerializedName("ad_data")
    val adData: Any? = null,

    @SerializedName("slice_dur")
    val sliceDur: Double? = null,

    @SerializedName("aspect_ratio")
    val aspectRatio: Double? = null,

    @SerializedName("external_id")
    val externalId: String? = null,

    @SerializedName("msg")
    val message: String? = null
) : EmptyStateInfo {
    // Equality covers all 23 fields. Lists are compared by their contents, and adData by whatever
    // object Gson built for it. A response whose only field is thumbs = [] is therefore not empty,
    // because an empty list is not null.
    override fun isEmpty(): Boolean = this == EMPTY
    companion object {
        /**
         * This is the all-null instance that isEmpty compares against. Every constructor field is
         * a val, so it cannot be reassigned after it is created.
         */
        val EMPTY = AssetInfo()
    }
}
