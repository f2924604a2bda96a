/*
 * toString returns the request name, which the metadata client passes as each response callback's
 * identifier.
 */
package com.valroto.android.velsavio.metadata.api.client

internal enum class EndpointIdentifier(private val requestName: String) {
    PLAYER_METADATA("PlayerMetadata"),
    ASSET_INFO("AssetInfo"),
    UP_NEXT_URL_LIVE("UpNextLive"),
    UP_NEXT_URL_VOD("UpNextVod"),
    WATCH("Watch");

    override fun toString(): String = requestName
}
