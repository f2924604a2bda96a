package com.privoza.delta.configuration.models

import jk0.c_2

/**
 * The identifiers may be null, and so may either store id inside them.
 */
data class IapSubscription(
    @c_2("identifier")
    val identifiers: IapProductIds?,
    val badge: IapProductBadge?,
    val title: String?,
    val description: String?
)
