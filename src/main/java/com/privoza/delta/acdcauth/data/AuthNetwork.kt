/*
 * Pairs a resource id with extra network names. The data-class equals compares the array by
 * reference.
 */
package com.privoza.delta.acdcauth.data

data class AuthNetwork(
        val resourceId: String,
        val additionalAuthorizedNetworks: Array<String>)
