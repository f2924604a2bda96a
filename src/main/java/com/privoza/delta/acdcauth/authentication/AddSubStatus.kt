/*
 * Adding a subscription ends in success or an error with details.
 */
package com.privoza.delta.acdcauth.authentication

sealed class AddSubStatus {
    object Success : AddSubStatus()
    data class Error(val throwable: Throwable, val responseCode: Int = 0, val errorBody: ErrorBody? = null) : AddSubStatus()
}
