/*
 * Holds the exception messages AddPurchaseRequest throws when a required builder value is missing
 * or priceCharged fails its numeric check; the JvmName annotation fixes the Java class name for
 * these top-level constants.
 */
@file:JvmName("AddPurchaseRequestKt")

package com.valroto.android.velsavio.iap.api.requests

internal const val APP_SERVICE_ID_REQUIRED =
    "appServiceId must be set for a proper request to be formed."
internal const val LABEL_REQUIRED =
    "label must be set for a proper request to be formed."
internal const val PRICE_CHARGED_REQUIRED =
    "priceCharged must be set for a proper request to be formed."
internal const val SERVICE_TYPE_REQUIRED =
    "serviceType must be set for a proper request to be formed."
internal const val RECEIPT_REQUIRED =
    "receipt must be set for a proper request to be formed."
internal const val MESSAGE_REQUIRED =
    "message must be set for a proper request to be formed."
internal const val USER_ID_REQUIRED =
    "userId must be set for a proper request to be formed."
internal const val PURCHASE_TYPE_REQUIRED =
    "purchaseType is an internal indicator of if either Google or Amazon purchase was made."

/**
 * Used when priceCharged is set and non-empty but its digits and dots do not form a number like
 * "4.99".
 */
internal const val ILLEGAL_ARGUMENT_EXCEPTION =
    "priceCharged value must be a valid float. Please review the README file."
