/*
 * Carries the outcome of one backplane call as built by BackplaneRequest.sendRequest: the okhttp
 * response and body text, any ServerErrorResponse, timing values, and four status flags that stay
 * private behind the is-accessors. parsedResponse is mutable so callers can attach a parsed result
 * afterwards.
 */
package app.backplane2

import com.briridor.common.comms.data.ServerErrorResponse
import okhttp3.Response

/**
 * @suppress
 */
data class ServerResponse(val response: Response?,
                          val responseBody: String?,
                          private val untrustedClock: Boolean,
                          private val cancelled: Boolean,
                          private val notStartedUp: Boolean,
                          private val requestOk: Boolean,
                          val serverError: ServerErrorResponse? = null,
                          val requestTime: Long = 0,
                          val responseTime: Long = 0,
                          val receiveTicks: Long = 0,
                          var parsedResponse: Any? = null) {
    /**
     * @suppress
     */
    fun isCancelled(): Boolean {
        return cancelled
    }
    /**
     * @suppress
     */
    fun isNotStartedUp(): Boolean {
        // Holds BackplaneRequest's notRegistered flag, set when no backplane URL or signing key
        // was available.
        return notStartedUp
    }
    /**
     * @suppress
     */
    fun isRequestOk(): Boolean {
        return requestOk
    }
    /**
     * @suppress
     */
    fun isUntrustedClock(): Boolean {
        return untrustedClock
    }
}
