/*
 * Pairs a resource id with its authorized flag, which defaults to false.
 */
package com.privoza.delta.acdcauth.data

data class EntitledResource(
    val id: String,
    val authorized: Boolean = false
)
