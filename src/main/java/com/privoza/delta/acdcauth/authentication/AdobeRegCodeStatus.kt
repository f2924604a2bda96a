/*
 * Models a registration-code request as loading, success carrying the code, or an error.
 */
package com.privoza.delta.acdcauth.authentication

import com.privoza.delta.acdcauth.data.AdobeRegCode

sealed class AdobeRegCodeStatus {
    object Loading : AdobeRegCodeStatus()
    /**
     * Both URLs default to empty when the caller gives none.
     */
    data class Success(
        val regCode: AdobeRegCode,
        val mvpdSuccessUrl: String = "",
        val ctSignInSuccessUri: String = ""
    ) : AdobeRegCodeStatus()

    data class Error(val throwable: Throwable, val responseCode: Int = 0) : AdobeRegCodeStatus()
}
