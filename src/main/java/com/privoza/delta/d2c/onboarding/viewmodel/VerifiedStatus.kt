/*
 * Result of verifying a purchase. Success carries the purchase details, and Error carries the
 * cause, with an optional purchase and code.
 */
package com.privoza.delta.d2c.onboarding.viewmodel

import com.privoza.delta.common.iap.IapPurchaseDetails

/**
 * sealed class to represent the status of purchase
 */
sealed class VerifiedStatus {
    class Success(val iapPurchaseDetails: IapPurchaseDetails) : VerifiedStatus()
    /**
     * Error is a data class, so it compares by its values, while Success uses identity equality.
     */
    data class Error(
        val error: Throwable,
        val purchase: IapPurchaseDetails? = null,
        val errorCode: String? = null
    ) : VerifiedStatus()
}
