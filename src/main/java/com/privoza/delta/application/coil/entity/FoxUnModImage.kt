package com.privoza.delta.application.coil.entity

/**
 * An image URL given to Coil unmodified; FoxImageDownSizeMapper rewrites it to the size of the
 * target before loading.
 */
data class FoxUnModImage(val url: String)
