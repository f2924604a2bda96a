package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

/**
 * The identifier key maps to identifiers; the other fields have no SerializedName, so they bind by
 * property name.
 */
data class IapDiscountSubscription(@SerializedName("identifier") val identifiers: IapProductIds?,
                                   val badge: IapProductBadge?,
                                   val title: String?,
                                   val description: String?,
                                   val countriesAvailable: List<String>?)
