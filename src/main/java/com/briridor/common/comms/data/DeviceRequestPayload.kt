package com.briridor.common.comms.data

import com.briridor.common.comms.internal.RequestPayload
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This class contains the device data to be sent to the server in the device request
 *
 * @param nickName the initial human readable device name
 * @property nickname the String associated with a human readable device name
 * @property downloadSettings the object containing the download settings sent to the server
 */
@JsonClass(generateAdapter = true)
class DeviceRequestPayload(
    nickName: String? = null,
    @Json(name = "download_settings") val downloadSettings : DownloadSettingsRequestInfo? =
        DownloadSettingsRequestInfo(null, null)
) : RequestPayload() {
    /**
     * The JSON name is on the property, not the nickName parameter, so the adapter reads it after
     * construction instead of through the constructor.
     */
    @Json(name = "nick_name")
    var nickname: String? = nickName

    companion object
}
