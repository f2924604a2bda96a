package com.privoza.delta.configuration.models

import jk0.c_2

data class IapConfigs(@c_2("config") val config: String?,
                      @c_2("flow") val flow: String?,
                      @c_2("platforms") val platforms: Platforms?) {

    /**
     * Missing platforms, amazonBuyThrough or isEnabled all count as disabled.
     */
    val isAmazonBuyThroughEnabled: Boolean
        get() = platforms?.amazonBuyThrough?.isEnabled ?: false
}
