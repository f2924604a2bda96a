package com.valroto.android.velsavio.iap.api.client

/**
 * Error code compared against responses from the entitlement backend.
 */
private const val EVERGENT_ERROR_EV2365 = "eV2365"

private const val ILLEGAL_STATE_EXCEPTION_AMAZON_SETUP =
    "VelsaVio Amazon Client is not setup. You must first establish a connection with Amazon Service by calling amazonStartConnection()."

private const val ILLEGAL_STATE_EXCEPTION_BILLING_SETUP =
    "VelsaVio Billing is not setup. You must first establish a connection with Billing Service by calling startBillingSetup()."

private const val MESSAGE = "SUCCESS"

private const val DEVICE_ID = "device_id"

private const val SERVICE_TYPE = "PACKAGE"
/**
 * Price strings used when an introductory offer has no charge.
 */
private const val INTRO_PRICE = "0.0"
private const val RECEIPT_INTRO_PRICE = "Free"

private const val GOOGLE_LABEL_PLAYSTORE = "playstore"
private const val GOOGLE_LABEL_GOOGLE_WALLET = "Google Wallet"

private const val AMAZON_LABEL = "Amazon App Store Billing"

/**
 * Interval in minutes of the recurring pending-purchase task.
 */
private const val PENDING_PURCHASES_RECURRING_TASK_IN_MINUTES = 60L
/**
 * Upper and lower bounds on the pending-purchase queue size.
 */
private const val PENDING_PURCHASES_MAX_QUEUE_SIZE = 5
private const val PENDING_PURCHASES_MIN_QUEUE_SIZE = 2
