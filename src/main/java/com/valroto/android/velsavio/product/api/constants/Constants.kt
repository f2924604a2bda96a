/*
 * Holds the log tag used by the product SDK.
 */
package com.valroto.android.velsavio.product.api.constants

object Constants {
    const val TAG = "Product SDK"
}
