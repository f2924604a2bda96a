/*
 * Holds purchase configuration parsed from the JSON keys config, flow and platforms.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class IapConfigs(@SerializedName("config") val config: String?,
                      @SerializedName("flow") val flow: String?,
                      @SerializedName("platforms") val platforms: Platforms?) {

    /**
     * False whenever platforms, its buy-through entry or that entry's flag is missing.
     */
    val isAmazonBuyThroughEnabled: Boolean
        get() = platforms?.amazonBuyThrough?.isEnabled ?: false
}
