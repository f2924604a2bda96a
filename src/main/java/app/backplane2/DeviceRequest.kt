/*
 * Builds the JSON body for the device call from an optional device ID and optional download
 * settings, using a Moshi adapter created lazily once and shared by all instances.
 */
package app.backplane2

import com.briridor.common.comms.data.DeviceRequestPayload
import com.briridor.common.comms.data.DownloadSettingsRequestInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class DeviceRequest(
    private val deviceId: String?,
    private val downloadSettings: DownloadSettingsRequestInfo?
) : BackplaneRequest() {

    override fun payloadJson(): String {
        // Either field may be null; both go into the payload unchanged.
        val dPayload = DeviceRequestPayload(
            deviceId,
            downloadSettings
        )
        return getAdapter().toJson(dPayload)
    }

    override val endpoint: String get() {
        return "Analytics/client/device"
    }

    companion object {
        private val devicePayloadAdapter = lazy {
            Moshi.Builder().build().adapter(DeviceRequestPayload::class.java)
        }
        fun getAdapter(): JsonAdapter<DeviceRequestPayload> {
            return devicePayloadAdapter.value
        }
    }
}
