/*
 * Lists the billing outcomes that callers can tell apart, with OTHERS covering any remaining
 * error.
 */
package com.privoza.delta.common.iap.model

enum class FoxBillingResponseCode {
    /**
     * Success
     */
    OK,

    ITEM_ALREADY_OWNED,

    USER_CANCELED,

    SERVICE_DISCONNECTED,

    /**
     * Any other error
     */
    OTHERS
}
