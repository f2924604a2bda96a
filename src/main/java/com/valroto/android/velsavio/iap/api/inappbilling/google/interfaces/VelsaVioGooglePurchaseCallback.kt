/*
 * Single-method listener for a purchase result, with the Purchase optional and null by default.
 */
package com.valroto.android.velsavio.iap.api.inappbilling.google.interfaces

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

interface VelsaVioGooglePurchaseCallback {
    fun onPurchaseCompleted(result: BillingResult, purchase: Purchase? = null)
}
