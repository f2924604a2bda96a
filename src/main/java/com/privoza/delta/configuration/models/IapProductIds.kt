/*
 * Pairs the Apple and Google store product ids; either may be null.
 */
package com.privoza.delta.configuration.models

data class IapProductIds(
    val apple: String?,
    val google: String?
)
