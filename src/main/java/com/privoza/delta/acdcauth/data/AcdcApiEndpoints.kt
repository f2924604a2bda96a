/*
 * Groups the ACDC auth endpoints as one value: a nullable string per call, compared and copied
 * field by field.
 */
package com.privoza.delta.acdcauth.data

data class AcdcApiEndpoints(
        val adobeRegCode: String?,
        val checkAuthN: String?,
        val adobeEntitlements: String?,
        val userMetaData: String?,
        val logOutMvpd: String?,
        val upgradejwt: String?,
        val torlerio: String?,
        val hasSubscription: String?,
        val addSubscription: String?
)
