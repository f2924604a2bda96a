/*
 * Messages for the IllegalArgumentException thrown by PendingPurchaseManager's configuration
 * checks, exposed to Java under the fixed class name PendingPurchasesManagerKt.
 */
@file:JvmName("PendingPurchasesManagerKt")

package com.valroto.android.velsavio.iap.api.safereceipt

internal const val ERROR_MESSAGE_MAX_QUEUE_ILLEGAL_ARGUMENT_EXCEPTION = "Max queue must be greater than minimum queue size"
internal const val ERROR_MESSAGE_MIN_QUEUE_ILLEGAL_ARGUMENT_EXCEPTION = "Minimum queue size must be greater than 0"
internal const val ERROR_MESSAGE_RECURRING_ILLEGAL_ARGUMENT_EXCEPTION = "Recurring task time must be greater than 0"
