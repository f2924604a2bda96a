/*
 * Holds store link settings; a null config gives empty URL and text, store disabled.
 */
package app.help

import com.privoza.delta.configuration.models.StoreConfig

data class StoreConfiguration(val storeUrl: String, val altText: String, val storeEnabled: Boolean) {
    constructor(config: StoreConfig?) : this(config?.url ?: "", config?.altText ?: "", config?.enabled
            ?: false)
}
