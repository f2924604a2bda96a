/*
 * Wraps one product id string as its own type, and instances compare equal by value.
 */
package com.privoza.delta.common.iap.model

data class ProductId(
    val productId: String
)
