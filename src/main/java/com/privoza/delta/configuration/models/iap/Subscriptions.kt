package com.privoza.delta.configuration.models.iap

import jk0.c_2

/**
 * A yearly and a monthly plan, both required.
 */
data class Subscriptions(
    @c_2("yearly")
    val yearly: Subscription,
    @c_2("monthly")
    val monthly: Subscription
)
