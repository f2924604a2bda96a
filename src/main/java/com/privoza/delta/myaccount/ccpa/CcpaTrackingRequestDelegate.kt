/*
 * Defines the CCPA tracking request contract, whose result carries an HTTP status code.
 */
package com.privoza.delta.myaccount.ccpa

interface CcpaTrackingRequestDelegate {

    sealed class TrackingRequestResult(val code: Int) {
        class Success(code: Int) : TrackingRequestResult(code) {
            override fun toString() = "Success with response code $code"
        }

        /**
         * The code defaults to 400 when no HTTP response is available.
         */
        class Failure(code: Int = 400, val message: String) : TrackingRequestResult(code) {
            override fun toString() = "Failure with response code $code. Message $message"
        }
    }

    suspend fun performRequest(url: String, hasOptedOut: Boolean = false): TrackingRequestResult
}
