package com.privoza.delta.common.iap

/**
 * Error response body for subscriptions
 */
data class SubsErrorBody(val errorType: String? = null, val errorMessage: String? = null, val errorCode: String? = null)
