package com.privoza.delta.configuration.models.iap

import jk0.c_2

/**
 * Both sku and showBadge are non-nullable and are read from keys of the same name.
 */
data class Subscription(
    @c_2("sku")
    val sku: String,
    @c_2("showBadge")
    val showBadge: Boolean
)
