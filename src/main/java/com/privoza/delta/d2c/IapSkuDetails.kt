package com.privoza.delta.d2c

import java.util.Currency
import java.util.Locale

import timber.log.Timber

data class IapSkuDetails(
    val description: String,
    val freeTrialPeriod: String,
    val period: String,
    val currencyCode: String,
    val price: String,
    val sku: String,
    val title: String,
    val type: String
) {

    /**
     * Splits the price string into symbol($) and amount(9.99).
     * This follows the following logic
     *
     * 1. If the currencyCode can be converted to an instance of [Currency]:
     *   1.1) Get the symbol of the instance and check if symbol isn't empty and priceString has symbol as a subpart, if yes, remove symbol from price string
     *        to get amount and return symbol and amount as the result. e.g: for priceString - $7.99 and currencyCode - USD, USD currency instance returns
     *        symbol as $ which is a subpart of the priceString($7.99) and hence removing the symbol part from the subpart leaves the amount part to be returned making result = ("$", 7.99).
     *
     *   1.2) If 1.1 doesn't succeed, repeat the process with the symbol for the US locale.
     *        e.g: for priceString - $9.99 and currencyCode - USD on a device whose locale gives the symbol "$ US", that symbol isn't a subpart of the priceString($9.99). Hence we
     *        again call getSymbol on the currency instance but this time pass US locale and hence it returns "$".
     *
     * 2. If both cases 1.1 and 1.2 don't work, just return $ as symbol and part after removing $ from priceString as the price amount.
     */
    fun getPriceAndSymbol(): PriceSymbol {
        // Stays null when currencyCode is not a valid ISO 4217 code, which sends the method
        // straight to the "$" fallback.
        var currency: Currency? = null

        try {
            // Currency.getInstance throws IllegalArgumentException for an unknown code; it is
            // logged rather than rethrown so a bad code still yields a result.
            currency = Currency.getInstance(currencyCode)
        } catch (e: IllegalArgumentException) {
            Timber.e(e)
        }

        currency?.let {
            // This symbol follows the device's default locale, so for USD it may be "US$" or "$
            // US" instead of "$".
            val currencySymbol = it.symbol
            if (currencySymbol != null && currencySymbol.isNotEmpty() && price.isNotEmpty() && price.contains(currencySymbol)) {
                // replace strips every occurrence, not just a prefix or suffix; e.g. "€ 4,99" with
                // "€" gives "4,99".
                return PriceSymbol(currencySymbol, price.replace(currencySymbol, "").trim())
            }

            // Second try with the US locale symbol, which for USD is "$" and matches store prices
            // like "$9.99".
            val currencySymbolLocaleSpecific = it.getSymbol(Locale.US)
            if (currencySymbolLocaleSpecific != null && currencySymbolLocaleSpecific.isNotEmpty() && price.isNotEmpty() && price.contains(currencySymbolLocaleSpecific)) {
                return PriceSymbol(currencySymbolLocaleSpecific, price.replace(currencySymbolLocaleSpecific, "").trim())
            }
        }

        // Reached when the currency is unknown or neither symbol appears in price; a price without
        // "$" comes back trimmed but otherwise unchanged.
        return PriceSymbol("$", price.replace("$", "").trim())
    }


    /**
     * symbol is nullable in the type, but this class only ever fills it with a non-empty string.
     */
    data class PriceSymbol(val symbol: String?, val price: String)
}
