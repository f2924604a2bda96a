package com.privoza.delta.common.iap

import java.util.Currency
import java.util.Locale
import timber.log.Timber

/**
 * Subscription Details with current device locale
 */
data class IapSkuDetails(
        val description: String?,
        val freeTrialPeriod: String?,
        val period: String?,
        val currencyCode: String?,
        val price: String?,
        val sku: String?,
        val title: String?,
        val type: String?
) {
    /**
     * Price text together with its currency symbol.
     */
    data class PriceSymbol(val symbol: String?, val price: String)

    /**
     * This method get currency symbol for the locale. For failure, $ returned. For example:"en-US" locale represents $, "tr-TR" represents ₺ for Turkish Lira
     *
     * @return PriceSymbol which contains price and currency symbol
     */
    fun getPriceAndSymbol(): PriceSymbol {
        /**
         * Currency.getInstance throws IllegalArgumentException for an unknown ISO 4217 code; a
         * null code throws NullPointerException, which is not caught here.
         */
        val currency: Currency? = try {
            Currency.getInstance(currencyCode)
        } catch (e: IllegalArgumentException) {
            Timber.e(e)
            null
        }
        currency?.let {
            val localSymbol = it.getSymbol()
            // Price must be non-null here, or the !! throws; an empty price skips both symbol
            // checks.
            if (!localSymbol.isNullOrEmpty() && price!!.isNotEmpty() && price.contains(localSymbol)) {
                // Every occurrence is removed, so "₺1.234,56 ₺" becomes "1.234,56".
                val s1 = price.replace(localSymbol, "")
                return PriceSymbol(localSymbol, s1.trim())
            }

            // The price may carry the US symbol; it is stripped but the local symbol is reported
            val usSymbol = it.getSymbol(Locale.US)
            // A symbol found only in its US form still reports the local symbol, e.g. "CA$" in
            // Canada versus "$" from Locale.US.
            if (!usSymbol.isNullOrEmpty() && price!!.isNotEmpty() && price.contains(usSymbol)) {
                val s1 = price.replace(usSymbol, "")
                return PriceSymbol(localSymbol, s1.trim())
            }
        }
        /**
         * Fallback when the code is invalid or neither symbol appears; any dollar signs are
         * stripped and "$" is reported.
         */
        return PriceSymbol("$", price!!.replace("$", "").trim())
    }
}
