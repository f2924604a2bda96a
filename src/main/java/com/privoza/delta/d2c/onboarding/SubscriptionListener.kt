/*
 * Single callback signalling that a subscription was found.
 */
package com.privoza.delta.d2c.onboarding

interface SubscriptionListener {
    fun onSubscriptionFound()
}
