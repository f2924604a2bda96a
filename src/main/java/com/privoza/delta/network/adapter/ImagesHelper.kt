/*
 * Declares a replaceable name-to-image map with lookups by name and by network.
 */
package com.privoza.delta.network.adapter

interface ImagesHelper {
    var images: Map<String, String>?

    fun getImage(name: String): String?

    fun getNetworkImage(network: String): String?
}
