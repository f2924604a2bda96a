/*
 * Defines an asynchronous tracking contract whose outcome is a sealed success or failure, each
 * carrying a status code and a readable toString for logging.
 */
package com.privoza.delta.myaccount.ccpa

interface CcpaTracker {

    suspend fun track(url: String, optOut: Boolean): TrackingResult

    sealed class TrackingResult(val statusCode: Int) {
        class Success(statusCode: Int) : TrackingResult(statusCode) {
            override fun toString(): String = "Success with response code $statusCode"
        }

        /**
         * When no code is given, a failure reports 400.
         */
        class Failure(statusCode: Int = 400, private val message: String) : TrackingResult(statusCode) {
            override fun toString(): String = "Failure with response code $statusCode. Message $message"
        }
    }
}
