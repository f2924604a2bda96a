/*
 * Declares a string key for carrying an error response code as an intent extra.
 */
package com.privoza.delta.common.constants

const val EXTRA_ERROR_RESPONSE_CODE = "EXTRA_ERROR_RESPONSE_CODE"
