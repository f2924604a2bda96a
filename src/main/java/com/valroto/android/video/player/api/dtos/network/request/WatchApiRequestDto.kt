package com.valroto.android.video.player.api.dtos.network.request

import com.google.gson.annotations.SerializedName

/**
 * Watch API request body dtos class
 */
data class WatchApiRequestDto(
    @SerializedName("asset")
    val asset: WatchAssetInfoDto,

    @SerializedName("stream")
    val stream: WatchStreamInfoDto,

    // Not required filed
    @SerializedName("device") val device: DeviceInfoDTO? = null
) {

    /**
     * Builds the watch API request body from plain values, so callers need not assemble the nested
     * asset, stream and device objects themselves.
     */
    companion object {

        /**
         *
         * @param assetId String
         * @param streamType String
         * @param deviceModel String? device model, maps to `model` of watch api
         * @param capabilities List<String> video capabilities, maps to `capabilities` of watch api
         * @return WatchApiRequestDto
         */
        fun getRequestBody(
            assetId: String,
            streamType: String,
            deviceModel: String? = null,
            capabilities: List<String> = emptyList()
        ): WatchApiRequestDto {
            // A device object is always sent, even when the model is null and the capabilities
            // list is empty, so the optional device field is never left null here.
            return WatchApiRequestDto(
                asset = WatchAssetInfoDto(id = assetId),
                stream = WatchStreamInfoDto(streamType),
                device = DeviceInfoDTO(model = deviceModel, capabilities = capabilities)
            )
        }
    }
}
