/*
 * Log tag and unique-work names; the one-time upload and flush tasks share one name.
 */
@file:JvmName("PendingPurchasesWorkManagerKt")

package com.valroto.android.velsavio.iap.api.safereceipt

internal const val TAG = "Pending Purchases Work Manager"
internal const val oneTimeTaskName = "OneTimeTask"
internal const val periodicTaskName = "PeriodicTask"
