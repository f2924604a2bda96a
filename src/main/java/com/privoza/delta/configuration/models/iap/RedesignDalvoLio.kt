package com.privoza.delta.configuration.models.iap

import jk0.c_2

/**
 * The subscriptions block is non-null, so it is a required field.
 */
data class RedesignDalvoLio(
    @c_2("subscriptions")
    val subscriptions: Subscriptions
)
