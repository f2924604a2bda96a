/*
 * Enumerates billing response codes; BillingError uses UNKNOWN as its default.
 */
package com.privoza.delta.common.iap

enum class BillingResponseCode {
    /**
     * Declaration order fixes each constant's ordinal, so reordering changes ordinal values.
     */
    UNKNOWN,
    SERVICE_TIMEOUT,
    FEATURE_NOT_SUPPORTED,
    SERVICE_DISCONNECTED,
    OK,
    USER_CANCELED,
    SERVICE_UNAVAILABLE,
    BILLING_UNAVAILABLE,
    ITEM_UNAVAILABLE,
    DEVELOPER_ERROR,
    ERROR,
    ITEM_ALREADY_OWNED,
    ITEM_NOT_OWNED
}
