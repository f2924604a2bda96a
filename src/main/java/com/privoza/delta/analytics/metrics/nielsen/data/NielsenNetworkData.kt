/*
 * Holds the Nielsen client id and sub-brand as one value.
 */
package com.privoza.delta.analytics.metrics.nielsen.data

data class NielsenNetworkData(
    val nielsenClientId: String,
    val nielsenSubBrand: String
)
