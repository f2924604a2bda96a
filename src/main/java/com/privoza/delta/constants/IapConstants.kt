package com.privoza.delta.constants

/**
 * [Any] constants used for iap related operation like queries, etc.
 */
object IapConstants {

    /**
     * Identifier for the Fox Nation product used in IAP queries.
     */
    const val FOX_NATION = "foxnation"

    /**
     * key values to retrieve purchase order Id
     */
    const val ORDER_ID = "IapOrderId"
}
