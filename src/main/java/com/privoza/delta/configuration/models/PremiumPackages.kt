/*
 * One premium package: sku, resource id, network logo and mvpds.
 */
package com.privoza.delta.configuration.models

data class PremiumPackages(
    val sku: String,
    val resourceId: String,
    val networkLogo: String,
    val mvpds: List<String>
)
