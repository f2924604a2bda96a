/*
 * Describes a store product with all-nullable fields and derives a display split of its price into
 * a currency symbol and an amount. It uses java.util.Currency, looked up from currencyCode, to
 * recognise the symbol at the start of the price.
 */
package app.billing3

import timber.log.Timber
import java.util.Currency
import java.util.Locale

data class IapSkuDetails(
    val description: String?,
    val freeTrialPeriod: String?,
    val period: String?,
    val currencyCode: String?,
    val price: String?,
    val sku: String?,
    val title: String?,
    val type: String?,
    val isPromo: Boolean?
) {

    data class PriceSymbol(val symbol: String?, val price: String)


    // Splits the price into currency symbol and amount, trying the local symbol first,
    // then the US symbol, and falling back to "$"
    val priceSymbol: PriceSymbol
        get() {
            // An unrecognised currency code is logged and gives null, which skips both symbol
            // checks and goes straight to the "$" fallback.
            val currency = try {
                Currency.getInstance(currencyCode)
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
                null
            }
            // Inside run, symbol and getSymbol refer to the Currency, so symbol here is the
            // default-locale symbol.
            currency?.run {
                if (symbol?.isNotEmpty() == true && price!!.isNotEmpty()) {
                    if (price.startsWith(symbol)) {
                        // replace strips every occurrence of the symbol, not only the prefix, and
                        // then trims; for example, "€4.99" with a "€" symbol gives amount "4.99".
                        return price.replace(symbol, "").trim().let {
                            PriceSymbol(symbol, it)
                        }
                    }
                }

                // Catches codes such as USD whose default-locale symbol (e.g. "US$") doesn't
                // prefix a price written as "$4.99".
                getSymbol(Locale.US)?.run {
                    if (isNotEmpty() && price!!.isNotEmpty()) {
                        if (price.startsWith(this)) {
                            return price.replace(this, "").trim().let {
                                PriceSymbol(symbol, it)
                            }
                        }
                    }
                }

            }
            // Any price that matched neither symbol keeps its text, minus any "$" characters and
            // surrounding spaces.
            return price!!.replace("$", "").trim().let {
                PriceSymbol("$", it)
            }
        }
}
