/*
 * Groups the package details that belong to one app identifier.
 */
package com.privoza.delta.common.iap.model

data class ServiceDetail(
    val appId: String,
    val packageDetails: List<PackageDetail>
)
