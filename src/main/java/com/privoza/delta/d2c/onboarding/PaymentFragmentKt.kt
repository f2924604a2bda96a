@file:JvmName("PaymentFragmentKt")

package com.privoza.delta.d2c.onboarding

// bundle args for whether to track error analytics or not for Foregrounded event
private const val ARGS_ENABLE_TRACK_FOREGROUND = "ARGS_ENABLE_TRACK_FOREGROUND"

/**
 * Server error code that identifies an expired subscription.
 */
private const val ERROR_CODE_SUBSCRIPTION_EXPIRED = "eV2402"

/**
 * Server error code that identifies a purchase that was already made.
 */
private const val ERROR_CODE_DUPLICATE_PURCHASE = "eV2378"

/**
 * Fragment tag used for lookup so the payment error dialog can be found again.
 */
private const val ERROR_DIALOG_FRAGMENT_TAG = "PAYMENT_ERROR_DIALOG_FRAGMENT_TAG"
