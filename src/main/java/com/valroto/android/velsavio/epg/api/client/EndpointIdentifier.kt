package com.valroto.android.velsavio.epg.api.client

/**
 * This enum determines what endpoint will be used
 */
internal enum class EndpointIdentifier(private val requestName: String) {
    SCREENS_LIVE("ScreensLive");

    /**
     * Returns the request name rather than the constant name, so interpolation yields
     * "ScreensLive".
     */
    override fun toString(): String {
        return requestName
    }
}
