/*
 * Lists the maximum resolution choices, each of which prints as its own text label.
 */
package com.valroto.android.velsavio.metadata.api.requests.enums

enum class MaxResolutionValues(private val value: String) {
    MAX_RESOLUTION_720P("720p"),
    MAX_RESOLUTION_1080P("1080p"),
    MAX_RESOLUTION_UHD_HDR("UHD/HDR"),
    MAX_RESOLUTION_UHD_SDR("UHD/SDR");

    /**
     * Returns the label instead of the constant name, so MAX_RESOLUTION_UHD_HDR prints as
     * "UHD/HDR".
     */
    override fun toString(): String {
        return value
    }
}
