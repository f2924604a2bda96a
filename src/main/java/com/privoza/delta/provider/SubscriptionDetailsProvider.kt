/*
 * Declares a single contract for supplying the current user's identifier as a string.
 */
package com.privoza.delta.provider

interface SubscriptionDetailsProvider {
    fun getUserId(): String
}
