/*
 * Describes an in-app purchase offering: app id, service type, one focused subscription, and
 * regular and discounted subscription lists, all nullable.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class IapProducts(
    @SerializedName("appId")
    val appId: String?,
    val serviceType: String?,
    @SerializedName("focusedSubscription")
    val focusedSubscription: FocusedSubscription?,
    val subscriptions: List<IapSubscription>?,
    val discountedSubscriptions: List<IapDiscountSubscription>?
)
