/*
 * Holds one video item's fields, mostly read by Gson from the JSON keys named in each
 * SerializedName; metadata, percentWatched and badgeText carry no such key.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.model

import com.privoza.delta.network.adapter.ItemImages
import java.util.Date
import com.google.gson.annotations.SerializedName

/**
 * percentWatched has no default, so Kotlin callers must pass it and there is no no-arg
 * constructor; Gson then skips constructor defaults, leaving itemImages and audioOnly null when
 * their keys are absent.
 */
data class PersonalityDetailsLatestVideoModel(
    @SerializedName("@id") val refId: String? = null,
    @SerializedName("@type") val refType: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("displayBrand") val displayBrand: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("images") val itemImages: ItemImages? = ItemImages(),
    @SerializedName("network") val network: String? = null,
    @SerializedName("playerScreenUrl") val playerScreenUrl: String? = null,
    @SerializedName("releaseYear") val releaseYear: String? = null,
    @SerializedName("seriesScreenUrl") val seriesScreenUrl: String? = null,
    @SerializedName("seriesType") val seriesType: String? = null,
    @SerializedName("showCode") val showCode: String? = null,
    @SerializedName("videoType") val videoType: String? = null,
    @SerializedName("uID") val uID: String? = null,
    @SerializedName("dateModified") val dateModified: Date? = null,
    val percentWatched: Int?,
    val metadata: String? = null,
    @SerializedName("description") val description: String? = null,
    val badgeText: String? = null,
    @SerializedName("audioOnly") val audioOnly: Boolean? = false

)
