package com.privoza.delta.configuration.models

import jk0.c_2

/**
 * The identifier key maps to identifiers; the other fields have no c_2 name, so they bind by
 * property name.
 */
data class IapDiscountSubscription(@c_2("identifier") val identifiers: IapProductIds?,
                                   val badge: IapProductBadge?,
                                   val title: String?,
                                   val description: String?,
                                   val countriesAvailable: List<String>?)
