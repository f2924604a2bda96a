/*
 * Holds a user id and marketplace, both nullable and defaulting to null.
 */
package com.valroto.android.velsavio.iap.api.inappbilling.amazon.model

data class UserData(
    val userId: String? = null,
    val marketplace: String? = null
)
