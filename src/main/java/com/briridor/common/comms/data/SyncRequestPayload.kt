package com.briridor.common.comms.data

import com.briridor.common.comms.PushRegistrationData
import com.briridor.common.comms.internal.RequestPayload
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A sync request
 */
@JsonClass(
	generateAdapter = true
)
/**
 * Constructor arguments only seed the mutable properties; the adapter builds with defaults and
 * then overwrites fields found in the JSON.
 */
class SyncRequestPayload
/**
 * Instantiate a sync request
 * @param[downloadPaused] Whether downloading is paused on the client.
 * @param[currentAssets] A list of client download ids for assets currently downloaded or downloading.
 * @param[permittedAssets] A list of permitted assets.
 * @param[pushRegistrationData] Client push notification registration data.
 */
    (
    downloadPaused: Boolean = true,
    currentAssets: List<String> = emptyList(),
    permittedAssets: List<String> = emptyList(),
    pushRegistrationData: PushRegistrationData? = null

) : RequestPayload() {

    // The JSON names below must stay in step with the options list and writer in
    // SyncRequestPayloadJsonAdapter.
    @Json(name = "current_assets")
    var curAssets: List<String> = currentAssets

    @Json(name = "permitted_assets")
    var permAssets: List<String> = permittedAssets

    @Json(name = "push_registration")
    var pushReg: PushRegistrationData? = pushRegistrationData

    // Defaults to true, so a payload parsed without client_download_paused reports downloading as
    // paused.
    @Json(name = "client_download_paused")
    var dlPaused: Boolean = downloadPaused

    companion object
}
