/*
 * Two nullable string lists, one for enabled devices and one for disabled devices, under
 * snake_case keys.
 */
package com.briridor.common.comms.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DownloadSettingsRequestInfo(@Json(name = "devices_enabled") var devicesEnabled : List<String>?,
                                  @Json(name = "devices_disabled") var devicesDisabled : List<String>?)
