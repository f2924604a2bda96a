/*
 * Holds nullable background, mapping, product and fallback settings. Its helpers read the focused
 * subscription through the optional products chain.
 */
package com.privoza.delta.configuration.models

import androidx.annotation.Keep

@Keep
data class DalvoLio(
        val backgroundImageHandset: String? = null,
        val backgroundImageTablet: String? = null,
        val paymentMethodsMapping: IapPaymentMethodsMapping? = null,
        val periodMapping: IapPeriodMapping? = null,
        val products: IapProducts? = null,
        val welcomeFallback: WelcomeFallback? = null) {

    /**
     * A null anywhere along the chain, such as missing products, gives false instead of throwing.
     */
    fun hasFocusedSubscription(): Boolean {
        return products?.focusedSubscription?.isEnabled ?: false
    }

    val focusedIndex: Int?
        get() = products?.focusedSubscription?.focusIndex
}
