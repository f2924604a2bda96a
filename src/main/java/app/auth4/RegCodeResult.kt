package app.auth4

import acdc.AdobeRegCode

/**
 * Result of a Adobe Reg Code request
 */
sealed class RegCodeResult {
    /**
     * Success carries the reg code together with the URLs used once sign-in completes.
     */
    data class Success(val regCode: AdobeRegCode, val mvpdSuccessUrl: String, val ctSignInSuccessUri: String) : RegCodeResult()

    /**
     * responseCode defaults to 0 when no HTTP status is available.
     */
    data class Error(val throwable: Throwable, val responseCode: Int = 0) : RegCodeResult()

    object Loading : RegCodeResult()
}
