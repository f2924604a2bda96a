/*
 * Maps a video network name to a client id and sub brand pair. Both public getters normalise the
 * name through getKey and look it up in a map that is built on first use. A name with no entry
 * makes either getter return null.
 */
package com.privoza.delta.analytics.metrics.nielsen

import com.privoza.delta.analytics.metrics.nielsen.data.NielsenNetworkData

object NielsenNetwork {

    private const val NETWORK_FOX = "fox"
    private const val NETWORK_FNC = "fnc"
    private const val NETWORK_FBN = "fbn"
    private const val NETWORK_BTN = "btn"
    private const val NETWORK_FS1 = "fs1"
    private const val NETWORK_FS2 = "fs2"
    private const val NETWORK_FOX_SOCCER_PLUS = "fox soccer plus"
    /**
     * The spaced and dashed spellings map to the same data, so either form of the name resolves.
     */
    private const val NETWORK_FOX_SOCCER_PLUS_DASHES = "fox-soccer-plus"
    private const val NETWORK_FOXDEP = "foxdep"
    private const val NETWORK_FOXNATION = "foxnation"

    /**
     * Every entry shares one client id and differs only in sub brand.
     */
    private val nielsenNetworkMap by lazy {
        mapOf(
            NETWORK_FOX_SOCCER_PLUS to NielsenNetworkData("us-800251", "c16"),
            NETWORK_FOX_SOCCER_PLUS_DASHES to NielsenNetworkData("us-800251", "c16"),
            NETWORK_FS2 to NielsenNetworkData("us-800251", "c09"),
            NETWORK_FS1 to NielsenNetworkData("us-800251", "c08"),
            NETWORK_FOX to NielsenNetworkData("us-800251", "c01"),
            NETWORK_FOXDEP to NielsenNetworkData("us-800251", "c10"),
            NETWORK_BTN to NielsenNetworkData("us-800251", "c13"),
            NETWORK_FNC to NielsenNetworkData("us-800251", "c15"),
            NETWORK_FBN to NielsenNetworkData("us-800251", "c14"),
            NETWORK_FOXNATION to NielsenNetworkData("us-800251", "c17")
        )
    }

    fun getNielsenClientId(videoNetwork: String?, isD2CBuild: Boolean): String? {
        val networkKey = getKey(videoNetwork, isD2CBuild)
        val networkData = nielsenNetworkMap[networkKey]
        return networkData?.nielsenClientId
    }

    fun getNielsenSubBrand(videoNetwork: String?, isD2CBuild: Boolean): String? {
        val networkKey = getKey(videoNetwork, isD2CBuild)
        val networkData = nielsenNetworkMap[networkKey]
        return networkData?.nielsenSubBrand
    }

    /**
     * The name is lowercased before the blank check, so "FS1" finds the fs1 entry. Null, empty or
     * whitespace-only input falls back to NETWORK_FOXNATION when isD2CBuild is true and to
     * NETWORK_FOX otherwise.
     */
    private fun getKey(videoNetwork: String?, isD2CBuild: Boolean): String {
        val nonNullVideoNetwork = videoNetwork?.lowercase()
            ?.takeIf { it.isNotBlank() }
        return nonNullVideoNetwork ?: if (isD2CBuild) NETWORK_FOXNATION else NETWORK_FOX
    }
}
