package com.privoza.delta.configuration.models

import jk0.c_2

/**
 * Every field is nullable because any part of the config may be absent.
 */
data class IapProducts(
    @c_2("appId")
    val appId: String?,
    val serviceType: String?,
    @c_2("focusedSubscription")
    val focusedSubscription: FocusedSubscription?,
    val subscriptions: List<IapSubscription>?,
    val discountedSubscriptions: List<IapDiscountSubscription>?
)
