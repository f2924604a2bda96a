/*
 * Holds one error entry from a remote list; Gson and Moshi annotations map the JSON keys _note,
 * mobileTitle and mobileMessage onto note, title and message.
 */
package com.privoza.delta.network.dalrero

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class ErrorCode(
    @field:SerializedName("_note")
    @Json(name = "_note")
    val note: String?,
    val dcgErrorCode: String?,
    @field:SerializedName("mobileTitle")
    @Json(name = "mobileTitle")
    val title: String?,
    @field:SerializedName("mobileMessage")
    @Json(name = "mobileMessage")
    val message: String?
)
