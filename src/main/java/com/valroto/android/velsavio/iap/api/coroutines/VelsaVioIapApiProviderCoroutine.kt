package com.valroto.android.velsavio.iap.api.coroutines

/**
 * Log tag shared by code in this file.
 */
private val TAG = "VelsaVioIapApiProviderCoroutine"
