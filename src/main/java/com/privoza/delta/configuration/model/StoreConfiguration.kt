/*
 * Holds the store link, alt text and enabled flag, mapped from an optional store config.
 */
package com.privoza.delta.configuration.model

import com.privoza.delta.configuration.models.StoreConfig

data class StoreConfiguration(
    val storeUrl: String,
    val altText: String,
    val storeEnabled: Boolean
) {
    /**
     * Without a config, the store is disabled and both texts are empty.
     */
    constructor(storeConfig: StoreConfig?) : this(
        storeUrl = storeConfig?.url ?: "",
        altText = storeConfig?.altText ?: "",
        storeEnabled = storeConfig?.enabled ?: false
    )
}
