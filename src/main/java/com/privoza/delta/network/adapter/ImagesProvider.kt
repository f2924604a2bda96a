/*
 * Holds a name-to-image map and answers lookups, filling a network name into the "network"
 * template.
 */
package com.privoza.delta.network.adapter

class ImagesProvider : ImagesHelper {
    override var images: Map<String, String>? = emptyMap()
        /**
         * Null is ignored, so the last non-null map is kept.
         */
        set (value) {
            value?.let {
                field = it
            }
        }

    override fun getImage(name: String): String? {
        return images?.get(name)
    }

    override fun getNetworkImage(network: String): String? {
        return getImage("network")?.replace("{NETWORK}", network)
    }
}
