package com.briridor.virtuososdk.backplane.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter=true)
data class DownloadsPerDevice(
  /** The device. */
  @Json(name = "device") val device: String,

  /** Total downloads on the device. */
  @Json(name = "total_downloads") val totalDownloads: Int
)
